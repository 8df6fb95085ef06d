/*
 * Holds typed references to the twelve required children of frag_privacy_step1: two
 * ComponentButtons, a plain View, two ConstraintLayouts, three ImageViews, a LinearLayout and
 * three TextViews under a RelativeLayout root. Instances are created only by bind, either directly
 * or through the inflate overloads. bind resolves each id in a fixed order and returns a binding
 * only when every lookup succeeds, so all public fields are non-null. There is no data-binding
 * state; callers read the fields and wire up behaviour themselves.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public final class FragPrivacyStep1Binding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton btnAccept;

  @NonNull
  public final ComponentButton btnNotAccept;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View clickViewTvInfo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final LinearLayout layoutInfo1;

  @NonNull
  public final ConstraintLayout layoutInfo2;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvTitle;

  private FragPrivacyStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton btnAccept, @NonNull ComponentButton btnNotAccept,
      @NonNull View clickViewTvInfo, @NonNull ConstraintLayout container, @NonNull ImageView ivClose,
      @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull LinearLayout layoutInfo1,
      @NonNull ConstraintLayout layoutInfo2, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnNotAccept = btnNotAccept;
    this.clickViewTvInfo = clickViewTvInfo;
    this.container = container;
    this.ivClose = ivClose;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.layoutInfo1 = layoutInfo1;
    this.layoutInfo2 = layoutInfo2;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPrivacyStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPrivacyStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than in the inflater, which keeps root equal to the
    // layout's own top view. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_privacy_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPrivacyStep1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step records its id before the lookup, so on failure id names the first missing view in
    // this order. E.g. if btn_accept exists but btn_not_accept does not, the exception names
    // btn_not_accept and later ids are never checked.
    missingId: {
      id = R.id.btn_accept;
      // findChildViewById searches rootView's children and their subtrees. The result type comes
      // from the variable, so a view of another class fails with ClassCastException here rather
      // than returning null.
      ComponentButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_not_accept;
      ComponentButton btnNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAccept == null) {
        break missingId;
      }

      id = R.id.click_view_tv_info;
      View clickViewTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickViewTvInfo == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.layout_info1;
      LinearLayout layoutInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo1 == null) {
        break missingId;
      }

      id = R.id.layout_info2;
      ConstraintLayout layoutInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragPrivacyStep1Binding((RelativeLayout) rootView, btnAccept, btnNotAccept,
          clickViewTvInfo, container, ivClose, ivDot1, ivDot2, layoutInfo1, layoutInfo2, tvInfo1,
          tvInfo2, tvTitle);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
