/*
 * Declares the views and bindable inputs of an access-point list item: a selected and an
 * unselected layout, each with a signal icon and a name text view. It also holds three inputs: the
 * APItem, the IOOBEFlow and the WiFiOOBEViewModel. The setters are abstract, so a concrete
 * subclass decides how each change reaches the views, while the getters only return the stored
 * fields. Every inflate and bind factory ends in inflateInternal or bind with layout_oobe_ap_item.
 * The object returned is therefore whatever binding the data-binding runtime maps to that layout.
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
import com.quavorio.command.one.bean.APItem;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public abstract class LayoutOobeApItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icSelectedSignal;

  @NonNull
  public final ImageView icUnselectedSignal;

  @NonNull
  public final ConstraintLayout layoutSelected;

  @NonNull
  public final ConstraintLayout layoutUnselected;

  @NonNull
  public final TextView tvSelectedApName;

  @NonNull
  public final TextView tvUnselectedApName;

  /**
   * These fields are written only by the subclass setters; reading them through the getters below
   * triggers no binding work.
   */
  @Bindable
  protected APItem mApItem;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * Stores the view references that the subclass casts out of its mapped bindings array.
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected LayoutOobeApItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icSelectedSignal, ImageView icUnselectedSignal, ConstraintLayout layoutSelected,
      ConstraintLayout layoutUnselected, TextView tvSelectedApName, TextView tvUnselectedApName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSelectedSignal = icSelectedSignal;
    this.icUnselectedSignal = icUnselectedSignal;
    this.layoutSelected = layoutSelected;
    this.layoutUnselected = layoutUnselected;
    this.tvSelectedApName = tvSelectedApName;
    this.tvUnselectedApName = tvUnselectedApName;
  }

  public abstract void setApItem(@Nullable APItem apItem);

  @Nullable
  public APItem getApItem() {
    return mApItem;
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
  public static LayoutOobeApItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overloads without a component pass DataBindingUtil's default component, so the two paths
    // build the binding the same way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeApItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent follows LayoutInflater rules: when true the root view is added to parent;
    // when false parent only supplies layout params and may be null.
    return ViewDataBinding.<LayoutOobeApItemBinding>inflateInternal(inflater, R.layout.layout_oobe_ap_item, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutOobeApItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeApItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<LayoutOobeApItemBinding>inflateInternal(inflater, R.layout.layout_oobe_ap_item, null, false, component);
  }

  @NonNull
  public static LayoutOobeApItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeApItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOobeApItemBinding)bind(component, view, R.layout.layout_oobe_ap_item);
  }
}
