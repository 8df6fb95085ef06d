/*
 * Binds the update-tips dialog layout to typed fields for its five child views. inflate builds the
 * tree from R.layout.app_update_tips and passes the root to bind. bind finds each child by id in
 * order and builds the binding only if all five exist. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * Immutable after construction, and instances come only from bind. getRoot returns the root
 * ConstraintLayout.
 */
public final class AppUpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as a plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView updateTipsContent;

  @NonNull
  public final TextView updateTipsTitle;

  private AppUpdateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull View divider, @NonNull TextView updateTipsContent,
      @NonNull TextView updateTipsTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.divider = divider;
    this.updateTipsContent = updateTipsContent;
    this.updateTipsTitle = updateTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not the parent, reaches bind.
    // Attaching then happens by hand, and a true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.app_update_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only a break leaves this block. The success path returns inside it.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.update_tips_content;
      TextView updateTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsContent == null) {
        break missingId;
      }

      id = R.id.update_tips_title;
      TextView updateTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after all
      // five lookups have succeeded.
      return new AppUpdateTipsBinding((ConstraintLayout) rootView, btnCancel, btnOk, divider,
          updateTipsContent, updateTipsTitle);
    }
    // id holds the first absent view's id. For example, if btn_ok is absent after btn_cancel is
    // found, the message names btn_ok's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
