/*
 * Declares the typed view fields and four bindable variables for the layout_oobe_first_ota layout,
 * including a nested binding for an included percent layout, and leaves the setters abstract for a
 * concrete subclass. The static inflate and bind methods pass layout_oobe_first_ota to
 * ViewDataBinding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The getters return the protected fields directly, so they
 * reflect whatever the subclass setters last stored and return null until then.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.quavorio.widget.ComponentButtonDoubleMini;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOobeFirstOtaBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnDone;

  @NonNull
  public final ComponentButton btnErrCommonUpdateLater;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView icUpToDate;

  /**
   * A separate binding object for the included layout; that layout's views are reached through
   * this field, not directly on this class.
   */
  @NonNull
  public final LayoutOobeOtaPercentingBinding includeLayoutOobeOtaPercenting;

  @NonNull
  public final ImageView ivBatteryPower;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout layoutBatteryTips;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutErrorCommon;

  /**
   * Held as a ComponentButtonDoubleMini rather than a ConstraintLayout like the other
   * layout-prefixed fields, so callers use that widget's API.
   */
  @NonNull
  public final ComponentButtonDoubleMini layoutErrorTimeout;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutUpToDate;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  /**
   * Read back through getPageChangeCallback; null until a subclass setter stores one.
   */
  @Bindable
  protected OOBEOtaPageChangeCallback mPageChangeCallback;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * Receives the views the subclass has already located, including the included-layout binding, in
   * parameter-list order. Each is stored once, since the fields are final.
   */
  protected LayoutOobeFirstOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnDone, ComponentButton btnErrCommonUpdateLater, ConstraintLayout container,
      LottieAnimationView icUpToDate, LayoutOobeOtaPercentingBinding includeLayoutOobeOtaPercenting,
      ImageView ivBatteryPower, ImageView ivDevice, ImageView ivLoading,
      ConstraintLayout layoutBatteryTips, ConstraintLayout layoutBottom,
      ConstraintLayout layoutDevice, ConstraintLayout layoutErrorCommon,
      ComponentButtonDoubleMini layoutErrorTimeout, ConstraintLayout layoutLoading,
      ConstraintLayout layoutUpToDate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnErrCommonUpdateLater = btnErrCommonUpdateLater;
    this.container = container;
    this.icUpToDate = icUpToDate;
    this.includeLayoutOobeOtaPercenting = includeLayoutOobeOtaPercenting;
    this.ivBatteryPower = ivBatteryPower;
    this.ivDevice = ivDevice;
    this.ivLoading = ivLoading;
    this.layoutBatteryTips = layoutBatteryTips;
    this.layoutBottom = layoutBottom;
    this.layoutDevice = layoutDevice;
    this.layoutErrorCommon = layoutErrorCommon;
    this.layoutErrorTimeout = layoutErrorTimeout;
    this.layoutLoading = layoutLoading;
    this.layoutUpToDate = layoutUpToDate;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  /**
   * Abstract like the other setters: storing the value, and any dirty marking or rebind, is left
   * to the subclass.
   */
  public abstract void setPageChangeCallback(@Nullable OOBEOtaPageChangeCallback pageChangeCallback);

  @Nullable
  public OOBEOtaPageChangeCallback getPageChangeCallback() {
    return mPageChangeCallback;
  }

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOobeFirstOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the tree is added to root
    // during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeFirstOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeFirstOtaBinding>inflateInternal(inflater, R.layout.layout_oobe_first_ota, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeFirstOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeFirstOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the tree detached, with no parent layout params.
    return ViewDataBinding.<LayoutOobeFirstOtaBinding>inflateInternal(inflater, R.layout.layout_oobe_first_ota, null, false, component);
  }

  @NonNull
  public static LayoutOobeFirstOtaBinding bind(@NonNull View view) {
    // Binds an already inflated tree with the default component, for views not created through
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeFirstOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from layout_oobe_first_ota, because the bind call is
    // keyed by that layout id.
    return (LayoutOobeFirstOtaBinding)bind(component, view, R.layout.layout_oobe_first_ota);
  }
}
