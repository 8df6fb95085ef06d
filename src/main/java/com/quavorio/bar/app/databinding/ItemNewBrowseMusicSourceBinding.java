/*
 * Binds a list item layout rooted in a LinearLayout, holding an icon, a RelativeLayout, a more
 * icon, and title and subtitle texts. inflate builds the view tree, and bind resolves the five
 * children by id in a fixed order. bind either returns a binding whose public fields reference
 * them or throws if any is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemNewBrowseMusicSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemNewBrowseMusicSourceBinding(@NonNull LinearLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout, @NonNull ImageView vmore, @NonNull TextView vsubtitle,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBrowseMusicSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBrowseMusicSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so parent is used only for layout params.
    // attachToParent decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_browse_music_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBrowseMusicSourceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run vicon, vlayout, vmore, vsubtitle, vtitle, and id is updated before each. So when
    // vmore is missing, the break leaves id at R.id.vmore and the error names it rather than a
    // later view.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsubtitle;
      TextView vsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise, even
      // when all five children were found.
      return new ItemNewBrowseMusicSourceBinding((LinearLayout) rootView, vicon, vlayout, vmore,
          vsubtitle, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
