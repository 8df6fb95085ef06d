/*
 * Holds the view references and the dialog and view model variables for the
 * layout_debug_partylight_dashboard layout, plus the ways to get an instance of it. Each inflate
 * overload ends in inflateInternal with that layout id, and the bind overloads wrap a view already
 * inflated from it; the overloads without a component use DataBindingUtil's default one. The four
 * view fields are fixed by the constructor a subclass calls, while mDialog and mViewModel are
 * written by the subclass's setters and read back by the getters.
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

public abstract class LayoutDebugPartylightDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCommands;

  @NonNull
  public final TextView tvCancelOta;

  @NonNull
  public final TextView tvPortalOtaPage;

  @NonNull
  public final TextView tvStartOta;

  /**
   * Read by the subclass at click time; stays null until setDialog runs.
   */
  @Bindable
  protected DebugDashboardDialog mDialog;

  @Bindable
  protected DashboardDialogViewModel mViewModel;

  protected LayoutDebugPartylightDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutCommands, TextView tvCancelOta,
      TextView tvPortalOtaPage, TextView tvStartOta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCommands = layoutCommands;
    this.tvCancelOta = tvCancelOta;
    this.tvPortalOtaPage = tvPortalOtaPage;
    this.tvStartOta = tvStartOta;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also becomes the inflated
   * view's parent.
   */
  @NonNull
  public static LayoutDebugPartylightDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDebugPartylightDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDebugPartylightDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_partylight_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  @NonNull
  public static LayoutDebugPartylightDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDebugPartylightDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDebugPartylightDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_partylight_dashboard, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component and casts the result
   * to this type.
   */
  public static LayoutDebugPartylightDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDebugPartylightDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDebugPartylightDashboardBinding)bind(component, view, R.layout.layout_debug_partylight_dashboard);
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
