/*
 * Declares the view fields and bindable variables for one row of the OTA device list, plus static
 * factories that inflate or attach the row layout and return the concrete binding. Callers get an
 * instance from inflate or bind, then hand it a device, a fragment and a view model. The concrete
 * subclass decides which of those variables actually redraw the row. View fields are fixed at
 * construction for the binding's life, while the three variables can be replaced at any time
 * through their setters.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.PartyLightGroupOtaDialog;
import com.quavorio.PartyLightGroupOtaDialogViewModel;
import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.PartyLightDevice;

/**
 * Abstract so that the row's view references can be public final fields here, while the reaction
 * to a changed variable lives in the subclass.
 */
public abstract class LayoutPartylightOtaItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivIconBle;

  @NonNull
  public final ImageView ivIconWifi;

  @NonNull
  public final ConstraintLayout layoutDeviceDetail;

  @NonNull
  public final ConstraintLayout layoutDeviceImg;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final LinearLayout layoutOnlineStatus;

  @NonNull
  public final TextView tvBleAddress;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvOtaStatus;

  @NonNull
  public final TextView tvPid;

  @NonNull
  public final TextView tvUuid;

  /**
   * Written only by the subclass setters; each getter below returns whatever was last set, which
   * is null until a caller sets it.
   */
  @Bindable
  protected PartyLightGroupOtaDialog mFragment;

  @Bindable
  protected PartyLightDevice mDevice;

  @Bindable
  protected PartyLightGroupOtaDialogViewModel mViewModel;

  /**
   * The subclass pulls each view out of the inflated layout and passes it in this exact parameter
   * order; _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected LayoutPartylightOtaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, ImageView ivIconBle, ImageView ivIconWifi,
      ConstraintLayout layoutDeviceDetail, ConstraintLayout layoutDeviceImg,
      LinearLayout layoutDeviceInfo, LinearLayout layoutOnlineStatus, TextView tvBleAddress,
      TextView tvMacAddress, TextView tvModelName, TextView tvOtaStatus, TextView tvPid,
      TextView tvUuid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.ivIconBle = ivIconBle;
    this.ivIconWifi = ivIconWifi;
    this.layoutDeviceDetail = layoutDeviceDetail;
    this.layoutDeviceImg = layoutDeviceImg;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutOnlineStatus = layoutOnlineStatus;
    this.tvBleAddress = tvBleAddress;
    this.tvMacAddress = tvMacAddress;
    this.tvModelName = tvModelName;
    this.tvOtaStatus = tvOtaStatus;
    this.tvPid = tvPid;
    this.tvUuid = tvUuid;
  }

  public abstract void setFragment(@Nullable PartyLightGroupOtaDialog fragment);

  @Nullable
  public PartyLightGroupOtaDialog getFragment() {
    return mFragment;
  }

  public abstract void setDevice(@Nullable PartyLightDevice device);

  @Nullable
  public PartyLightDevice getDevice() {
    return mDevice;
  }

  public abstract void setViewModel(@Nullable PartyLightGroupOtaDialogViewModel viewModel);

  @Nullable
  public PartyLightGroupOtaDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the row takes its layout params
   * from root without being added to it, which is the usual case inside a list adapter.
   */
  @NonNull
  public static LayoutPartylightOtaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartylightOtaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartylightOtaItemBinding>inflateInternal(inflater, R.layout.layout_partylight_ota_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from one.
   */
  @NonNull
  public static LayoutPartylightOtaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartylightOtaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartylightOtaItemBinding>inflateInternal(inflater, R.layout.layout_partylight_ota_item, null, false, component);
  }

  /**
   * For a view already inflated from the row layout; the base result is cast to this binding type.
   */
  public static LayoutPartylightOtaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartylightOtaItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPartylightOtaItemBinding)bind(component, view, R.layout.layout_partylight_ota_item);
  }
}
