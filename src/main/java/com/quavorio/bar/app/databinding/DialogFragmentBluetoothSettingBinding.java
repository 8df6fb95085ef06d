/*
 * Declares the data-binding holder for the Bluetooth settings dialog layout: final references to
 * its views plus one bindable dialog fragment variable. The static inflate and bind overloads
 * either supply DataBindingUtil's default component or take one explicitly. All of them route to
 * ViewDataBinding, which picks the concrete implementation for
 * R.layout.dialog_fragment_bluetooth_setting. Subclasses set the views through the protected
 * constructor and implement setDialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.webview.BluetoothSettingDialogFragment;
import com.quavorio.widget.RoundCornerButton;

public abstract class DialogFragmentBluetoothSettingBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerButton btnGoToSettings;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoSetting;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by the subclass's setDialog and returned by getDialog; it stays null until a dialog is
   * set.
   */
  @Bindable
  protected BluetoothSettingDialogFragment mDialog;

  protected DialogFragmentBluetoothSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerButton btnGoToSettings, ImageView ivClose,
      ImageView ivGoSetting, ConstraintLayout layoutContent, TextView tvTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track, and it must be
    // passed before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoToSettings = btnGoToSettings;
    this.ivClose = ivClose;
    this.ivGoSetting = ivGoSetting;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable BluetoothSettingDialogFragment dialog);

  @Nullable
  public BluetoothSettingDialogFragment getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogFragmentBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true, then binds it with
    // the given component.
    return ViewDataBinding.<DialogFragmentBluetoothSettingBinding>inflateInternal(inflater, R.layout.dialog_fragment_bluetooth_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentBluetoothSettingBinding>inflateInternal(inflater, R.layout.dialog_fragment_bluetooth_setting, null, false, component);
  }

  public static DialogFragmentBluetoothSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBluetoothSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the matching implementation, and the cast relies
    // on that mapping.
    return (DialogFragmentBluetoothSettingBinding)bind(component, view, R.layout.dialog_fragment_bluetooth_setting);
  }
}
