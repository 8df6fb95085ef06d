/*
 * Wraps the view_bedtime_period layout, a LinearLayout row holding the ImageView rbSelect and
 * three TextViews: tvBedtimeStart, tvDash and tvBedtimeEnd. inflate builds the row from the layout
 * resource and may add it to a parent; bind then resolves the four children by id and stores them
 * in final fields. A tree missing any of those ids is never bound: bind throws a
 * NullPointerException that names the id instead of returning a holder with a null field.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ViewBedtimePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final TextView tvBedtimeEnd;

  @NonNull
  public final TextView tvBedtimeStart;

  @NonNull
  public final TextView tvDash;

  private ViewBedtimePeriodBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbSelect,
      @NonNull TextView tvBedtimeEnd, @NonNull TextView tvBedtimeStart, @NonNull TextView tvDash) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvBedtimeEnd = tvBedtimeEnd;
    this.tvBedtimeStart = tvBedtimeStart;
    this.tvDash = tvDash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBedtimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so it has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBedtimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself. When attachToParent is true, the
    // row is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_bedtime_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBedtimePeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These ids are snake_case (rb_select, tv_bedtime_end, and so on) while the fields are camel
      // case. Renaming an id in the layout means changing the matching line here.
      id = R.id.rb_select;
      ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_end;
      TextView tvBedtimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_bedtime_start;
      TextView tvBedtimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvBedtimeStart == null) {
        break missingId;
      }

      id = R.id.tv_dash;
      TextView tvDash = ViewBindings.findChildViewById(rootView, id);
      if (tvDash == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewBedtimePeriodBinding((LinearLayout) rootView, rbSelect, tvBedtimeEnd,
          tvBedtimeStart, tvDash);
    }
    // id is the last value assigned before the break. For example, if only tv_dash is absent, the
    // message ends with a name of the form package:id/tv_dash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
