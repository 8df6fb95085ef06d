/*
 * Holds typed references to the views of the activity_component_only_text layout. Both inflate
 * overloads build the view tree and hand it to bind, which looks up each required child by id and
 * throws for the first one it cannot find. The appbar child is itself passed to
 * ViewAppbarBinding.bind, so its inner views are reached through that nested binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityComponentOnlyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final TextView tvContent;

  private ActivityComponentOnlyTextBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComponentOnlyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComponentOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so a given parent supplies
    // the layout params but the view is attached only when asked; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_component_only_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComponentOnlyTextBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityComponentOnlyTextBinding((LinearLayout) rootView, binding_appbar,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
