/*
 * Wraps the one_cloud_report_local_title_bar FrameLayout and its back button, either by inflating
 * the layout or by binding an existing view.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * View binding for one_cloud_report_local_title_bar: the back button of the local report screen.
 */
public final class OneCloudReportLocalTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  private OneCloudReportLocalTitleBarBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneCloudReportLocalTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view to parent only when attachToParent is true; a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.one_cloud_report_local_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneCloudReportLocalTitleBarBinding bind(@NonNull View rootView) {
    int id = R.id.btn_back;
    // Searches the root's children for btn_back. A missing button raises NullPointerException
    // naming the resource, and a root that is not a FrameLayout fails the cast below.
    Button btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new OneCloudReportLocalTitleBarBinding((FrameLayout) rootView, btnBack);
  }
}
