/*
 * Declares the binding type for the dialog_ambient_sound_file_error_tip layout. It exposes the
 * cancel button and content text view as public fields and holds an AmbientSoundFileErrorTipDialog
 * in mDialog. The static inflate and bind methods build instances from a LayoutInflater or an
 * existing view, and subclasses implement setDialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundFileErrorTipDialog;

public abstract class DialogAmbientSoundFileErrorTipBinding extends ViewDataBinding {
  /**
   * Final and non-null: assigned once in the constructor from the views the subclass maps.
   */
  @NonNull
  public final ComponentButton btnCancel;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected AmbientSoundFileErrorTipDialog mDialog;

  protected DialogAmbientSoundFileErrorTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnCancel, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogAmbientSoundFileErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAmbientSoundFileErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAmbientSoundFileErrorTipBinding>inflateInternal(inflater, R.layout.dialog_ambient_sound_file_error_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAmbientSoundFileErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAmbientSoundFileErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached and no parent is given, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogAmbientSoundFileErrorTipBinding>inflateInternal(inflater, R.layout.dialog_ambient_sound_file_error_tip, null, false, component);
  }

  @NonNull
  public static DialogAmbientSoundFileErrorTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAmbientSoundFileErrorTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from dialog_ambient_sound_file_error_tip; the layout id
    // selects which binding is built.
    return (DialogAmbientSoundFileErrorTipBinding)bind(component, view, R.layout.dialog_ambient_sound_file_error_tip);
  }

  public abstract void setDialog(@Nullable AmbientSoundFileErrorTipDialog dialog);

  @Nullable
  public AmbientSoundFileErrorTipDialog getDialog() {
    // Returns null until a dialog has been set.
    return mDialog;
  }
}
