/*
 * Declares the abstract binding for the layout_debug_one_dashboard layout. It exposes the layout's
 * views as public final fields and holds a view model and a dialog as bindable variables, which
 * concrete subclasses assign through the abstract setters. The static inflate and bind factories
 * create or attach the binding through the data binding library using this layout resource. The
 * two-argument forms use the default binding component, and the deprecated forms take an explicit
 * component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.DashboardDialogViewModel;
import com.quavorio.DebugDashboardDialog;
import com.quavorio.bar.app.R;

public abstract class LayoutDebugOneDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCommands;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbBle;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbWifi;

  @NonNull
  public final ToggleButton switcherChromecastC4aState;

  @NonNull
  public final TextView tvCheckFwVersion;

  @NonNull
  public final TextView tvChromecastC4a;

  @NonNull
  public final TextView tvControlSoundscapeV2State;

  @NonNull
  public final TextView tvEnableMixMusic;

  @NonNull
  public final TextView tvGetApList;

  @NonNull
  public final TextView tvGetDevInfo;

  @NonNull
  public final TextView tvGetEqList;

  @NonNull
  public final TextView tvGetFeatureSupport;

  @NonNull
  public final TextView tvGetOtaAccessPoint;

  @NonNull
  public final TextView tvGetSmartBtnConfig;

  @NonNull
  public final TextView tvGetSoundscapeV2Config;

  @NonNull
  public final TextView tvGetSoundscapeV2State;

  @NonNull
  public final TextView tvGetVolume;

  @NonNull
  public final TextView tvSetCastGroup;

  @NonNull
  public final TextView tvSetDevInfo;

  @NonNull
  public final TextView tvSetSmartBtnConfig;

  @NonNull
  public final TextView tvSetSoundscapeV2Config;

  @Bindable
  protected DashboardDialogViewModel mViewModel;

  @Bindable
  protected DebugDashboardDialog mDialog;

  protected LayoutDebugOneDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCommands, RadioButton rbAuto, RadioButton rbBle, RadioGroup rbGroup,
      RadioButton rbWifi, ToggleButton switcherChromecastC4aState, TextView tvCheckFwVersion,
      TextView tvChromecastC4a, TextView tvControlSoundscapeV2State, TextView tvEnableMixMusic,
      TextView tvGetApList, TextView tvGetDevInfo, TextView tvGetEqList,
      TextView tvGetFeatureSupport, TextView tvGetOtaAccessPoint, TextView tvGetSmartBtnConfig,
      TextView tvGetSoundscapeV2Config, TextView tvGetSoundscapeV2State, TextView tvGetVolume,
      TextView tvSetCastGroup, TextView tvSetDevInfo, TextView tvSetSmartBtnConfig,
      TextView tvSetSoundscapeV2Config) {
    // The local field count sizes the superclass's table of observed fields, and the views are
    // stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCommands = layoutCommands;
    this.rbAuto = rbAuto;
    this.rbBle = rbBle;
    this.rbGroup = rbGroup;
    this.rbWifi = rbWifi;
    this.switcherChromecastC4aState = switcherChromecastC4aState;
    this.tvCheckFwVersion = tvCheckFwVersion;
    this.tvChromecastC4a = tvChromecastC4a;
    this.tvControlSoundscapeV2State = tvControlSoundscapeV2State;
    this.tvEnableMixMusic = tvEnableMixMusic;
    this.tvGetApList = tvGetApList;
    this.tvGetDevInfo = tvGetDevInfo;
    this.tvGetEqList = tvGetEqList;
    this.tvGetFeatureSupport = tvGetFeatureSupport;
    this.tvGetOtaAccessPoint = tvGetOtaAccessPoint;
    this.tvGetSmartBtnConfig = tvGetSmartBtnConfig;
    this.tvGetSoundscapeV2Config = tvGetSoundscapeV2Config;
    this.tvGetSoundscapeV2State = tvGetSoundscapeV2State;
    this.tvGetVolume = tvGetVolume;
    this.tvSetCastGroup = tvSetCastGroup;
    this.tvSetDevInfo = tvSetDevInfo;
    this.tvSetSmartBtnConfig = tvSetSmartBtnConfig;
    this.tvSetSoundscapeV2Config = tvSetSoundscapeV2Config;
  }

  public abstract void setViewModel(@Nullable DashboardDialogViewModel viewModel);

  public abstract void setDialog(@Nullable DebugDashboardDialog dialog);

  @Nullable
  public DashboardDialogViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public DebugDashboardDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static LayoutDebugOneDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDebugOneDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated root is added to
    // the given parent.
    return ViewDataBinding.<LayoutDebugOneDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_one_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDebugOneDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDebugOneDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns a detached view. Layout
    // parameters from a parent are not applied to its root.
    return ViewDataBinding.<LayoutDebugOneDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_one_dashboard, null, false, component);
  }

  @NonNull
  public static LayoutDebugOneDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDebugOneDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from this layout resource and casts the result
    // to this binding type.
    return (LayoutDebugOneDashboardBinding)bind(component, view, R.layout.layout_debug_one_dashboard);
  }
}
