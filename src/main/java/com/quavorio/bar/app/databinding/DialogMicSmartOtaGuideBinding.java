/*
 * Gives typed access to the views of the dialog_mic_smart_ota_guide layout: a FrameLayout root, a
 * close image, an image and an OK text. Both inflate methods build the tree and pass its root to
 * bind. bind looks each required child up by id and throws a NullPointerException naming the first
 * one it cannot find, so a returned binding never holds a null view.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogMicSmartOtaGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView okTextView;

  private DialogMicSmartOtaGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImageView, @NonNull FrameLayout container,
      @NonNull ImageView imageView, @NonNull TextView okTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.container = container;
    this.imageView = imageView;
    this.okTextView = okTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicSmartOtaGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to turn them into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicSmartOtaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards; parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_mic_smart_ota_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicSmartOtaGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so leaving this block through a break leaves it holding
    // the id that was not found.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // container is the root itself rather than a child, so it needs no lookup; a root that is
      // not a FrameLayout fails here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.okTextView;
      TextView okTextView = ViewBindings.findChildViewById(rootView, id);
      if (okTextView == null) {
        break missingId;
      }

      return new DialogMicSmartOtaGuideBinding((FrameLayout) rootView, closeImageView, container,
          imageView, okTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
