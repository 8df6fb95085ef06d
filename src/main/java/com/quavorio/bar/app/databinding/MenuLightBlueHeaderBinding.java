/*
 * View binding for menu_light_blue_header, whose root RelativeLayout is also exposed as vheader.
 * inflate builds the view detached and adds it to the parent afterwards only when asked. bind then
 * looks up the back image and the two text views by id. It fails fast with a NullPointerException
 * that names the first id it cannot find.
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

public final class MenuLightBlueHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vmore;

  @NonNull
  public final TextView vtitle;

  private MenuLightBlueHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vback,
      @NonNull RelativeLayout vheader, @NonNull TextView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vback = vback;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false here and handled below by addView. A true attachToParent
    // with a null parent would throw there.
    View root = inflater.inflate(R.layout.menu_light_blue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. A break out of this block therefore leaves id
    // pointing at the missing view.
    missingId: {
      id = R.id.vback;
      ImageView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      // vheader is the root itself, not a child lookup, so it can never be the missing view. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      TextView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new MenuLightBlueHeaderBinding((RelativeLayout) rootView, vback, vheader, vmore,
          vtitle);
    }
    // Only reached through a break. getResourceName turns the int id into its resource name, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
