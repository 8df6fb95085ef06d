/*
 * Holds typed references to the views of the frag_device_feature_support layout: a RecyclerView, a
 * title TextView, a back ImageView and a ConstraintLayout header, with the RelativeLayout root
 * available through getRoot and as rlContainer. Inflation and binding run in that order: inflate
 * builds the tree, then bind looks up each child by id and either builds the holder or throws for
 * the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragDeviceFeatureSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final ConstraintLayout vheader;

  private FragDeviceFeatureSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvTitle, @NonNull ImageView vback, @NonNull ConstraintLayout vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.tvTitle = tvTitle;
    this.vback = vback;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceFeatureSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceFeatureSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root even when parent
    // is given.
    View root = inflater.inflate(R.layout.frag_device_feature_support, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceFeatureSupportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of the labelled block is the only route to the throw below; the return inside
    // it ends a successful bind.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast rather than searched for because findChildViewById only checks its
      // descendants; this makes rlContainer the same object as rootView.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vback;
      ImageView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vheader;
      // If the view with this id is not a ConstraintLayout, assigning it here throws
      // ClassCastException.
      ConstraintLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new FragDeviceFeatureSupportBinding((RelativeLayout) rootView, recycleView, rlContainer,
          tvTitle, vback, vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
