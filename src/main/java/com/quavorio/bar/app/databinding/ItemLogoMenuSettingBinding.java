/*
 * Holds typed references to the RelativeLayout root, a text view, an inner RelativeLayout and two
 * plain views of the item_logo_menu_setting layout. bind finds each child by id and throws, naming
 * the first absent one. inflate builds and optionally attaches the tree before binding it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemLogoMenuSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vitem;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  private ItemLogoMenuSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView vitem,
      @NonNull RelativeLayout vlayout, @NonNull View vline1, @NonNull View vline2) {
    this.rootView = rootView;
    this.vitem = vitem;
    this.vlayout = vlayout;
    this.vline1 = vline1;
    this.vline2 = vline2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoMenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_logo_menu_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoMenuSettingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.vitem;
      TextView vitem = ViewBindings.findChildViewById(rootView, id);
      if (vitem == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vline1;
      // This is typed as a plain View, so any view class with this id satisfies the lookup.
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ItemLogoMenuSettingBinding((RelativeLayout) rootView, vitem, vlayout, vline1,
          vline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
