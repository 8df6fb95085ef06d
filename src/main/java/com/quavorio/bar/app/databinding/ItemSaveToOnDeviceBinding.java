/*
 * Holds typed references to the three child views of the save-to-device list item, whose root is a
 * LinearLayout. inflate builds R.layout.item_save_to_on_device without attaching it and adds the
 * root to the parent when asked. bind looks up ivChecker, tvName and tvName2 in that order. A
 * missing view stops the lookup and raises a NullPointerException naming its resource.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemSaveToOnDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecker;

  /**
   * Declared as AppCompatTextView, so the layout must use that class for tvName or the lookup's
   * implicit cast fails.
   */
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvName2;

  private ItemSaveToOnDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecker,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.ivChecker = ivChecker;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveToOnDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveToOnDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.item_save_to_on_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveToOnDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // The first null lookup records its id and leaves the block; the checks run in field order, so
    // only the earliest missing view is reported.
    missingId: {
      ImageView ivChecker = ViewBindings.findChildViewById(rootView, R.id.ivChecker);
      if (ivChecker == null) {
        id = R.id.ivChecker;
        break missingId;
      }

      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      TextView tvName2 = ViewBindings.findChildViewById(rootView, R.id.tvName2);
      if (tvName2 == null) {
        id = R.id.tvName2;
        break missingId;
      }

      // Casts the root, so a layout whose root is not a LinearLayout throws ClassCastException
      // here.
      return new ItemSaveToOnDeviceBinding((LinearLayout) rootView, ivChecker, tvName, tvName2);
    }
    // Resolves the int id to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
