/*
 * Declares the typed binding for the unpair dialog layout: the device image, the two-button
 * control, the speaker-name text and the UnpairBtDialog that the layout calls. Every static
 * inflate and bind method resolves to layout_unpair_bt_dialog, and the overloads without a
 * component argument pass the default binding component. setDialog is left to the concrete
 * subclass.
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
import com.quavorio.oobe.UnpairBtDialog;
import com.quavorio.widget.ComponentButtonDoubleMini;

public abstract class LayoutUnpairBtDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * Bindable lets changes to this property be announced through notifyPropertyChanged.
   */
  @Bindable
  protected UnpairBtDialog mDialog;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the view references
   * are final and set once here.
   */
  protected LayoutUnpairBtDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, ComponentButtonDoubleMini layoutControl, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.tvSpeakerName = tvSpeakerName;
  }

  @NonNull
  public static LayoutUnpairBtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnpairBtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view is not added to root, but root may still
    // supply its layout parameters.
    return ViewDataBinding.<LayoutUnpairBtDialogBinding>inflateInternal(inflater, R.layout.layout_unpair_bt_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUnpairBtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnpairBtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the views are inflated detached and get no parent layout
    // parameters.
    return ViewDataBinding.<LayoutUnpairBtDialogBinding>inflateInternal(inflater, R.layout.layout_unpair_bt_dialog, null, false, component);
  }

  public static LayoutUnpairBtDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUnpairBtDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_unpair_bt_dialog.
    return (LayoutUnpairBtDialogBinding)bind(component, view, R.layout.layout_unpair_bt_dialog);
  }

  public abstract void setDialog(@Nullable UnpairBtDialog dialog);

  @Nullable
  public UnpairBtDialog getDialog() {
    return mDialog;
  }
}
