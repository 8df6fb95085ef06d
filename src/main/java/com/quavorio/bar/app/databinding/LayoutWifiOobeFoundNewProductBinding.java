/*
 * Declares the binding for the found-new-product layout. It holds the layout's image view,
 * two-button control and name text view, plus the dialog, flow and view-model variables the layout
 * binds. The static inflate and bind methods turn the layout resource or an existing view into an
 * instance through ViewDataBinding. Subclasses supply the setters that store the variables and
 * schedule rebinding.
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

public abstract class LayoutWifiOobeFoundNewProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * getDialog returns this stored value as is; the views change only through the subclass setter
   * and the rebind it schedules.
   */
  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will register; the view
   * arguments are ones already found in the inflated layout.
   */
  protected LayoutWifiOobeFoundNewProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, ComponentButtonDoubleMini layoutControl,
      TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.tvSpeakerName = tvSpeakerName;
  }

  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutWifiOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload below passes it to inflateInternal together
    // with this layout's resource id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWifiOobeFoundNewProductBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_found_new_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWifiOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeFoundNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<LayoutWifiOobeFoundNewProductBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_found_new_product, null, false, component);
  }

  @NonNull
  public static LayoutWifiOobeFoundNewProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeFoundNewProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_wifi_oobe_found_new_product; bind
    // resolves the binding for that layout id.
    return (LayoutWifiOobeFoundNewProductBinding)bind(component, view, R.layout.layout_wifi_oobe_found_new_product);
  }
}
