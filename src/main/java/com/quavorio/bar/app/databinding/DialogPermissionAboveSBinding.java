/*
 * Holds typed references to the views of the permission dialog layout (location and nearby rows
 * with icons, check marks, titles and allow labels, plus a close icon, info text, title text and
 * the list container) and the bindable PermissionAboveSDialog variable. Static factories inflate
 * or bind R.layout.dialog_permission_above_s through ViewDataBinding; the overloads without a
 * component supply DataBindingUtil's default component. A subclass implements setDialog, and
 * getDialog returns the mDialog value it stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.permission.PermissionAboveSDialog;

public abstract class DialogPermissionAboveSBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView icLocationCheck;

  @NonNull
  public final ImageView icNearby;

  @NonNull
  public final ImageView icNearbyCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPermissionList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocationAllow;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvNearbyAllow;

  @NonNull
  public final TextView tvNearbyTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PermissionAboveSDialog mDialog;

  /**
   * The views are stored in parameter order without checks, and _localFieldCount is passed to the
   * base class as the number of observed fields.
   */
  protected DialogPermissionAboveSBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icLocation, ImageView icLocationCheck, ImageView icNearby,
      ImageView icNearbyCheck, ImageView ivClose, LinearLayout layoutPermissionList,
      TextView tvInfo, TextView tvLocationAllow, TextView tvLocationTitle, TextView tvNearbyAllow,
      TextView tvNearbyTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLocation = icLocation;
    this.icLocationCheck = icLocationCheck;
    this.icNearby = icNearby;
    this.icNearbyCheck = icNearbyCheck;
    this.ivClose = ivClose;
    this.layoutPermissionList = layoutPermissionList;
    this.tvInfo = tvInfo;
    this.tvLocationAllow = tvLocationAllow;
    this.tvLocationTitle = tvLocationTitle;
    this.tvNearbyAllow = tvNearbyAllow;
    this.tvNearbyTitle = tvNearbyTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations are expected to store the value in mDialog, because getDialog reads that
   * field.
   */
  public abstract void setDialog(@Nullable PermissionAboveSDialog dialog);

  @Nullable
  public PermissionAboveSDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogPermissionAboveSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; the binding is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionAboveSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionAboveSBinding>inflateInternal(inflater, R.layout.dialog_permission_above_s, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionAboveSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionAboveSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<DialogPermissionAboveSBinding>inflateInternal(inflater, R.layout.dialog_permission_above_s, null, false, component);
  }

  @NonNull
  public static DialogPermissionAboveSBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionAboveSBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_permission_above_s layout.
    return (DialogPermissionAboveSBinding)bind(component, view, R.layout.dialog_permission_above_s);
  }
}
