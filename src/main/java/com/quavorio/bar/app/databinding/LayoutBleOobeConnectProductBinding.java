/*
 * Declares the typed binding for layout_ble_oobe_connect_product in the BLE setup dialog. It
 * exposes the device image, a loading image and the speaker-name text as final fields, and holds
 * the dialog, flow and view model variables. Static inflate and bind methods pass the layout id
 * and a binding component to ViewDataBinding. The setters are left abstract so the subclass
 * decides which changes trigger view updates.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;

/**
 * Getters return the fields that the subclass setters assign. Reading them never triggers a
 * rebind.
 */
@SuppressWarnings("unused")
public abstract class LayoutBleOobeConnectProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvSpeakerName;

  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected BLEOOBEViewModel mViewModel;

  /**
   * Views arrive already found by the subclass. _localFieldCount is passed through to the base
   * class, which keeps one observer slot per tracked field.
   */
  protected LayoutBleOobeConnectProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, ImageView ivLoading, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.ivLoading = ivLoading;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * The subclass marks the dialog dirty and requests a rebind here, while its flow and view model
   * setters only store the value.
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
  public static LayoutBleOobeConnectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeConnectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_ble_oobe_connect_product under root. If root is null, no parent
    // layout parameters are applied.
    return ViewDataBinding.<LayoutBleOobeConnectProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_connect_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeConnectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeConnectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<LayoutBleOobeConnectProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_connect_product, null, false, component);
  }

  public static LayoutBleOobeConnectProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBleOobeConnectProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a layout_ble_oobe_connect_product inflation.
    return (LayoutBleOobeConnectProductBinding)bind(component, view, R.layout.layout_ble_oobe_connect_product);
  }
}
