/*
 * Binds the network-setup success layout to a Wi-Fi setup dialog, flow and view model. The
 * constructor fills the three view fields once. The three bindable variables are written only
 * through the subclass's setters and read back by the getters. The static inflate and bind methods
 * create or attach an instance for R.layout.layout_oobe_set_network_success.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public abstract class LayoutOobeSetNetworkSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LottieAnimationView ltAnimView;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * Called by the concrete subclass, which supplies the views it located in the inflated
   * hierarchy; _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected LayoutOobeSetNetworkSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, LottieAnimationView ltAnimView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.ltAnimView = ltAnimView;
    this.tvTitle = tvTitle;
  }

  /**
   * The setters are abstract so the subclass can mark its own dirty state and schedule a rebind
   * when a variable changes.
   */
  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  /**
   * Returns the last dialog passed to setDialog, or null if none was set; the other getters behave
   * the same way for their fields.
   */
  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOobeSetNetworkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSetNetworkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeSetNetworkSuccessBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network_success, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeSetNetworkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSetNetworkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<LayoutOobeSetNetworkSuccessBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network_success, null, false, component);
  }

  public static LayoutOobeSetNetworkSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeSetNetworkSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this same layout; the layout id tells bind which
    // binding to build for it.
    return (LayoutOobeSetNetworkSuccessBinding)bind(component, view, R.layout.layout_oobe_set_network_success);
  }
}
