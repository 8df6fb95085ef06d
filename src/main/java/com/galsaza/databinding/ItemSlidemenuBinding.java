/*
 * Inflates or wraps the item_slidemenu layout and keeps references to its LinearLayout root, the
 * id_txt text view and the iv_selected image view. Both inflate overloads hand the new view to
 * bind. bind resolves the two children in order and builds the binding only if both are found.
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

public final class ItemSlidemenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final ImageView ivSelected;

  private ItemSlidemenuBinding(@NonNull LinearLayout rootView, @NonNull TextView idTxt,
      @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.idTxt = idTxt;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlidemenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if id_txt exists but iv_selected does not, the message names iv_selected.
    missingId: {
      id = R.id.id_txt;
      TextView idTxt = (TextView) rootView.findViewById(id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = (ImageView) rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      return new ItemSlidemenuBinding((LinearLayout) rootView, idTxt, ivSelected);
    }
    // getResourceName returns the full name in package:type/entry form, here ending in id/ plus
    // the view's name, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
