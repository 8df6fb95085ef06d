/*
 * Connects the activity_mic_sensitivity layout to typed fields. inflate builds the view tree from
 * that layout and hands it to bind. bind looks up each required child by id, wraps the included
 * app bar in its own binding, and packs the results into one holder of final fields whose root is
 * the layout's LinearLayout. Callers either inflate a new tree or call bind on a tree they already
 * have, so bind is the one place that checks the views exist. If one is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentControlSlider;

public final class ActivityMicSensitivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is private, so callers reach it only through
   * that accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar, built by ViewAppbarBinding.bind from the view found
   * under R.id.appbar, rather than the raw View.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ComponentControlSlider ccsView;

  @NonNull
  public final LinearLayout layoutMicSensitivityInDbv;

  @NonNull
  public final RecyclerView rcListClassify;

  @NonNull
  public final RecyclerView rcListModels;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDbValue;

  @NonNull
  public final TextView tvDbv;

  @NonNull
  public final TextView tvLeftDb;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvRightDb;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityMicSensitivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ComponentControlSlider ccsView,
      @NonNull LinearLayout layoutMicSensitivityInDbv, @NonNull RecyclerView rcListClassify,
      @NonNull RecyclerView rcListModels, @NonNull TextView tvContentTitle,
      @NonNull TextView tvDbValue, @NonNull TextView tvDbv, @NonNull TextView tvLeftDb,
      @NonNull TextView tvMid, @NonNull TextView tvRightDb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ccsView = ccsView;
    this.layoutMicSensitivityInDbv = layoutMicSensitivityInDbv;
    this.rcListClassify = rcListClassify;
    this.rcListModels = rcListModels;
    this.tvContentTitle = tvContentTitle;
    this.tvDbValue = tvDbValue;
    this.tvDbv = tvDbv;
    this.tvLeftDb = tvLeftDb;
    this.tvMid = tvMid;
    this.tvRightDb = tvRightDb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and the caller must add it to a
    // window or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can still use parent for layout params
    // while returning the inflated layout itself; with true it would return parent instead, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_mic_sensitivity, parent, false);
    // Attachment is done by hand only when asked; passing true requires a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicSensitivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id still holding the
    // id that was not found, while success returns from inside the block.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.ccs_view;
      ComponentControlSlider ccsView = ViewBindings.findChildViewById(rootView, id);
      if (ccsView == null) {
        break missingId;
      }

      id = R.id.layout_mic_sensitivity_in_dbv;
      LinearLayout layoutMicSensitivityInDbv = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicSensitivityInDbv == null) {
        break missingId;
      }

      id = R.id.rc_list_classify;
      RecyclerView rcListClassify = ViewBindings.findChildViewById(rootView, id);
      if (rcListClassify == null) {
        break missingId;
      }

      id = R.id.rc_list_models;
      RecyclerView rcListModels = ViewBindings.findChildViewById(rootView, id);
      if (rcListModels == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_db_value;
      TextView tvDbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDbValue == null) {
        break missingId;
      }

      id = R.id.tv_dbv;
      TextView tvDbv = ViewBindings.findChildViewById(rootView, id);
      if (tvDbv == null) {
        break missingId;
      }

      id = R.id.tv_left_db;
      TextView tvLeftDb = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDb == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_right_db;
      TextView tvRightDb = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDb == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; calling bind on another root type
      // fails here with ClassCastException.
      return new ActivityMicSensitivityBinding((LinearLayout) rootView, binding_appbar, ccsView,
          layoutMicSensitivityInDbv, rcListClassify, rcListModels, tvContentTitle, tvDbValue, tvDbv,
          tvLeftDb, tvMid, tvRightDb);
    }
    // Lookups run in field order, so if both tv_mid and tv_right_db are absent, id holds
    // R.id.tv_mid and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
