/*
 * Binds the report screen: a RelativeLayout root holding cancel and send buttons, a text field for
 * the report and a LinearLayout. inflate builds the view tree and passes its root to bind. bind
 * finds each of the four children by id in turn and wraps them in a new binding. The first one not
 * found triggers a NullPointerException with its resource name.
 */
package com.galsaza.databinding;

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

import com.galsaza.R;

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

  /**
   * Private, so every binding passes through bind's null checks before its fields are set.
   */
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
    // The parent, when given, supplies layout parameters; it is attached to only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from any step lands on the error path with id still set to the failed lookup. For
    // example, a missing send button yields a message naming R.id.send.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.report_text;
      EditText reportText = (EditText) rootView.findViewById(id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = (Button) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new ActivityReportBinding((RelativeLayout) rootView, cancel, linearLayout1, reportText,
          send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
