/*
 * Holds the item_qobuz_slidemenu view tree, whose root is a LinearLayout with three required
 * children: one TextView and two ImageViews. inflate builds the tree and hands it to bind, which
 * looks up each child and constructs the object. getRoot returns the LinearLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemQobuzSlidemenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView vicon;

  /**
   * Private, so the only way in is through bind, after all three children have passed their null
   * checks.
   */
  private ItemQobuzSlidemenuBinding(@NonNull LinearLayout rootView, @NonNull TextView idTxt,
      @NonNull ImageView ivSelected, @NonNull ImageView vicon) {
    this.rootView = rootView;
    this.idTxt = idTxt;
    this.ivSelected = ivSelected;
    this.vicon = vicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSlidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSlidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added to it below, and
    // only when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.item_qobuz_slidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSlidemenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If id_txt and iv_selected are found but vicon is not, the break leaves id at the vicon ID,
    // and the exception names vicon.
    missingId: {
      id = R.id.id_txt;
      TextView idTxt = rootView.findViewById(id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, not a RelativeLayout as in most sibling
      // bindings; any other root class throws ClassCastException.
      return new ItemQobuzSlidemenuBinding((LinearLayout) rootView, idTxt, ivSelected, vicon);
    }
    // Turns the numeric ID into its resource name so that the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
