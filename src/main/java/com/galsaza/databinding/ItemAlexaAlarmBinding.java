/*
 * Wraps its layout, a RelativeLayout root holding three required text views: tv_name, tv_source
 * and tv_type. inflate builds the tree and passes it to bind, which finds each text view by ID and
 * keeps them in final fields for the caller.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAlexaAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvType;

  private ItemAlexaAlarmBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvSource, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSource = tvSource;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below, and only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alexa_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaAlarmBinding bind(@NonNull View rootView) {
    int id;
    // tv_name, tv_source and tv_type are checked in that order. id is updated before each search,
    // so if tv_source is missing, the exception names tv_source even when tv_type is missing too.
    missingId: {
      id = R.id.tv_name;
      // findViewById also searches rootView itself, so a root carrying this ID would match too.
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ItemAlexaAlarmBinding((RelativeLayout) rootView, tvName, tvSource, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException rather than returned as nulls, so the
    // public fields are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
