/*
 * Holds the view references and the dialog and view model variables for the
 * layout_debug_portable_dashboard layout, plus the ways to get an instance. Every inflate overload
 * reaches inflateInternal with that layout id, the bind overloads wrap a view already inflated
 * from it, and overloads without a component fall back to DataBindingUtil's default. The three
 * view fields are fixed by the subclass's constructor call, while mDialog and mViewModel are
 * written through the abstract setters and read by the getters.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.DashboardDialogViewModel;
import com.quavorio.DebugDashboardDialog;
import com.quavorio.bar.app.R;

public abstract class LayoutDebugPortableDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCommands;

  @NonNull
  public final TextView tvGetDevInfo;

  @NonNull
  public final TextView tvSetDevInfo;

  /**
   * Consulted by the subclass on each click; null until setDialog is called.
   */
  @Bindable
  protected DebugDashboardDialog mDialog;

  @Bindable
  protected DashboardDialogViewModel mViewModel;

  protected LayoutDebugPortableDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutCommands, TextView tvGetDevInfo,
      TextView tvSetDevInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCommands = layoutCommands;
    this.tvGetDevInfo = tvGetDevInfo;
    this.tvSetDevInfo = tvSetDevInfo;
  }

  @NonNull
  public static LayoutDebugPortableDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the three-argument form passes the default one here.
   */
  @Deprecated
  @NonNull
  public static LayoutDebugPortableDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDebugPortableDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_portable_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDebugPortableDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns an unattached view tree, since root is null and attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static LayoutDebugPortableDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDebugPortableDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_portable_dashboard, null, false, component);
  }

  public static LayoutDebugPortableDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view through ViewDataBinding.bind with this layout id and casts the result.
   */
  @Deprecated
  public static LayoutDebugPortableDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDebugPortableDashboardBinding)bind(component, view, R.layout.layout_debug_portable_dashboard);
  }

  @Nullable
  public DebugDashboardDialog getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable DebugDashboardDialog Dialog);

  @Nullable
  public DashboardDialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DashboardDialogViewModel ViewModel);
}
