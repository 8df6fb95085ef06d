/*
 * Inflates the item_speaker_select_mode layout and keeps typed references to its icon, its nested
 * vchdlayout container and its vtxt text view. inflate loads the layout unattached, optionally
 * adds it to the parent, and delegates to bind. bind checks the children in a fixed order and
 * fails on the first missing ID, so a holder exists only when all three views are present.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemSpeakerSelectModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout vchdlayout;

  @NonNull
  public final TextView vtxt;

  private ItemSpeakerSelectModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout vchdlayout, @NonNull TextView vtxt) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.vchdlayout = vchdlayout;
    this.vtxt = vtxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loading with attachToRoot false and calling addView afterwards keeps one path for both
    // cases. A null parent works only while attachToParent is false, because addView is called on
    // parent without a null check.
    View root = inflater.inflate(R.layout.item_speaker_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The lookups run as iv_icon, vchdlayout, then vtxt. With several views missing, only the
    // first in that order is named in the NullPointerException message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.vchdlayout;
      RelativeLayout vchdlayout = ViewBindings.findChildViewById(rootView, id);
      if (vchdlayout == null) {
        break missingId;
      }

      id = R.id.vtxt;
      TextView vtxt = ViewBindings.findChildViewById(rootView, id);
      if (vtxt == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout, or this cast throws ClassCastException even
      // after every child lookup has succeeded.
      return new ItemSpeakerSelectModeBinding((RelativeLayout) rootView, ivIcon, vchdlayout, vtxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
