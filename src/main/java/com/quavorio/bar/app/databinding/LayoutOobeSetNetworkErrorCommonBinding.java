/*
 * Declares the binding type for the shared network-error layout. It exposes its two buttons, two
 * images, title container and label, plus the dialog, flow and view-model variables. Callers get
 * an instance by inflating the layout or by binding a view that is already inflated. The concrete
 * subclass supplies the setters and the rebinding.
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
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOobeSetNetworkErrorCommonBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnFaq;

  @NonNull
  public final ComponentButton btnTryAgain;

  @NonNull
  public final ImageView icNoWifi;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvLabel;

  /**
   * The subclass's setters write these fields, and the getters below return them as stored.
   */
  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * The local field count tells the base class how many observables the subclass watches. The view
   * arguments arrive already located from the subclass's bindings array.
   */
  protected LayoutOobeSetNetworkErrorCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnFaq, ComponentButton btnTryAgain, ImageView icNoWifi,
      ImageView ivClose, ConstraintLayout layoutTitle, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFaq = btnFaq;
    this.btnTryAgain = btnTryAgain;
    this.icNoWifi = icNoWifi;
    this.ivClose = ivClose;
    this.layoutTitle = layoutTitle;
    this.tvLabel = tvLabel;
  }

  /**
   * Falls back to the default DataBindingComponent from DataBindingUtil, which is null unless one
   * has been set.
   */
  @NonNull
  public static LayoutOobeSetNetworkErrorCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSetNetworkErrorCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the error layout and builds its binding. With attachToRoot false,
    // the parent only supplies layout parameters; with true, the inflated root is added to it.
    return (LayoutOobeSetNetworkErrorCommonBinding)ViewDataBinding.<LayoutOobeSetNetworkErrorCommonBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network_error_common, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeSetNetworkErrorCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSetNetworkErrorCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy.
    return (LayoutOobeSetNetworkErrorCommonBinding)ViewDataBinding.<LayoutOobeSetNetworkErrorCommonBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network_error_common, null, false, component);
  }

  public static LayoutOobeSetNetworkErrorCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeSetNetworkErrorCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_oobe_set_network_error_common.
    return (LayoutOobeSetNetworkErrorCommonBinding)bind(component, view, R.layout.layout_oobe_set_network_error_common);
  }

  /**
   * Each setter is abstract, so the subclass decides whether setting a variable marks dirty bits
   * and schedules a rebind.
   */
  public abstract void setDialog(@Nullable WiFiOOBEDialog Dialog);

  /**
   * Returns the last value passed to setDialog, or null if none was set.
   */
  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow Flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel ViewModel);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }
}
