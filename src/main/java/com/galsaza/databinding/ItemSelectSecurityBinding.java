/*
 * Binds the item_select_security layout, whose RelativeLayout root holds a radio button, a nested
 * RelativeLayout and a label. inflate creates the tree without attaching it, adds it to a parent
 * only when asked, and then hands the root to bind. bind locates the three children by id in order
 * and throws a NullPointerException naming the first one not found, so a returned binding always
 * has all of them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemSelectSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RadioButton, unlike the ImageView with the same id name in the item_security binding.
   * In this layout, the view with that id must really be a RadioButton.
   */
  @NonNull
  public final RadioButton rbSelect;

  /**
   * A nested layout found by id under the root. It is a separate view from rootView, although both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final TextView tvLabel1;

  private ItemSelectSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbSelect, @NonNull RelativeLayout relayout1,
      @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.relayout1 = relayout1;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from its layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the view, so it returns the layout root. The later
    // addView throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_select_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress, so a break reports the right view. The order is
    // rb_select, relayout_1, tv_label_1.
    missingId: {
      id = R.id.rb_select;
      RadioButton rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.relayout_1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ItemSelectSecurityBinding((RelativeLayout) rootView, rbSelect, relayout1,
          tvLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
