/*
 * Wraps the loop light show row layout: an image and a text view are found by ID, and the root
 * `LinearLayout` is exposed both through `getRoot` and through `layoutLoopLightShow`. `inflate`
 * creates the tree and calls `bind`, which throws for the first required child that is absent,
 * naming its resource.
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

public final class RecyclerItemLoopLightShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoopLightShow;

  @NonNull
  public final LinearLayout layoutLoopLightShow;

  @NonNull
  public final TextView tvLoopLightShow;

  private RecyclerItemLoopLightShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoopLightShow, @NonNull LinearLayout layoutLoopLightShow,
      @NonNull TextView tvLoopLightShow) {
    this.rootView = rootView;
    this.ivLoopLightShow = ivLoopLightShow;
    this.layoutLoopLightShow = layoutLoopLightShow;
    this.tvLoopLightShow = tvLoopLightShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemLoopLightShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemLoopLightShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with `attachToParent` true a null `parent`
    // makes `addView` throw.
    View root = inflater.inflate(R.layout.recycler_item_loop_light_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemLoopLightShowBinding bind(@NonNull View rootView) {
    int id;
    // `id` is updated before every lookup so a break reports the view that was being sought, for
    // example `tv_loop_light_show` when only the text is missing.
    missingId: {
      id = R.id.iv_loop_light_show;
      ImageView ivLoopLightShow = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopLightShow == null) {
        break missingId;
      }

      // The root view itself serves as layoutLoopLightShow
      LinearLayout layoutLoopLightShow = (LinearLayout) rootView;

      // No lookup precedes this for the container, so `id` still holds the image ID until it is
      // overwritten here.
      id = R.id.tv_loop_light_show;
      TextView tvLoopLightShow = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopLightShow == null) {
        break missingId;
      }

      // Both the first and third arguments are the same root object, so changes made through
      // either field affect one view.
      return new RecyclerItemLoopLightShowBinding((LinearLayout) rootView, ivLoopLightShow,
          layoutLoopLightShow, tvLoopLightShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
