/*
 * Declares the view fields and the dialog variable for the dialog_fail_connect_to_server layout,
 * along with the static ways to obtain its binding. Every inflate and bind overload ends in
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when none is
 * passed. setDialog is left abstract for a subclass.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.FailConnectToServerDialog;

public abstract class DialogFailConnectToServerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContentsContent;

  @Bindable
  protected FailConnectToServerDialog mDialog;

  /**
   * Stores the three views in parameter order. _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected DialogFailConnectToServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnClose, View divider, TextView tvContentsContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.divider = divider;
    this.tvContentsContent = tvContentsContent;
  }

  public abstract void setDialog(@Nullable FailConnectToServerDialog dialog);

  @Nullable
  public FailConnectToServerDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogFailConnectToServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFailConnectToServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root after inflation.
    return ViewDataBinding.<DialogFailConnectToServerBinding>inflateInternal(inflater, R.layout.dialog_fail_connect_to_server, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFailConnectToServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFailConnectToServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DialogFailConnectToServerBinding>inflateInternal(inflater, R.layout.dialog_fail_connect_to_server, null, false, component);
  }

  public static DialogFailConnectToServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFailConnectToServerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id making the library create a binding of this type for the
    // view.
    return (DialogFailConnectToServerBinding)bind(component, view, R.layout.dialog_fail_connect_to_server);
  }
}
