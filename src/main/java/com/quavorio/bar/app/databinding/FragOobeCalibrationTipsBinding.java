/*
 * Binds the frag_oobe_calibration_tips layout to its RelativeLayout root and seven required child
 * views, including a ProgressBar and a LinearLayout. The inflate overloads build the tree and hand
 * it to bind, which resolves the children in declaration order. bind throws a NullPointerException
 * naming the first id it cannot find, so a successful binding has every field set.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragOobeCalibrationTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView iv1;

  /**
   * Required like the other views: a layout without progressbar fails in bind instead of yielding
   * a binding with this field empty.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final LinearLayout vloading;

  /**
   * Private, so instances are only produced by bind once all seven lookups have returned non-null
   * views.
   */
  private FragOobeCalibrationTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNext, @NonNull TextView btnSkip, @NonNull ImageView iv1,
      @NonNull ProgressBar progressbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull LinearLayout vloading) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.iv1 = iv1;
    this.progressbar = progressbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vloading = vloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOobeCalibrationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so the caller must attach it and supply its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOobeCalibrationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.frag_oobe_calibration_tips, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOobeCalibrationTipsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id being searched. For example, if progressbar is missing,
    // the block exits there and tv1, tv2 and vloading are never looked up.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // findChildViewById searches only below rootView and casts to the declared type on
      // assignment, so a view with this id but an unrelated class raises ClassCastException
      // instead of the missing-view error.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vloading;
      LinearLayout vloading = ViewBindings.findChildViewById(rootView, id);
      if (vloading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new FragOobeCalibrationTipsBinding((RelativeLayout) rootView, btnNext, btnSkip, iv1,
          progressbar, tv1, tv2, vloading);
    }
    // getResourceName converts the failing id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
