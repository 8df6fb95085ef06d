/*
 * Declares the data-binding contract for a nearby-device item: one AuracastOffView reference plus
 * four bindable variables, an activity, a device, a fragment and a view model. Each getter returns
 * its protected field, and each setter is abstract and left to a subclass. Inflating goes through
 * ViewDataBinding.inflateInternal with the item_auracast_nearby_device layout, and bind wraps a
 * view inflated elsewhere.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment;
import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.hkone.AuracastOffView;

public abstract class ItemAuracastNearbyDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AuracastOffView auraCastOffView;

  /**
   * Starts as null as a Java field default; getActivity returns whatever it currently holds.
   */
  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected BaseDevice mDevice;

  @Bindable
  protected AuraCastAddSpeakersFragment mFragment;

  @Bindable
  protected AuraCastViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; this class keeps only the one view
   * reference.
   */
  protected ItemAuracastNearbyDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AuracastOffView auraCastOffView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auraCastOffView = auraCastOffView;
  }

  public abstract void setActivity(@Nullable AuraCastActivity activity);

  @Nullable
  public AuraCastActivity getActivity() {
    return mActivity;
  }

  public abstract void setDevice(@Nullable BaseDevice device);

  @Nullable
  public BaseDevice getDevice() {
    return mDevice;
  }

  public abstract void setFragment(@Nullable AuraCastAddSpeakersFragment fragment);

  @Nullable
  public AuraCastAddSpeakersFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable AuraCastViewModel viewModel);

  @Nullable
  public AuraCastViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAuracastNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), so callers without a binding component can skip
    // the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_auracast_nearby_device and returns its binding typed as this class.
    return ViewDataBinding.<ItemAuracastNearbyDeviceBinding>inflateInternal(inflater, R.layout.item_auracast_nearby_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuracastNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached with no parent layout
    // params.
    return ViewDataBinding.<ItemAuracastNearbyDeviceBinding>inflateInternal(inflater, R.layout.item_auracast_nearby_device, null, false, component);
  }

  @NonNull
  public static ItemAuracastNearbyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastNearbyDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type throws ClassCastException if the binding found for the view is of
    // another class.
    return (ItemAuracastNearbyDeviceBinding)bind(component, view, R.layout.item_auracast_nearby_device);
  }
}
