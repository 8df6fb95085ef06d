/*
 * Wraps the item_about_device layout: a RelativeLayout root holding a content line, an onOff
 * switch, content and name texts and a more icon. bind looks up each child by id and throws naming
 * the first absent one. rlContainer is the root itself, not a separate child, so it never fails a
 * lookup.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineContent;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final ImageView vMore;

  @NonNull
  public final TextView vName;

  private ItemAboutDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lineContent, @NonNull Switch onOff,
      @NonNull RelativeLayout rlContainer, @NonNull TextView vContent, @NonNull ImageView vMore,
      @NonNull TextView vName) {
    this.rootView = rootView;
    this.lineContent = lineContent;
    this.onOff = onOff;
    this.rlContainer = rlContainer;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one here, starting with line_content.
      id = R.id.line_content;
      LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      // The result is assigned to a Switch, so a view with this id of another type fails with
      // ClassCastException rather than a missing-view error.
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      // No lookup is made because this is the root cast to RelativeLayout, so rlContainer and
      // getRoot() return the same object; a root of another type throws ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vContent;
      TextView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMore;
      ImageView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      // Every field is non-null at this point because each lookup above either succeeded or broke
      // out.
      return new ItemAboutDeviceBinding((RelativeLayout) rootView, lineContent, onOff, rlContainer,
          vContent, vMore, vName);
    }
    // The readable resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
