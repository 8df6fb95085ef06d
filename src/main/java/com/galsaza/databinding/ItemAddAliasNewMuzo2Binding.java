/*
 * Wraps the item_add_alias_new_muzo2 layout. The inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up three required child views by ID and keeps them,
 * with the root, in final fields. Callers then reach the text view, radio button and inner layout
 * through the public fields, and getRoot returns the top-level RelativeLayout to place in a list
 * or container.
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

/**
 * Instances come only from bind, so every field is non-null once an object exists.
 */
public final class ItemAddAliasNewMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdevalias;

  @NonNull
  public final RadioButton vdevaliasSelect;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemAddAliasNewMuzo2Binding(@NonNull RelativeLayout rootView, @NonNull TextView vdevalias,
      @NonNull RadioButton vdevaliasSelect, @NonNull RelativeLayout vlayout) {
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
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied until the view is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAliasNewMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. The attach flag is
    // always false here and attaching is done below, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_add_alias_new_muzo2, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAliasNewMuzo2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if vdevalias is found but vdevalias_select is not, the exception
    // names vdevalias_select and vlayout is never looked up.
    missingId: {
      id = R.id.vdevalias;
      TextView vdevalias = rootView.findViewById(id);
      if (vdevalias == null) {
        break missingId;
      }

      id = R.id.vdevalias_select;
      RadioButton vdevaliasSelect = rootView.findViewById(id);
      if (vdevaliasSelect == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemAddAliasNewMuzo2Binding((RelativeLayout) rootView, vdevalias, vdevaliasSelect,
          vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
