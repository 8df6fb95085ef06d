/*
 * Declares the binding for the dialog_moment_ota_guide layout: typed fields for the close button,
 * device image, title and version text, plus two bindable variables, a device and the owning
 * OTAGuideDialog. The setters are abstract and are filled in by DialogMomentOtaGuideBindingImpl,
 * which stores the variable, marks it dirty and schedules a rebind; the getters just read the
 * protected fields. Every inflate and bind overload ends in ViewDataBinding, using the default
 * binding component unless one is given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.moment.OTAGuideDialog;

public abstract class DialogMomentOtaGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Written by setDevice in the Impl, which also flags it for rebinding; assigning the field
   * directly would change no view.
   */
  @Bindable
  protected OneDevice mDevice;

  @Bindable
  protected OTAGuideDialog mDialog;

  /**
   * _localFieldCount is how many observable values the subclass tracks; the Impl passes 1, its
   * slot for the dialog's version LiveData.
   */
  protected DialogMomentOtaGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView ivDevice, TextView tvTitle, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivDevice = ivDevice;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  public abstract void setDevice(@Nullable OneDevice device);

  @Nullable
  public OneDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static DialogMomentOtaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentOtaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMomentOtaGuideBinding>inflateInternal(inflater, R.layout.dialog_moment_ota_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMomentOtaGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentOtaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMomentOtaGuideBinding>inflateInternal(inflater, R.layout.dialog_moment_ota_guide, null, false, component);
  }

  @NonNull
  public static DialogMomentOtaGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentOtaGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind, which returns the binding for a view inflated from this
    // layout; the cast relies on the layout id matching.
    return (DialogMomentOtaGuideBinding)bind(component, view, R.layout.dialog_moment_ota_guide);
  }

  public abstract void setDialog(@Nullable OTAGuideDialog dialog);

  @Nullable
  public OTAGuideDialog getDialog() {
    return mDialog;
  }
}
