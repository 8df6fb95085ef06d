/*
 * Declares the binding type for the BLE device-selection layout. It exposes the button, device
 * image, list container, RecyclerView and title as final fields, along with fragment and
 * view-model variables. Static inflate and bind factories hand the layout id to ViewDataBinding,
 * using the default component when none is given. Subclasses provide the variable setters.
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
import com.quavorio.btstereopair.BTStereoPairSelectBLEFragment;
import com.quavorio.btstereopair.BTStereoPairViewModel;
import com.galsaza.view.component.ComponentButton;

public abstract class FragmentBtStereoPairSelectBleBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnNext;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ConstraintLayout layoutDeviceListContainer;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Exposed through getFragment; only the subclass setter assigns it.
   */
  @Bindable
  protected BTStereoPairSelectBLEFragment mFragment;

  @Bindable
  protected BTStereoPairViewModel mViewModel;

  protected FragmentBtStereoPairSelectBleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnNext, ImageView ivDevice,
      ConstraintLayout layoutDeviceListContainer, RecyclerView recycleView, TextView tvTitle) {
    // _localFieldCount tells the base class how many observed slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivDevice = ivDevice;
    this.layoutDeviceListContainer = layoutDeviceListContainer;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setFragment(@Nullable BTStereoPairSelectBLEFragment fragment);

  @Nullable
  public BTStereoPairSelectBLEFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable BTStereoPairViewModel viewModel);

  @Nullable
  public BTStereoPairViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBtStereoPairSelectBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairSelectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view
    // itself.
    return ViewDataBinding.<FragmentBtStereoPairSelectBleBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_select_ble, null, false, component);
  }

  @NonNull
  public static FragmentBtStereoPairSelectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairSelectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoPairSelectBleBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_select_ble, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBtStereoPairSelectBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairSelectBleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view of this layout and casts the result.
    return (FragmentBtStereoPairSelectBleBinding)bind(component, view, R.layout.fragment_bt_stereo_pair_select_ble);
  }
}
