/*
 * Declares the typed view handles and the bindable activity and view model for the OTA transfer
 * layout, plus static factories that inflate or bind that layout. Every factory ends in the base
 * class's inflateInternal or bind, with R.layout.layout_partybox_ota_trans. The overloads without
 * a component pass DataBindingUtil's default one. A subclass supplies the views through the
 * constructor and implements the two setters; the getters read back mActivity and mViewModel.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partybox.PartyBoxOtaActivity;
import com.quavorio.ota.partybox.PartyBoxOtaViewModel;
import com.galsaza.view.component.ComponentTextProgressBar;

public abstract class LayoutPartyboxOtaTransBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutTransInfo;

  @NonNull
  public final TextView tvDoNotTurnOffProductOrUnplugPowerCable;

  @NonNull
  public final TextView tvRemainingMinutes;

  @NonNull
  public final ComponentTextProgressBar tvTransProgress;

  @NonNull
  public final TextView tvTransferring;

  /**
   * Written only by the subclass setters; the getter returns the last value set, or null before
   * any set.
   */
  @Bindable
  protected PartyBoxOtaActivity mActivity;

  @Bindable
  protected PartyBoxOtaViewModel mViewModel;

  /**
   * The views arrive from the subclass after layout mapping, in this parameter order;
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected LayoutPartyboxOtaTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutStatus, LinearLayout layoutTransInfo,
      TextView tvDoNotTurnOffProductOrUnplugPowerCable, TextView tvRemainingMinutes,
      ComponentTextProgressBar tvTransProgress, TextView tvTransferring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutStatus = layoutStatus;
    this.layoutTransInfo = layoutTransInfo;
    this.tvDoNotTurnOffProductOrUnplugPowerCable = tvDoNotTurnOffProductOrUnplugPowerCable;
    this.tvRemainingMinutes = tvRemainingMinutes;
    this.tvTransProgress = tvTransProgress;
    this.tvTransferring = tvTransferring;
  }

  public abstract void setActivity(@Nullable PartyBoxOtaActivity Activity);

  @Nullable
  public PartyBoxOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PartyBoxOtaViewModel ViewModel);

  @Nullable
  public PartyBoxOtaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; with attachToRoot false, root is only used for layout
   * params and the view is not added to it.
   */
  @NonNull
  public static LayoutPartyboxOtaTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_partybox_ota_trans and returns its binding typed as this class.
    return ViewDataBinding.<LayoutPartyboxOtaTransBinding>inflateInternal(inflater, R.layout.layout_partybox_ota_trans, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPartyboxOtaTransBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxOtaTransBinding>inflateInternal(inflater, R.layout.layout_partybox_ota_trans, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  @NonNull
  public static LayoutPartyboxOtaTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaTransBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_partybox_ota_trans, the layout id passed
    // for the lookup.
    return (LayoutPartyboxOtaTransBinding)bind(component, view, R.layout.layout_partybox_ota_trans);
  }
}
