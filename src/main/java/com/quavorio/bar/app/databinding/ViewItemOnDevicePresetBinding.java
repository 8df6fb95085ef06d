/*
 * Binds the view_item_on_device_preset layout, a LinearLayout root with two ImageViews (ivLeading,
 * ivTapArrow) and one TextView (tvName). inflate builds the item from the layout resource,
 * optionally adds it to a parent, and delegates to bind. bind resolves the three ids in the order
 * ivLeading, ivTapArrow, tvName and returns a holder whose fields are all non-null. If any id is
 * absent, it throws an exception that names the first one missing.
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

public final class ViewItemOnDevicePresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeading;

  @NonNull
  public final ImageView ivTapArrow;

  @NonNull
  public final TextView tvName;

  private ViewItemOnDevicePresetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeading, @NonNull ImageView ivTapArrow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLeading = ivLeading;
    this.ivTapArrow = ivTapArrow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOnDevicePresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnDevicePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item itself. The item is then added to
    // parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_on_device_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnDevicePresetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivLeading;
      // A null result here means ivLeading is missing, and the later ids are never checked.
      ImageView ivLeading = ViewBindings.findChildViewById(rootView, id);
      if (ivLeading == null) {
        break missingId;
      }

      id = R.id.ivTapArrow;
      ImageView ivTapArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTapArrow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewItemOnDevicePresetBinding((LinearLayout) rootView, ivLeading, ivTapArrow,
          tvName);
    }
    // For a tree with both images but no tvName, id is R.id.tvName, so the message ends with a
    // name of the form package:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
