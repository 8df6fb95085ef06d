/*
 * Base binding for fragment_bt_stereo_flash_calibrating, holding the image view and the item root
 * layout plus bindable fragment and view model references that subclasses fill in through the
 * abstract setters. Every inflate overload ends in inflateInternal with this layout id and uses
 * the default component when none is given. bind casts the base class lookup result to this type.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.btstereopair.BTStereoPairCalibratingFragment;
import com.quavorio.btstereopair.BTStereoPairViewModel;

public abstract class FragmentBtStereoFlashCalibratingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemRootLayout;

  @Bindable
  protected BTStereoPairCalibratingFragment mFragment;

  @Bindable
  protected BTStereoPairViewModel mViewModel;

  /**
   * The views arrive already resolved, and _localFieldCount is the number of observable slots the
   * subclass will use.
   */
  protected FragmentBtStereoFlashCalibratingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, LinearLayout itemRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.itemRootLayout = itemRootLayout;
  }

  /**
   * Whether storing a value also triggers a rebind is left to the implementation.
   */
  public abstract void setFragment(@Nullable BTStereoPairCalibratingFragment fragment);

  public abstract void setViewModel(@Nullable BTStereoPairViewModel viewModel);

  @Nullable
  public BTStereoPairCalibratingFragment getFragment() {
    // This is null until a subclass setter stores a fragment.
    return mFragment;
  }

  @Nullable
  public BTStereoPairViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBtStereoFlashCalibratingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBtStereoFlashCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoFlashCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, the inflated view is returned without being
    // added to root.
    return ViewDataBinding.<FragmentBtStereoFlashCalibratingBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_flash_calibrating, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoFlashCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoFlashCalibratingBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_flash_calibrating, null, false, component);
  }

  public static FragmentBtStereoFlashCalibratingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBtStereoFlashCalibratingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_bt_stereo_flash_calibrating.
    return (FragmentBtStereoFlashCalibratingBinding)bind(component, view, R.layout.fragment_bt_stereo_flash_calibrating);
  }
}
