/*
 * Binds the fragment_check_for_update_backup layout to typed fields for nine required child views
 * plus the RelativeLayout root. Both inflate overloads end in bind. bind searches the tree for
 * each id in a fixed order and passes the results to the private constructor, so every public
 * field of a returned binding holds a non-null view. If any id is not found, no instance is built
 * and bind throws instead. The class keeps no other state, and callers read the final fields
 * directly.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentCheckForUpdateBackupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind obtains it by casting the view it was given, so
   * the layout's root element has to be a RelativeLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final ProgressBar checkProgress;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvChecking;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView vtxtTitle;

  private FragmentCheckForUpdateBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull ProgressBar checkProgress,
      @NonNull RelativeLayout container, @NonNull ImageView ivDeviceLogo, @NonNull TextView tvCheck,
      @NonNull TextView tvChecking, @NonNull TextView tvHint, @NonNull TextView tvToast,
      @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.checkProgress = checkProgress;
    this.container = container;
    this.ivDeviceLogo = ivDeviceLogo;
    this.tvCheck = tvCheck;
    this.tvChecking = tvChecking;
    this.tvHint = tvHint;
    this.tvToast = tvToast;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckForUpdateBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and asks for no attaching, so the root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckForUpdateBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and the
    // returned view is the layout's own root, which is what bind must receive. Attaching happens
    // below instead, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_for_update_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckForUpdateBackupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it naming the first view missing in
    // this order. For example, with btm_layout found but check_progress absent, id equals
    // R.id.check_progress after the break, and the other seven ids are never searched.
    missingId: {
      id = R.id.btm_layout;
      // If the view under this id is not a RelativeLayout, this cast throws ClassCastException
      // instead of producing the missing-view message below.
      RelativeLayout btmLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.check_progress;
      ProgressBar checkProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (checkProgress == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_checking;
      TextView tvChecking = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtTitle == null) {
        break missingId;
      }

      return new FragmentCheckForUpdateBackupBinding((RelativeLayout) rootView, btmLayout,
          checkProgress, container, ivDeviceLogo, tvCheck, tvChecking, tvHint, tvToast, vtxtTitle);
    }
    // Reached only through a break. getResourceName renders the failing id as its full resource
    // name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
