/*
 * Holds typed references to the views of the dialog_fragment_enable_va_add layout, so callers
 * avoid repeated ID lookups. Either inflate overload inflates that layout and hands the resulting
 * root to bind. bind looks up each required child by ID in a fixed order and builds the instance
 * only when all of them are found. The first ID that cannot be found stops the lookup and is
 * reported by name in a NullPointerException. All references are final and set once in the private
 * constructor, so an instance always reflects a single inflated view tree.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogFragmentEnableVaAddBinding implements ViewBinding {

  /**
   * The root passed to bind and returned by getRoot; it is the same object as layoutRoot, since
   * bind casts rootView for both.
   */
  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final Button btnSetUp;

  @NonNull

  public final ImageView ivActivate;

  @NonNull

  public final ImageView ivWifiSteaming;

  /**
   * Not looked up by ID: bind casts rootView itself for this field, so the layout's root must be a
   * ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull

  public final ConstraintLayout layoutRoot;

  @NonNull

  public final NestedScrollView scrollLayout;

  @NonNull

  public final TextView tvActivate;

  @NonNull

  public final TextView tvActivateDesc;

  @NonNull

  public final TextView tvLater;

  @NonNull

  public final TextView tvLearnMore;

  @NonNull

  public final TextView tvTitle;

  @NonNull

  public final TextView tvWifiSteaming;

  private DialogFragmentEnableVaAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetUp, @NonNull ImageView ivActivate, @NonNull ImageView ivWifiSteaming,
      @NonNull ConstraintLayout layoutRoot, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tvActivate, @NonNull TextView tvActivateDesc, @NonNull TextView tvLater,
      @NonNull TextView tvLearnMore, @NonNull TextView tvTitle, @NonNull TextView tvWifiSteaming) {
    this.rootView = rootView;
    this.btnSetUp = btnSetUp;
    this.ivActivate = ivActivate;
    this.ivWifiSteaming = ivWifiSteaming;
    this.layoutRoot = layoutRoot;
    this.scrollLayout = scrollLayout;
    this.tvActivate = tvActivate;
    this.tvActivateDesc = tvActivateDesc;
    this.tvLater = tvLater;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
    this.tvWifiSteaming = tvWifiSteaming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static DialogFragmentEnableVaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEnableVaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets inflate use parent only for layout
    // parameters; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_enable_va_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEnableVaAddBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // tried, which skips the return and reaches the throw. For example, if iv_activate is absent,
    // id equals R.id.iv_activate, the message names that view, and the later views are never
    // searched.
    missingId: {
      id = R.id.btn_set_up;
      Button btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.iv_activate;
      ImageView ivActivate = ViewBindings.findChildViewById(rootView, id);
      if (ivActivate == null) {
        break missingId;
      }

      id = R.id.iv_wifi_steaming;
      ImageView ivWifiSteaming = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSteaming == null) {
        break missingId;
      }

      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_activate_desc;
      TextView tvActivateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateDesc == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_steaming;
      TextView tvWifiSteaming = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSteaming == null) {
        break missingId;
      }

      return new DialogFragmentEnableVaAddBinding((ConstraintLayout) rootView, btnSetUp,
          ivActivate, ivWifiSteaming, layoutRoot, scrollLayout, tvActivate, tvActivateDesc, tvLater,
          tvLearnMore, tvTitle, tvWifiSteaming);
    }
    // Turns the numeric ID into its resource name for the message, such as
    // "com.quavorio.bar.app:id/tv_later".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
