/*
 * Binds a layout with a LinearLayout root holding a refresh image button, a layout_txt container
 * and an included header. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up the three children in order and wraps the header view in its own
 * ItemNavigationBarBinding. It then calls the private constructor, the only way an instance is
 * made.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragThingsToTryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout layoutTxt;

  /**
   * Nested binding for the included header rather than the header view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragThingsToTryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRefresh, @NonNull LinearLayout layoutTxt,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.layoutTxt = layoutTxt;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the LinearLayout given to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static FragThingsToTryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragThingsToTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind expects; the parent still
    // lends its layout params to that root.
    View root = inflater.inflate(R.layout.frag_things_to_try, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragThingsToTryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Stops at the first absent view. If btn_refresh is missing, id is R.id.btn_refresh and
    // neither layout_txt nor vheader is searched.
    missingId: {
      id = R.id.btn_refresh;
      ImageButton btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.layout_txt;
      LinearLayout layoutTxt = rootView.findViewById(id);
      if (layoutTxt == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped only after both other lookups and its own lookup have succeeded.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView must itself be a LinearLayout or this cast throws ClassCastException.
      return new FragThingsToTryBinding((LinearLayout) rootView, btnRefresh, layoutTxt,
          binding_vheader);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
