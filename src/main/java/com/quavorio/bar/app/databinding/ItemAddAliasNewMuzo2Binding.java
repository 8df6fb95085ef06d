/*
 * Wraps the item_add_alias_new_muzo2 layout: a RelativeLayout root holding a vdevalias text, a
 * radio button for selecting it and an inner vlayout container. inflate builds the tree and bind
 * checks all three children by id, throwing on the first one missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemAddAliasNewMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdevalias;

  @NonNull
  public final RadioButton vdevaliasSelect;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemAddAliasNewMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdevalias, @NonNull RadioButton vdevaliasSelect,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vdevalias = vdevalias;
    this.vdevaliasSelect = vdevaliasSelect;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAliasNewMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAliasNewMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching is done by hand below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_add_alias_new_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAliasNewMuzo2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order vdevalias, vdevalias_select, vlayout, so the first absent one in that
      // order is named in the error.
      id = R.id.vdevalias;
      TextView vdevalias = ViewBindings.findChildViewById(rootView, id);
      if (vdevalias == null) {
        break missingId;
      }

      id = R.id.vdevalias_select;
      RadioButton vdevaliasSelect = ViewBindings.findChildViewById(rootView, id);
      if (vdevaliasSelect == null) {
        break missingId;
      }

      id = R.id.vlayout;
      // vlayout is a child found by id, not the root, so it can be missing and fail bind.
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when all
      // children exist.
      return new ItemAddAliasNewMuzo2Binding((RelativeLayout) rootView, vdevalias, vdevaliasSelect,
          vlayout);
    }
    // The message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
