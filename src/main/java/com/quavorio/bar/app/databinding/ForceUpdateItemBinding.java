/*
 * Binds the force_update_item layout, whose root is a ConstraintLayout, to seven typed view
 * fields. Callers get an instance through inflate, which inflates without attaching, adds the root
 * to the parent when asked, and then calls bind. bind looks up the children in a fixed order and
 * builds the binding only when all seven exist; otherwise it throws a NullPointerException that
 * names the first missing ID.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * Fields are set once in the private constructor and never reassigned; the root stays private and
 * is exposed only through getRoot.
 */
public final class ForceUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView tvUpdateProgress;

  @NonNull
  public final ImageView updateItemChecked;

  @NonNull
  public final ProgressBar updateProgressbar;

  @NonNull
  public final TextView updateRetry;

  @NonNull
  public final TextView updateRetryTips;

  @NonNull
  public final TextView updateStatus;

  private ForceUpdateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView tvUpdateProgress, @NonNull ImageView updateItemChecked,
      @NonNull ProgressBar updateProgressbar, @NonNull TextView updateRetry,
      @NonNull TextView updateRetryTips, @NonNull TextView updateStatus) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.tvUpdateProgress = tvUpdateProgress;
    this.updateItemChecked = updateItemChecked;
    this.updateProgressbar = updateProgressbar;
    this.updateRetry = updateRetry;
    this.updateRetryTips = updateRetryTips;
    this.updateStatus = updateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately below so the
    // returned root is the item itself.
    View root = inflater.inflate(R.layout.force_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    // The lookups run in field order; on the first null, control leaves this block with id naming
    // that view, so later views are not checked.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.update_item_checked;
      ImageView updateItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (updateItemChecked == null) {
        break missingId;
      }

      id = R.id.update_progressbar;
      ProgressBar updateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressbar == null) {
        break missingId;
      }

      id = R.id.update_retry;
      TextView updateRetry = ViewBindings.findChildViewById(rootView, id);
      if (updateRetry == null) {
        break missingId;
      }

      id = R.id.update_retry_tips;
      TextView updateRetryTips = ViewBindings.findChildViewById(rootView, id);
      if (updateRetryTips == null) {
        break missingId;
      }

      id = R.id.update_status;
      TextView updateStatus = ViewBindings.findChildViewById(rootView, id);
      if (updateStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs the root view to be a
      // ConstraintLayout.
      return new ForceUpdateItemBinding((ConstraintLayout) rootView, deviceName, tvUpdateProgress,
          updateItemChecked, updateProgressbar, updateRetry, updateRetryTips, updateStatus);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
