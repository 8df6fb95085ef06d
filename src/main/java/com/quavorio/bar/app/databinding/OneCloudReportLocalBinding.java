/*
 * Holds the one_cloud_report_local views: the root LinearLayout, a nested title-bar binding and
 * the container FrameLayout. inflate builds the tree without attaching it and attaches it by hand
 * only when asked. bind then looks up each required child by id and builds the nested binding,
 * throwing if any child is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * View binding for one_cloud_report_local: a title bar over the container of the local report
 * list.
 */
public final class OneCloudReportLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneCloudReportLocalTitleBarBinding titleBar;

  @NonNull
  public final FrameLayout flContainer;

  private OneCloudReportLocalBinding(@NonNull LinearLayout rootView,
      @NonNull OneCloudReportLocalTitleBarBinding titleBar, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneCloudReportLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneCloudReportLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.one_cloud_report_local, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneCloudReportLocalBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block names the view that was
    // not found.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the title bar throws on its own if its back button is absent, before the container
      // is checked.
      OneCloudReportLocalTitleBarBinding binding_titleBar = OneCloudReportLocalTitleBarBinding.bind(titleBar);

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new OneCloudReportLocalBinding((LinearLayout) rootView, binding_titleBar, flContainer);
    }
    // Example: with the title bar present but no fl_container, id is R.id.fl_container and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
