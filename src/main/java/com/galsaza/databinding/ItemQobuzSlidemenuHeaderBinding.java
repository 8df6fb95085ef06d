/*
 * Binds the three children of the item_qobuz_slidemenu_header view tree, whose root is a
 * RelativeLayout. inflate creates the tree and passes the root to bind. bind looks up
 * vlable_email, vline and vlogout in that order and builds the object only when all three exist;
 * otherwise it throws, naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemQobuzSlidemenuHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vlableEmail;

  @NonNull
  public final View vline;

  @NonNull
  public final TextView vlogout;

  /**
   * Private, so only bind creates instances, and every argument has already been checked for null.
   */
  private ItemQobuzSlidemenuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vlableEmail, @NonNull View vline, @NonNull TextView vlogout) {
    this.rootView = rootView;
    this.vlableEmail = vlableEmail;
    this.vline = vline;
    this.vlogout = vlogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSlidemenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSlidemenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given is used for layout params only; the addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qobuz_slidemenu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSlidemenuHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.vlable_email;
      TextView vlableEmail = rootView.findViewById(id);
      if (vlableEmail == null) {
        break missingId;
      }

      id = R.id.vline;
      // Typed as plain View, so any view class with this ID is accepted and no cast can fail at
      // this lookup.
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vlogout;
      TextView vlogout = rootView.findViewById(id);
      if (vlogout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated layout is not a RelativeLayout.
      return new ItemQobuzSlidemenuHeaderBinding((RelativeLayout) rootView, vlableEmail, vline,
          vlogout);
    }
    // When vlogout alone is missing, id is still the vlogout ID here, and this produces its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
