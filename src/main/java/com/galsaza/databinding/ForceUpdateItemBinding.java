/*
 * Holds typed references to the seven required children of the force_update_item layout, together
 * with its ConstraintLayout root. The inflate methods inflate the layout detached, optionally add
 * it to the given parent, and then hand the root to bind. bind checks each ID in declaration order
 * and constructs the object only when all are present. Otherwise it throws a NullPointerException
 * that names the first missing ID by its resource name.
 */
package com.galsaza.databinding;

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

import com.galsaza.R;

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

  /**
   * Private, so instances come only from bind. The stored views are therefore non-null, and the
   * root is a ConstraintLayout.
   */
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
    // Uses no parent, so the root's XML layout parameters are not resolved, and the caller has to
    // add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root, which bind needs. Any attaching happens on
    // the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.force_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the ID that was not found.
    int id;
    missingId: {
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = rootView.findViewById(id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.update_item_checked;
      ImageView updateItemChecked = rootView.findViewById(id);
      if (updateItemChecked == null) {
        break missingId;
      }

      id = R.id.update_progressbar;
      // A view under update_progressbar that is not a ProgressBar causes a ClassCastException at
      // this assignment rather than a missing-ID error.
      ProgressBar updateProgressbar = rootView.findViewById(id);
      if (updateProgressbar == null) {
        break missingId;
      }

      id = R.id.update_retry;
      TextView updateRetry = rootView.findViewById(id);
      if (updateRetry == null) {
        break missingId;
      }

      id = R.id.update_retry_tips;
      TextView updateRetryTips = rootView.findViewById(id);
      if (updateRetryTips == null) {
        break missingId;
      }

      id = R.id.update_status;
      TextView updateStatus = rootView.findViewById(id);
      if (updateStatus == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new ForceUpdateItemBinding((ConstraintLayout) rootView, deviceName, tvUpdateProgress,
          updateItemChecked, updateProgressbar, updateRetry, updateRetryTips, updateStatus);
    }
    // For a missing update_retry, the message ends in the resource name with :id/update_retry, in
    // the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
