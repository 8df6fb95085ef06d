/*
 * Declares the typed view fields and the dialog variable for the
 * dialog_effect_lab_pitch_shifter_confirm layout, and leaves setDialog to the subclass that wires
 * clicks to the dialog. Every static inflate and bind overload goes through ViewDataBinding with
 * that layout id. When no component is passed, they use DataBindingUtil's default component, and
 * the library creates the binding object returned.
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
import com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogEffectLabPitchShifterConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton cancel;

  @NonNull
  public final ComponentButton confirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;

  /**
   * This is the dialog that the subclass's click handlers call. While it is null, those clicks are
   * ignored; getDialog returns it as stored.
   */
  @Bindable
  protected TurnOffPitchShifterConfirmDialog mDialog;

  /**
   * The views are stored as given. The subclass passes bindings slots 2, 3, 1 and 4 for cancel,
   * confirm, ivClose and title, so the parameter order here must stay in step with it.
   */
  protected DialogEffectLabPitchShifterConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton cancel, ComponentButton confirm, ImageView ivClose,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.ivClose = ivClose;
    this.title = title;
  }

  public abstract void setDialog(@Nullable TurnOffPitchShifterConfirmDialog dialog);

  @Nullable
  public TurnOffPitchShifterConfirmDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogEffectLabPitchShifterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEffectLabPitchShifterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed on to inflation, so with true the inflated layout is added to root.
    return ViewDataBinding.<DialogEffectLabPitchShifterConfirmBinding>inflateInternal(inflater, R.layout.dialog_effect_lab_pitch_shifter_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEffectLabPitchShifterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEffectLabPitchShifterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not resolved against a parent.
    return ViewDataBinding.<DialogEffectLabPitchShifterConfirmBinding>inflateInternal(inflater, R.layout.dialog_effect_lab_pitch_shifter_confirm, null, false, component);
  }

  public static DialogEffectLabPitchShifterConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEffectLabPitchShifterConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view; the cast assumes
    // it is this type.
    return (DialogEffectLabPitchShifterConfirmBinding)bind(component, view, R.layout.dialog_effect_lab_pitch_shifter_confirm);
  }
}
