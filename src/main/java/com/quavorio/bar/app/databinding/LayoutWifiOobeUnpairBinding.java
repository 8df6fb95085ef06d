/*
 * Declares the binding for the unpair layout. It has three view fields filled by the subclass
 * constructor and three bindable variables (dialog, flow, viewModel) with abstract setters and
 * plain getters. Its static factories inflate the layout or wrap a view already inflated from it.
 * Overloads without a component pass the default data binding component, and every overload ends
 * at inflateInternal or ViewDataBinding.bind with the same layout id.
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
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.quavorio.widget.ComponentButtonDoubleMini;

public abstract class LayoutWifiOobeUnpairBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final TextView tvSpeakerName;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * LayoutWifiOobeUnpairBindingImpl passes 0.
   */
  protected LayoutWifiOobeUnpairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, ComponentButtonDoubleMini layoutControl, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * Subclasses decide whether setting a variable marks a dirty bit and schedules a rebind.
   */
  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  @Nullable
  public WiFiOOBEDialog getDialog() {
    // Returns the stored field as is; pending bindings are not run first.
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel vm);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static LayoutWifiOobeUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWifiOobeUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWifiOobeUnpairBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_unpair, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static LayoutWifiOobeUnpairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWifiOobeUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWifiOobeUnpairBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_unpair, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_wifi_oobe_unpair, using the default component.
   */
  public static LayoutWifiOobeUnpairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWifiOobeUnpairBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWifiOobeUnpairBinding)bind(component, view, R.layout.layout_wifi_oobe_unpair);
  }
}
