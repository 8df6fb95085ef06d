/*
 * Declares the typed holder for the dialog_adjust_frequency layout: five view fields plus one
 * bindable AdjustFrequencyDialog variable. Every static inflate and bind method ends in the data
 * binding library's inflateInternal or bind with this layout id, and the library creates the
 * concrete subclass. That subclass also supplies setDialog.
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
import com.quavorio.radio.AdjustFrequencyDialog;
import com.quavorio.radio.LoopScaleView;
import com.galsaza.view.component.ComponentButton;

/**
 * Abstract because setDialog and the rebinding logic live in the concrete subclass that the
 * library creates for this layout.
 */
public abstract class DialogAdjustFrequencyBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnOk;

  @NonNull
  public final ImageView ivFrequencyHandyMinus;

  @NonNull
  public final ImageView ivFrequencyHandyPlus;

  @NonNull
  public final LoopScaleView loopScaleView;

  @NonNull
  public final TextView tvFrequencyNumber;

  /**
   * Returned by getDialog and read by the subclass's click handlers when a click happens; the
   * subclass's setDialog writes it.
   */
  @Bindable
  protected AdjustFrequencyDialog mDialog;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected DialogAdjustFrequencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnOk, ImageView ivFrequencyHandyMinus, ImageView ivFrequencyHandyPlus,
      LoopScaleView loopScaleView, TextView tvFrequencyNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivFrequencyHandyMinus = ivFrequencyHandyMinus;
    this.ivFrequencyHandyPlus = ivFrequencyHandyPlus;
    this.loopScaleView = loopScaleView;
    this.tvFrequencyNumber = tvFrequencyNumber;
  }

  public abstract void setDialog(@Nullable AdjustFrequencyDialog dialog);

  @Nullable
  public AdjustFrequencyDialog getDialog() {
    return mDialog;
  }

  /**
   * Passes the default binding component, so callers need not supply one.
   */
  @NonNull
  public static DialogAdjustFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdjustFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step; the cast holds because this layout id maps
    // to a subclass of this class.
    return ViewDataBinding.<DialogAdjustFrequencyBinding>inflateInternal(inflater, R.layout.dialog_adjust_frequency, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdjustFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdjustFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and no attachment.
    return ViewDataBinding.<DialogAdjustFrequencyBinding>inflateInternal(inflater, R.layout.dialog_adjust_frequency, null, false, component);
  }

  public static DialogAdjustFrequencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdjustFrequencyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from dialog_adjust_frequency; the cast depends on
    // that layout.
    return (DialogAdjustFrequencyBinding)bind(component, view, R.layout.dialog_adjust_frequency);
  }
}
