/*
 * Binds dialog_fragment_setup_gva_normal to a ConstraintLayout root and eleven required descendant
 * views held in public final fields. Callers either go through inflate, which inflates the layout
 * and can attach it to a parent, or call bind on an existing view. Both paths build the object
 * only after bind has found every child. The first ID that bind cannot find stops the process with
 * a NullPointerException carrying that ID's resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogFragmentSetupGvaNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetUp;

  @NonNull
  public final ImageView ivActivate;

  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from the view with ID iv_wifi_steaming. That ID must exist in the layout with this
   * exact spelling, or bind throws for it.
   */
  @NonNull
  public final ImageView ivWifiSteaming;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvChromecast;

  @NonNull
  public final TextView tvChromecastDesc;

  @NonNull
  public final TextView tvGoogleAssistant;

  @NonNull
  public final TextView tvGoogleAssistantDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the view with view_touch_outside may be any View subclass without
   * causing a ClassCastException in bind.
   */
  @NonNull
  public final View viewTouchOutside;

  /**
   * Arguments arrive in field order from bind, which has already rejected nulls, so every field
   * stays non-null for the object's lifetime.
   */
  private DialogFragmentSetupGvaNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetUp, @NonNull ImageView ivActivate, @NonNull ImageView ivClose,
      @NonNull ImageView ivWifiSteaming, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvChromecast, @NonNull TextView tvChromecastDesc,
      @NonNull TextView tvGoogleAssistant, @NonNull TextView tvGoogleAssistantDesc,
      @NonNull TextView tvTitle, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnSetUp = btnSetUp;
    this.ivActivate = ivActivate;
    this.ivClose = ivClose;
    this.ivWifiSteaming = ivWifiSteaming;
    this.layoutContent = layoutContent;
    this.tvChromecast = tvChromecast;
    this.tvChromecastDesc = tvChromecastDesc;
    this.tvGoogleAssistant = tvGoogleAssistant;
    this.tvGoogleAssistantDesc = tvGoogleAssistantDesc;
    this.tvTitle = tvTitle;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSetupGvaNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false and attaches afterwards, because attaching during inflation would
   * return parent rather than the layout root that bind expects. When attachToParent is true,
   * parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogFragmentSetupGvaNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_setup_gva_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSetupGvaNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    // The eleven checks run in field order, so a layout lacking both iv_activate and tv_title
    // throws for iv_activate.
    missingId: {
      id = R.id.btn_set_up;
      Button btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.iv_activate;
      ImageView ivActivate = ViewBindings.findChildViewById(rootView, id);
      if (ivActivate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wifi_steaming;
      ImageView ivWifiSteaming = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSteaming == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_chromecast;
      TextView tvChromecast = ViewBindings.findChildViewById(rootView, id);
      if (tvChromecast == null) {
        break missingId;
      }

      id = R.id.tv_chromecast_desc;
      TextView tvChromecastDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChromecastDesc == null) {
        break missingId;
      }

      id = R.id.tv_google_assistant;
      TextView tvGoogleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAssistant == null) {
        break missingId;
      }

      id = R.id.tv_google_assistant_desc;
      TextView tvGoogleAssistantDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAssistantDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      // All child lookups come before this cast, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new DialogFragmentSetupGvaNormalBinding((ConstraintLayout) rootView, btnSetUp,
          ivActivate, ivClose, ivWifiSteaming, layoutContent, tvChromecast, tvChromecastDesc,
          tvGoogleAssistant, tvGoogleAssistantDesc, tvTitle, viewTouchOutside);
    }
    // id still holds the failed lookup, and getResourceName gives package:id/entry, so a missing
    // iv_close produces a message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
