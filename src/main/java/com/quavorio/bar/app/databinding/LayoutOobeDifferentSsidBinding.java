/*
 * Declares the typed view fields and three bindable variables (dialog, flow, view model) for the
 * layout_oobe_different_ssid layout, and leaves the setters abstract for a concrete subclass to
 * implement. The static inflate and bind methods pass the layout id to ViewDataBinding, which
 * inflates or binds the tree and returns the binding for that layout; the result is cast to this
 * type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so both
 * paths end in the same call.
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
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOobeDifferentSsidBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnFaq;

  @NonNull
  public final ComponentButton btnTryAgain;

  @NonNull
  public final ImageView icNoWifi;

  @NonNull
  public final TextView tvLabel;

  /**
   * Holds the value last stored by the subclass's setDialog; getDialog reads it directly and
   * returns null until one is stored.
   */
  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * The subclass supplies the view arguments from the tree it has already located;
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected LayoutOobeDifferentSsidBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnFaq, ComponentButton btnTryAgain, ImageView icNoWifi,
      TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFaq = btnFaq;
    this.btnTryAgain = btnTryAgain;
    this.icNoWifi = icNoWifi;
    this.tvLabel = tvLabel;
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
  public static LayoutOobeDifferentSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is true, the tree is added
    // to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeDifferentSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeDifferentSsidBinding>inflateInternal(inflater, R.layout.layout_oobe_different_ssid, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeDifferentSsidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeDifferentSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree stays detached and gets no parent layout
    // params.
    return ViewDataBinding.<LayoutOobeDifferentSsidBinding>inflateInternal(inflater, R.layout.layout_oobe_different_ssid, null, false, component);
  }

  @NonNull
  public static LayoutOobeDifferentSsidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeDifferentSsidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_oobe_different_ssid, because the
    // library's bind is keyed by that layout id.
    return (LayoutOobeDifferentSsidBinding)bind(component, view, R.layout.layout_oobe_different_ssid);
  }
}
