/*
 * Wraps its layout, a RelativeLayout root holding a check image, iv_checked, and a text view,
 * tv_name. inflate builds the tree and passes it to bind, which finds both children and stores
 * them in final fields for the caller.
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

public final class ItemAlexaAlarmIheartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvName;

  private ItemAlexaAlarmIheartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaAlarmIheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaAlarmIheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alexa_alarm_iheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaAlarmIheartBinding bind(@NonNull View rootView) {
    int id;
    // iv_checked is looked up before tv_name. A break leaves id on the first missing view, so with
    // both absent the exception names iv_checked.
    missingId: {
      id = R.id.iv_checked;
      // If a view with this ID exists but is not an ImageView, the generic lookup throws
      // ClassCastException instead of leaving a null.
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout and fails if the layout's root has another type.
      return new ItemAlexaAlarmIheartBinding((RelativeLayout) rootView, ivChecked, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
