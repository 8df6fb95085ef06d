/*
 * Binds a small toast layout with a ConstraintLayout root holding an info icon and a content text.
 * Both inflate overloads delegate to bind, which requires the two children by id, icon first, and
 * throws a NullPointerException naming whichever is missing first.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ToastMyProductBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout only after both children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final TextView tvContent;

  private ToastMyProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icInfo,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the toast's own root, which bind requires.
    // Attaching happens afterward through addView when asked.
    View root = inflater.inflate(R.layout.toast_my_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastMyProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      // Example: if both ids are absent, only ic_info is reported, since the first break skips
      // this lookup.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ToastMyProductBinding((ConstraintLayout) rootView, icInfo, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
