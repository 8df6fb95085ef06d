/*
 * Binds an item layout with six required children: a RelativeLayout, an image view and four text
 * views. inflate builds the tree and passes the root to bind. bind finds each child by id in
 * declaration order and, only when all six are present, creates the binding that holds them with
 * the root. Fields are final, so the binding never points at a different view tree after creation.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemQobuzAddplaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vbox1;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  private ItemQobuzAddplaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vbox1, @NonNull ImageView vicon1, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vbox1 = vbox1;
    this.vicon1 = vicon1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzAddplaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzAddplaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it. attachToParent then decides
    // the explicit addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qobuz_addplaylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzAddplaylistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checks run in field order, so when several children are missing only the earliest in this
      // sequence is reported. vtxt4 is named only when the five views before it are all found.
      id = R.id.vbox1;
      RelativeLayout vbox1 = rootView.findViewById(id);
      if (vbox1 == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new ItemQobuzAddplaylistBinding((RelativeLayout) rootView, vbox1, vicon1, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the failure shows which child is missing, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
