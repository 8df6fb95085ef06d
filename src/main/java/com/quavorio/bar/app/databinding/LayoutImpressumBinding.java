/*
 * View binding for layout_impressum. It collects the detail and title TextViews, the vcontent
 * LinearLayout and the vheader view under a ScrollView root. Both inflate overloads call bind,
 * which looks up each view by id and throws a NullPointerException naming the first one missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutImpressumBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final View vheader;

  private LayoutImpressumBinding(@NonNull ScrollView rootView, @NonNull TextView detail,
      @NonNull TextView title, @NonNull LinearLayout vcontent, @NonNull View vheader) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImpressumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImpressumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so its layout params apply, then attaches by hand. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_impressum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImpressumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, a missing title stops the search before vcontent
    // and vheader are looked up, and the error names title.
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // vheader is typed as a plain View, so a view of any type with this id is accepted.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ScrollView.
      return new LayoutImpressumBinding((ScrollView) rootView, detail, title, vcontent, vheader);
    }
    // Reached only through break missingId, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
