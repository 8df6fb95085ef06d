/*
 * Binds a layout with a RelativeLayout root: an id_lable_empty text, an included header and a
 * ListView. Both inflate overloads inflate the layout and call bind. bind finds the text, then the
 * header, which it wraps in an ItemNavigationBarBinding, then the list, and passes them to the
 * private constructor. Each instance therefore holds all three.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragTuneinMystationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idLableEmpty;

  /**
   * Kept as the header's nested binding, not the raw header view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragTuneinMystationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idLableEmpty, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.idLableEmpty = idLableEmpty;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static FragTuneinMystationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTuneinMystationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root rather than the container.
    View root = inflater.inflate(R.layout.frag_tunein_mystation, parent, false);
    if (attachToParent) {
      // Callers must supply a parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTuneinMystationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first null ends the block. If id_lable_empty is absent, id stays at R.id.id_lable_empty
    // and neither the header nor vlist is searched.
    missingId: {
      id = R.id.id_lable_empty;
      TextView idLableEmpty = rootView.findViewById(id);
      if (idLableEmpty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is built before vlist is checked, so a missing list still throws after
      // this step.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type throws ClassCastException.
      return new FragTuneinMystationBinding((RelativeLayout) rootView, idLableEmpty, binding_vheader,
          vlist);
    }
    // The failed id's resource name is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
