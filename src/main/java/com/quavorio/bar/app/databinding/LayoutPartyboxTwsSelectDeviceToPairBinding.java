/*
 * Gives typed access to the device-selection layout: the next button, the devices container and
 * the contents title as final fields. Activity, adapter and view-model variables sit in protected
 * fields that the abstract setters fill and the getters return. Static inflate and bind methods
 * create or wrap this layout through ViewDataBinding, with the shorter overloads supplying
 * DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.NearbyDevicesAdapter;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutPartyboxTwsSelectDeviceToPairBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnNext;

  @NonNull
  public final FrameLayout layoutDevices;

  @NonNull
  public final TextView tvContentsTitle;

  @Bindable
  protected PartyBoxTwsActivity mActivity;

  @Bindable
  protected NearbyDevicesAdapter mAdapter;

  @Bindable
  protected PartyBoxTwsViewModel mViewModel;

  /**
   * The subclass supplies the three views it located and its observable-slot count, which goes
   * straight to the base.
   */
  protected LayoutPartyboxTwsSelectDeviceToPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnNext, FrameLayout layoutDevices,
      TextView tvContentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.layoutDevices = layoutDevices;
    this.tvContentsTitle = tvContentsTitle;
  }

  /**
   * Implementations store into mActivity; the getter below returns that field.
   */
  public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

  /**
   * Implementations keep the value in mAdapter and bind it to the layout's list view; null is
   * allowed.
   */
  public abstract void setAdapter(@Nullable NearbyDevicesAdapter adapter);

  /**
   * Implementations store into mViewModel, the field getViewModel reads.
   */
  public abstract void setViewModel(@Nullable PartyBoxTwsViewModel viewModel);

  @Nullable
  public PartyBoxTwsActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public NearbyDevicesAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public PartyBoxTwsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutPartyboxTwsSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsSelectDeviceToPairBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_select_device_to_pair, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the returned root itself.
   */
  @NonNull
  public static LayoutPartyboxTwsSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsSelectDeviceToPairBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_select_device_to_pair, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, with the default component.
   */
  public static LayoutPartyboxTwsSelectDeviceToPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartyboxTwsSelectDeviceToPairBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPartyboxTwsSelectDeviceToPairBinding)bind(component, view, R.layout.layout_partybox_tws_select_device_to_pair);
  }
}
