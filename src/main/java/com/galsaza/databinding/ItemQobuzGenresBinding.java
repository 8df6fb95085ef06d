/*
 * Inflates or wraps a row whose root is a RelativeLayout holding one ImageView and one TextView,
 * and exposes those two children as typed fields. Both inflate overloads end in bind, so the id
 * checks and the cast of the root happen in one place. A layout missing either child fails at once
 * with that id's resource name instead of leaving a null field.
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

public final class ItemQobuzGenresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtxt1;

  private ItemQobuzGenresBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the row root itself rather than the
    // parent. The parent, if given, only supplies LayoutParams. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_qobuz_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzGenresBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new ItemQobuzGenresBinding((RelativeLayout) rootView, vicon, vtxt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
