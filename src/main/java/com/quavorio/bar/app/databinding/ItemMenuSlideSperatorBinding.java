/*
 * Wraps the item_menu_slide_sperator layout, which has one required image view, vicon, under a
 * RelativeLayout root. inflate creates the tree and bind verifies that vicon exists. bind returns
 * both views in a holder with final fields, or throws a NullPointerException naming the id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemMenuSlideSperatorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  private ItemMenuSlideSperatorBinding(RelativeLayout rootView, ImageView vicon) {
    this.rootView = rootView;
    this.vicon = vicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields the layout root that bind expects. addView runs only when
    // asked, so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.item_menu_slide_sperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vicon;
      // The search covers only descendants of rootView, so a vicon in a neighbouring row is not
      // picked up.
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ItemMenuSlideSperatorBinding((RelativeLayout) rootView, vicon);
    }
    // Runs only after the break; id still holds the vicon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
