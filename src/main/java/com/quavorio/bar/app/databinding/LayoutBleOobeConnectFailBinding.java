/*
 * Declares the typed binding for layout_ble_oobe_connect_fail in the BLE setup dialog. It exposes
 * the inflated views as final fields and holds three bindable variables: a dialog, a flow and a
 * view model. Callers get an instance from the static inflate or bind methods, which pass the
 * layout resource and a binding component to ViewDataBinding. They then hand in the variables
 * through the setters, which a subclass implements to turn changes into view updates.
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
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;
import com.quavorio.widget.ComponentButtonDoubleMini;

/**
 * Abstract so that the concrete subclass decides how each variable change reaches the views. The
 * getters here only return the last value a setter stored, and return null until one is set.
 */
@SuppressWarnings("unused")
public abstract class LayoutBleOobeConnectFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final TextView tvSpeakerName;

  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected BLEOOBEViewModel mViewModel;

  /**
   * Receives views the subclass has already located in the inflated layout. _localFieldCount is
   * passed to the base class, which tracks that many observable fields.
   */
  protected LayoutBleOobeConnectFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, ComponentButtonDoubleMini layoutControl,
      ConstraintLayout layoutDevice, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.layoutDevice = layoutDevice;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * LayoutBleOobeConnectFailBindingImpl stores the dialog, marks it dirty and schedules a rebind,
   * whereas its view model setter only stores the value.
   */
  public abstract void setDialog(@Nullable BLEOOBEDialog dialog);

  @Nullable
  public BLEOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setViewModel(@Nullable BLEOOBEViewModel viewModel);

  @Nullable
  public BLEOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBleOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_ble_oobe_connect_fail and returns the binding
    // created for it. With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutBleOobeConnectFailBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_connect_fail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<LayoutBleOobeConnectFailBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_connect_fail, null, false, component);
  }

  public static LayoutBleOobeConnectFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBleOobeConnectFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from
    // layout_ble_oobe_connect_fail, because the binding returned is chosen by that layout id.
    return (LayoutBleOobeConnectFailBinding)bind(component, view, R.layout.layout_ble_oobe_connect_fail);
  }
}
