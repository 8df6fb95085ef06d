/*
 * Binds the item_menu_slide_switchmode layout: an icon, an inner vlayout container, a second image
 * named vswitchmode and a title text view, under a RelativeLayout root. inflate produces the tree
 * and passes its root to bind. bind looks up the four children in order and stops at the first one
 * missing. It returns a holder with final references only when all four are present.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemMenuSlideSwitchmodeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final RelativeLayout vlayout;

  public final ImageView vswitchmode;

  public final TextView vtitle;

  private ItemMenuSlideSwitchmodeBinding(RelativeLayout rootView, ImageView vicon,
      RelativeLayout vlayout, ImageView vswitchmode, TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vswitchmode = vswitchmode;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the row's own root instead of the parent; when attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_slide_switchmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vicon;
      // Each step sets id first, so after a break the exception reports the first missing view.
      // For example, a layout without vswitchmode passes vicon and vlayout and reports
      // vswitchmode.
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vswitchmode;
      // vswitchmode is typed as an ImageView, so the layout must declare an ImageView or subclass
      // there.
      ImageView vswitchmode = ViewBindings.findChildViewById(rootView, id);
      if (vswitchmode == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root throws ClassCastException.
      return new ItemMenuSlideSwitchmodeBinding((RelativeLayout) rootView, vicon, vlayout,
          vswitchmode, vtitle);
    }
    // getResourceName turns the saved int id into readable text for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
