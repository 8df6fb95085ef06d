/*
 * Holds typed references to the five child views of the frag_dev_calibration_process layout, among
 * them an OK button, a back image, a title container and a RecyclerView, plus the ConstraintLayout
 * root returned by getRoot. inflate builds the view tree and passes the root to bind, which must
 * find every child by id before the private constructor runs; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragDevCalibrationProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RelativeLayout okLayout;

  @NonNull
  public final RecyclerView recycleView;

  private FragDevCalibrationProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutTitle,
      @NonNull RelativeLayout okLayout, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.okLayout = okLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDevCalibrationProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDevCalibrationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent; parent, when given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.frag_dev_calibration_process, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDevCalibrationProcessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in this fixed order and stop at the first null; for example, if both iv_back and
    // recycle_view are absent, iv_back is the id reported.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ok_layout;
      RelativeLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new FragDevCalibrationProcessBinding((ConstraintLayout) rootView, btnOk, ivBack,
          layoutTitle, okLayout, recycleView);
    }
    // Reached only through a break, since the block's normal exit is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
