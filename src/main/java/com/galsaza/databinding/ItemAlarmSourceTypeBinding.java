/*
 * Wraps the item_alarm_source_type layout: a RelativeLayout root holding an image, iv_more, and a
 * text view, tv_name. inflate builds the tree and passes it to bind, which finds both children and
 * keeps them in final fields.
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

public final class ItemAlarmSourceTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvName;

  private ItemAlarmSourceTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmSourceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmSourceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, and only on request, so the parent here only supplies layout
    // params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_source_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmSourceTypeBinding bind(@NonNull View rootView) {
    int id;
    // iv_more is looked up first and tv_name second. A break leaves id on the first view not
    // found, and that ID names the view in the exception.
    missingId: {
      id = R.id.iv_more;
      // findViewById returns a generic type, so if the view with this ID is not an ImageView, the
      // assignment throws ClassCastException rather than leaving a null.
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which fails if the layout's root has another type.
      return new ItemAlarmSourceTypeBinding((RelativeLayout) rootView, ivMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
