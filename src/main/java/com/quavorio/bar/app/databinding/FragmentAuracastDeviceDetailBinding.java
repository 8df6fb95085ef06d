/*
 * Binds the device-detail fragment layout to eleven typed view references and three bindable
 * variables: activity, fragment and view model. The static inflate and bind factories resolve the
 * layout resource and return the concrete subclass chosen by the data binding library. Callers
 * then provide variables through the abstract setters, and the rebind behaviour behind them lives
 * in that subclass. Each getter returns whatever its setter last stored, or null before a setter
 * runs.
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

import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment;
import com.quavorio.bar.app.R;
import com.quavorio.hkone.BatteryView;
import com.galsaza.view.component.ComponentButton;

public abstract class FragmentAuracastDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView btnNarrow;

  @NonNull
  public final ComponentButton howToRemove;

  @NonNull
  public final ImageView icQuitting;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ConstraintLayout layoutBtnQuit;

  @NonNull
  public final ConstraintLayout layoutDeviceDetail;

  @NonNull
  public final ConstraintLayout layoutDeviceImg;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceName2;

  @NonNull
  public final TextView tvQuitting;

  /**
   * The three bindable fields are protected so the subclass setters can store them; the matching
   * getters return them unchanged.
   */
  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected AuraCastDeviceDetailFragment mFragment;

  @Bindable
  protected AuraCastViewModel mViewModel;

  /**
   * The subclass passes views found in the inflated hierarchy, and each is kept in a final field.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentAuracastDeviceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BatteryView batteryView, ImageView btnNarrow,
      ComponentButton howToRemove, ImageView icQuitting, ImageView ivDevice,
      ConstraintLayout layoutBtnQuit, ConstraintLayout layoutDeviceDetail,
      ConstraintLayout layoutDeviceImg, TextView tvDeviceName, TextView tvDeviceName2,
      TextView tvQuitting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.btnNarrow = btnNarrow;
    this.howToRemove = howToRemove;
    this.icQuitting = icQuitting;
    this.ivDevice = ivDevice;
    this.layoutBtnQuit = layoutBtnQuit;
    this.layoutDeviceDetail = layoutDeviceDetail;
    this.layoutDeviceImg = layoutDeviceImg;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceName2 = tvDeviceName2;
    this.tvQuitting = tvQuitting;
  }

  public abstract void setActivity(@Nullable AuraCastActivity activity);

  public abstract void setFragment(@Nullable AuraCastDeviceDetailFragment fragment);

  public abstract void setViewModel(@Nullable AuraCastViewModel viewModel);

  @Nullable
  public AuraCastActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public AuraCastDeviceDetailFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public AuraCastViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAuracastDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new hierarchy to root; false uses root only for layout
    // parameters, matching LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuracastDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuracastDeviceDetailBinding>inflateInternal(inflater, R.layout.fragment_auracast_device_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuracastDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuracastDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // container.
    return ViewDataBinding.<FragmentAuracastDeviceDetailBinding>inflateInternal(inflater, R.layout.fragment_auracast_device_detail, null, false, component);
  }

  @NonNull
  public static FragmentAuracastDeviceDetailBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_auracast_device_detail; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuracastDeviceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout id to this binding class.
    return (FragmentAuracastDeviceDetailBinding)bind(component, view, R.layout.fragment_auracast_device_detail);
  }
}
