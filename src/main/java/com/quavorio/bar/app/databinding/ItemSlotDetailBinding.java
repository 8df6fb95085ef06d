/*
 * Inflates the item_slot_detail layout and holds typed references to its slot image, content
 * container and algorithm-name text view. Both inflate overloads load the layout unattached, add
 * it to the parent only on request, and then pass the root to bind. bind looks up each child by ID
 * and builds the holder, or throws as soon as one child is missing. Callers that already have the
 * inflated view can call bind directly.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemSlotDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSlot;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvAlgorithmName;

  private ItemSlotDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSlot,
      @NonNull LinearLayout llContent, @NonNull AppCompatTextView tvAlgorithmName) {
    this.rootView = rootView;
    this.ivSlot = ivSlot;
    this.llContent = llContent;
    this.tvAlgorithmName = tvAlgorithmName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent supplies only layout params
    // and attaching is done separately. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_slot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID being
    // searched, so the message after the block names that exact view. For example, a layout
    // without llContent reports the llContent resource name.
    missingId: {
      id = R.id.ivSlot;
      ImageView ivSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivSlot == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAlgorithmName;
      AppCompatTextView tvAlgorithmName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithmName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other type fails here
      // with ClassCastException.
      return new ItemSlotDetailBinding((FrameLayout) rootView, ivSlot, llContent,
          tvAlgorithmName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
