/*
 * Ties the layout R.layout.dialog_group_devices_ota_tips_dialog to a button, an image, a tips
 * container, a title and a nullable dialog variable. All of the static inflate and bind methods
 * pass that layout id to ViewDataBinding, using the default component unless one is given. The
 * concrete subclass supplies the views and implements setDialog, which writes the mDialog field
 * that getDialog returns.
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
import com.quavorio.oobe.wifi.GroupDevicesOtaTipsDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogGroupDevicesOtaTipsDialogBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnOk;

  @NonNull
  public final ImageView ivDemoImg;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected GroupDevicesOtaTipsDialog mDialog;

  /**
   * The views arrive in this parameter order, which the implementation fills from various slots of
   * its bindings array.
   */
  protected DialogGroupDevicesOtaTipsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnOk, ImageView ivDemoImg, LinearLayout layoutTips,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivDemoImg = ivDemoImg;
    this.layoutTips = layoutTips;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that storing the dialog also marks it dirty and schedules the views to refresh
   * from it.
   */
  public abstract void setDialog(@Nullable GroupDevicesOtaTipsDialog dialog);

  @Nullable
  public GroupDevicesOtaTipsDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogGroupDevicesOtaTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root only supplies layout parameters unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupDevicesOtaTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGroupDevicesOtaTipsDialogBinding>inflateInternal(inflater, R.layout.dialog_group_devices_ota_tips_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGroupDevicesOtaTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupDevicesOtaTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes have no
    // container.
    return ViewDataBinding.<DialogGroupDevicesOtaTipsDialogBinding>inflateInternal(inflater, R.layout.dialog_group_devices_ota_tips_dialog, null, false, component);
  }

  public static DialogGroupDevicesOtaTipsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGroupDevicesOtaTipsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view as this layout, selected by its id, and casts the result to this
    // type.
    return (DialogGroupDevicesOtaTipsDialogBinding)bind(component, view, R.layout.dialog_group_devices_ota_tips_dialog);
  }
}
