/*
 * Binds a layout whose RelativeLayout root holds an included header, a ListView and a
 * RelativeLayout box. Inflation routes through bind. bind looks up the header first and wraps it
 * in an ItemNavigationBarBinding, then finds the list and the box. An instance is built only after
 * all three are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragTimerOnoffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stored as the header's own binding, not as a view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final RelativeLayout vlistbox;

  private FragTimerOnoffBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist,
      @NonNull RelativeLayout vlistbox) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vlistbox = vlistbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout that bind received, returned as is.
    return rootView;
  }

  @NonNull
  public static FragTimerOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTimerOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the layout root rather than parent; attachment,
    // if asked for, happens next.
    View root = inflater.inflate(R.layout.frag_timer_onoff, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true cannot be attached, so callers pass both or
      // neither.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTimerOnoffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Unlike most lookups, the header comes first, so its nested binding is already built before
    // vlist and vlistbox are checked.
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before the remaining lookups; if vlist is missing afterwards, this nested binding is
      // discarded and the missing-view exception is thrown.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vlistbox;
      RelativeLayout vlistbox = rootView.findViewById(id);
      if (vlistbox == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another type throws ClassCastException.
      return new FragTimerOnoffBinding((RelativeLayout) rootView, binding_vheader, vlist, vlistbox);
    }
    // Names the first id that failed, e.g. R.id.vlistbox's entry name when only the box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
