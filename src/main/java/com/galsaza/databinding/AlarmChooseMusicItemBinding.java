/*
 * Holds the root and four child views of the inflated alarm_choose_music_item layout, so callers
 * read fields instead of repeating findViewById. Both inflate overloads end in bind, which checks
 * every child once and either builds the binding or throws a NullPointerException naming the first
 * missing ID.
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

public final class AlarmChooseMusicItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to RelativeLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseBle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vcontent;

  private AlarmChooseMusicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseBle, @NonNull ImageView ivIcon, @NonNull TextView tvName,
      @NonNull RelativeLayout vcontent) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.vcontent = vcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmChooseMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmChooseMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while the add happens below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_choose_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmChooseMusicItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the view just tried: with iv_choose_ble present but iv_icon absent, id
    // is R.id.iv_icon when the throw runs.
    missingId: {
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = rootView.findViewById(id);
      if (ivChooseBle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      return new AlarmChooseMusicItemBinding((RelativeLayout) rootView, ivChooseBle, ivIcon,
          tvName, vcontent);
    }
    // getResourceName turns the int ID into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
