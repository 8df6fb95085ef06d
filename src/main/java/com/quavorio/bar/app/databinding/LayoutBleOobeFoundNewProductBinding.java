/*
 * Declares the typed binding for layout_ble_oobe_found_new_product in the BLE setup dialog. The
 * device image, a double button control and the speaker-name text are exposed as final fields,
 * alongside bindable dialog, flow and view model variables. The static inflate and bind methods
 * hand the layout id and a binding component to ViewDataBinding. A subclass implements the
 * abstract setters, turning variable changes into view updates and button clicks.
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
import com.quavorio.widget.ComponentButtonDoubleMini;

/**
 * Getters return the last values the subclass setters stored, and null until a setter has run.
 */
@SuppressWarnings("unused")
public abstract class LayoutBleOobeFoundNewProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final TextView tvSpeakerName;

  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected BLEOOBEViewModel mViewModel;

  /**
   * The subclass supplies the views from its bindings array. The base constructor keeps the
   * binding component and root and sets up _localFieldCount observer slots.
   */
  protected LayoutBleOobeFoundNewProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, ComponentButtonDoubleMini layoutControl,
      TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * In the subclass, only setDialog schedules a rebind, and both buttons are routed to the dialog.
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
  public static LayoutBleOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot decides whether the root view is
    // added to root.
    return ViewDataBinding.<LayoutBleOobeFoundNewProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_found_new_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root view.
    return ViewDataBinding.<LayoutBleOobeFoundNewProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_found_new_product, null, false, component);
  }

  public static LayoutBleOobeFoundNewProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBleOobeFoundNewProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_ble_oobe_found_new_product.
    return (LayoutBleOobeFoundNewProductBinding)bind(component, view, R.layout.layout_ble_oobe_found_new_product);
  }
}
