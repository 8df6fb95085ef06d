/*
 * Binds one list item of the frag_silenceupgrade_list_item layout: a RelativeLayout root that also
 * serves as the content field, plus a required ImageView and TextView. inflate(inflater) inflates
 * with no parent. The three-argument form can use a parent for layout params and optionally attach
 * to it. Both end in bind, which throws naming the first missing id.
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

public final class FragSilenceupgradeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view, taken directly rather than found by id.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView selectedImg;

  @NonNull
  public final TextView selectedTime;

  private FragSilenceupgradeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ImageView selectedImg,
      @NonNull TextView selectedTime) {
    this.rootView = rootView;
    this.content = content;
    this.selectedImg = selectedImg;
    this.selectedTime = selectedTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSilenceupgradeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSilenceupgradeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_silenceupgrade_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSilenceupgradeListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // content is the root cast rather than a child that is looked up, so it needs no null check
      // and id is first set only for selected_img. Every path to the throw still has id assigned.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.selected_img;
      ImageView selectedImg = (ImageView) rootView.findViewById(id);
      if (selectedImg == null) {
        break missingId;
      }

      id = R.id.selected_time;
      TextView selectedTime = (TextView) rootView.findViewById(id);
      if (selectedTime == null) {
        break missingId;
      }

      // Lookup order is selected_img, then selected_time. If both are absent, the exception names
      // selected_img.
      return new FragSilenceupgradeListItemBinding((RelativeLayout) rootView, content, selectedImg,
          selectedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
