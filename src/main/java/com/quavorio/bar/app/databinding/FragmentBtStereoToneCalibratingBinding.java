/*
 * Declares the binding type for the stereo tone-calibration layout. It exposes an image view and
 * the root linear layout, plus fragment and view-model variables that subclasses set. The static
 * inflate and bind factories pass this layout's id to ViewDataBinding and fall back to the default
 * component when none is supplied.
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

public abstract class FragmentBtStereoToneCalibratingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemRootLayout;

  /**
   * Exposed through getFragment and assigned only by the subclass setter.
   */
  @Bindable
  protected BTStereoPairCalibratingFragment mFragment;

  @Bindable
  protected BTStereoPairViewModel mViewModel;

  protected FragmentBtStereoToneCalibratingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, LinearLayout itemRootLayout) {
    // _localFieldCount reserves the observed-value slots that the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.itemRootLayout = itemRootLayout;
  }

  /**
   * Implementations store the value and schedule a rebind.
   */
  public abstract void setFragment(@Nullable BTStereoPairCalibratingFragment fragment);

  @Nullable
  public BTStereoPairCalibratingFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable BTStereoPairViewModel viewModel);

  @Nullable
  public BTStereoPairViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBtStereoToneCalibratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoToneCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller has to attach the root.
    return ViewDataBinding.<FragmentBtStereoToneCalibratingBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_tone_calibrating, null, false, component);
  }

  @NonNull
  public static FragmentBtStereoToneCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoToneCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoToneCalibratingBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_tone_calibrating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBtStereoToneCalibratingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoToneCalibratingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout and casts the result to this type.
    return (FragmentBtStereoToneCalibratingBinding)bind(component, view, R.layout.fragment_bt_stereo_tone_calibrating);
  }
}
