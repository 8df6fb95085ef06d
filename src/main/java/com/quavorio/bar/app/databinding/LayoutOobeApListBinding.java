/*
 * Declares the views and bindable inputs of an access-point list screen: a back icon, a header, a
 * label and a RecyclerView of access points. It also holds four inputs: the APListAdapter, the
 * WiFiOOBEDialog, the IOOBEFlow and the WiFiOOBEViewModel. The setters are abstract, so a concrete
 * subclass decides which changes reach the views, while the getters only return the stored fields.
 * Every inflate and bind factory resolves the layout_oobe_ap_list resource through inflateInternal
 * or bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.APListAdapter;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public abstract class LayoutOobeApListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView rvApList;

  @NonNull
  public final TextView tvLabel;

  /**
   * These fields are written only by the subclass setters; the getters below return them without
   * triggering any binding work.
   */
  @Bindable
  protected APListAdapter mApListAdapter;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * Keeps the view references the subclass casts out of its bindings array. _localFieldCount is
   * how many observable fields the subclass watches.
   */
  protected LayoutOobeApListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ConstraintLayout layoutHeader, RecyclerView rvApList, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.rvApList = rvApList;
    this.tvLabel = tvLabel;
  }

  public abstract void setApListAdapter(@Nullable APListAdapter apListAdapter);

  @Nullable
  public APListAdapter getApListAdapter() {
    return mApListAdapter;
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
  public static LayoutOobeApListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing DataBindingUtil's default component makes this path build the binding the same way
    // as the component overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeApListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent follows LayoutInflater rules: true adds the root view to parent, false uses
    // parent only for layout params.
    return ViewDataBinding.<LayoutOobeApListBinding>inflateInternal(inflater, R.layout.layout_oobe_ap_list, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutOobeApListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeApListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the root view to a hierarchy itself.
    return ViewDataBinding.<LayoutOobeApListBinding>inflateInternal(inflater, R.layout.layout_oobe_ap_list, null, false, component);
  }

  @NonNull
  public static LayoutOobeApListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeApListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOobeApListBinding)bind(component, view, R.layout.layout_oobe_ap_list);
  }
}
