/*
 * Finds the four views of the report layout (two buttons, a LinearLayout and the report text
 * field) under a RelativeLayout root and keeps them in final fields. inflate creates the layout
 * and passes its root to bind, which checks each view in turn and throws naming the first one
 * missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final EditText reportText;

  @NonNull
  public final Button send;

  private ActivityReportBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout linearLayout1, @NonNull EditText reportText, @NonNull Button send) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.linearLayout1 = linearLayout1;
    this.reportText = reportText;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout parameters; the view is added by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, linearLayout1, report_text, send. The first null breaks out
    // with id still holding that view's id, so later views are not checked.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.report_text;
      EditText reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityReportBinding((RelativeLayout) rootView, cancel, linearLayout1,
          reportText, send);
    }
    // getResourceName turns the numeric id into its resource name for the exception message, and
    // it can itself throw if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
