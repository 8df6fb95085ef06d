/*
 * Binds the party pad screen's layout to typed references for its back and cover images, title and
 * switch areas, scroll container, list, switch and text view. The inflate methods inflate the
 * layout and pass its root to bind. bind finds each of the eight children in order and constructs
 * the binding only when every one is present; otherwise it throws, naming the first id that was
 * not found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityPartyPadBinding implements ViewBinding {
  /**
   * This is the root of the tree. It is private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ConstraintLayout layoutSwitchStatus;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView tvCustomizePartyPad;

  /**
   * The constructor is private, so bind is the only caller, and it passes no null references.
   */
  private ActivityPartyPadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull ConstraintLayout layoutSwitchStatus,
      @NonNull ConstraintLayout layoutTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recycleView, @NonNull Switch switchButton,
      @NonNull TextView tvCustomizePartyPad) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.layoutSwitchStatus = layoutSwitchStatus;
    this.layoutTitle = layoutTitle;
    this.nestedScrollView = nestedScrollView;
    this.recycleView = recycleView;
    this.switchButton = switchButton;
    this.tvCustomizePartyPad = tvCustomizePartyPad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. Attaching happens manually
    // afterwards, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_party_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyPadBinding bind(@NonNull View rootView) {
    // id is kept outside the block so that the code after it can report the lookup that failed.
    int id;
    // A null from any of the eight lookups breaks straight out to the throw, skipping the
    // constructor.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_switch_status;
      ConstraintLayout layoutSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchStatus == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_customize_party_pad;
      TextView tvCustomizePartyPad = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizePartyPad == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all the lookups have succeeded.
      return new ActivityPartyPadBinding((ConstraintLayout) rootView, ivBack, ivCover,
          layoutSwitchStatus, layoutTitle, nestedScrollView, recycleView, switchButton,
          tvCustomizePartyPad);
    }
    // Reached only on a break. For example, if nestedScrollView is missing, the four lookups
    // before it succeed, id is R.id.nestedScrollView, and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
