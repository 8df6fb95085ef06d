/*
 * Declares the text-view handle and the flow variable for the other-network list item, plus the
 * factory methods that inflate or bind layout_oobe_other_network_item. setFlow is abstract and
 * supplied by the concrete binding. The overloads without a component argument delegate to the
 * ones that take one, passing DataBindingUtil.getDefaultComponent().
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
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public abstract class LayoutOobeOtherNetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSelectedApName;

  @Bindable
  protected IOOBEFlow mFlow;

  /**
   * _localFieldCount goes straight to the base class and sets how many observed slots the binding
   * tracks.
   */
  protected LayoutOobeOtherNetworkItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvSelectedApName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelectedApName = tvSelectedApName;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  @NonNull
  public static LayoutOobeOtherNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtherNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeOtherNetworkItemBinding>inflateInternal(inflater, R.layout.layout_oobe_other_network_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeOtherNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtherNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<LayoutOobeOtherNetworkItemBinding>inflateInternal(inflater, R.layout.layout_oobe_other_network_item, null, false, component);
  }

  public static LayoutOobeOtherNetworkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeOtherNetworkItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses an already inflated view; the layout id selects which binding is built for it.
    return (LayoutOobeOtherNetworkItemBinding)bind(component, view, R.layout.layout_oobe_other_network_item);
  }
}
