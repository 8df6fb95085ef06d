/*
 * Wraps the frag_discography_detail layout. bind finds a RelativeLayout container, a PTRGridView
 * and an included header under a LinearLayout root, and the two inflate overloads inflate that
 * layout and hand its root to bind. The header is exposed as its own ItemNavigationBarBinding
 * built from the found view, so its children are reached through vheader rather than through this
 * class.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;

public final class FragDiscographyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  /**
   * Holds a nested binding, not a View; it wraps the header subtree found under the vheader id.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDiscographyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRGridView vgrid,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscographyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true the root is
   * added afterwards, and a null parent then throws at addView.
   */
  @NonNull
  public static FragDiscographyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_discography_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscographyDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the header view was found, so a missing header is reported by this class
      // with the vheader id.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragDiscographyDetailBinding((LinearLayout) rootView, container, vgrid,
          binding_vheader);
    }
    // Converts the id left by the failing lookup, for example vgrid, into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
