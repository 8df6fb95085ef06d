/*
 * Gives typed access to a speaker setup row whose root is a ConstraintLayout holding a speaker
 * icon and a content text. inflate builds the row and hands it to bind. bind returns the binding
 * only if both children are found by id, and otherwise throws naming the missing one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the layout file item_setup_speaker.xml
 */
public final class ItemSetupSpeakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final TextView tvContent;

  private ItemSetupSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSpeakerIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without receiving the view. The view is added only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_setup_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the text, and id is updated each time, so a break reports the
    // first absent view.
    missingId: {
      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Unlike the RelativeLayout rows, this root is cast to ConstraintLayout, matching getRoot's
      // return type.
      return new ItemSetupSpeakerBinding((ConstraintLayout) rootView, ivSpeakerIcon, tvContent);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
