/*
 * Declares the data-binding class for the multichannel calibrating layout. It exposes four typed
 * views, one of them a MultiChannelSpeakerView, and two bindable variables: the fragment and a
 * MultichannelViewModel. The static inflate and bind methods resolve this layout through
 * ViewDataBinding, passing the default data-binding component unless one is supplied. setFragment
 * and setViewModel are abstract, so the concrete binding those factories return decides how a new
 * value is stored and when the views refresh.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.MultiChannelSpeakerView;
import com.quavorio.multichannel.MultichannelCalibratingFragment;
import com.quavorio.multichannel.MultichannelViewModel;

public abstract class FragmentMultichannelCalibratingBinding extends ViewDataBinding {
  @NonNull
  public final MultiChannelSpeakerView image;

  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView title;

  /**
   * Read by getFragment; protected so a subclass can assign it in setFragment.
   */
  @Bindable
  protected MultichannelCalibratingFragment mFragment;

  /**
   * Second bindable variable, held independently of mFragment; either may be null.
   */
  @Bindable
  protected MultichannelViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected FragmentMultichannelCalibratingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiChannelSpeakerView image, LinearLayout itemRootLayout,
      ImageView ivLoading, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.itemRootLayout = itemRootLayout;
    this.ivLoading = ivLoading;
    this.title = title;
  }

  @NonNull
  public static FragmentMultichannelCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultichannelCalibratingBinding>inflateInternal(inflater, R.layout.fragment_multichannel_calibrating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultichannelCalibratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelCalibratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentMultichannelCalibratingBinding>inflateInternal(inflater, R.layout.fragment_multichannel_calibrating, null, false, component);
  }

  public static FragmentMultichannelCalibratingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultichannelCalibratingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout through the binding class registered for its
    // layout id.
    return (FragmentMultichannelCalibratingBinding)bind(component, view, R.layout.fragment_multichannel_calibrating);
  }

  @Nullable
  public MultichannelCalibratingFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable MultichannelCalibratingFragment fragment);

  @Nullable
  public MultichannelViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setFragment; getViewModel returns whatever value the subclass stored in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable MultichannelViewModel viewModel);
}
