/*
 * Declares the data-binding class for the dialog_disconnected_during_tuning layout. It has public
 * fields for two buttons, a demo image and a title, plus a DisconnectDuringTuningDialog variable
 * whose setter a subclass provides. Every inflate and bind overload passes this layout id to
 * ViewDataBinding and returns the result typed as this class. When no component is given,
 * DataBindingUtil's default component is used.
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
import com.quavorio.calibration.DisconnectDuringTuningDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogDisconnectedDuringTuningBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnNegative;

  @NonNull
  public final ComponentButton btnPositive;

  @NonNull
  public final ImageView imgDemo;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected DisconnectDuringTuningDialog mDialog;

  protected DialogDisconnectedDuringTuningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnNegative, ComponentButton btnPositive,
      ImageView imgDemo, TextView tvTitle) {
    // The field count is the number of observable values the subclass watches for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgDemo = imgDemo;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable DisconnectDuringTuningDialog dialog);

  @Nullable
  public DisconnectDuringTuningDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogDisconnectedDuringTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent, if given, supplies only layout parameters for the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisconnectedDuringTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDisconnectedDuringTuningBinding>inflateInternal(inflater, R.layout.dialog_disconnected_during_tuning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisconnectedDuringTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisconnectedDuringTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller must add the root to a window or
    // container.
    return ViewDataBinding.<DialogDisconnectedDuringTuningBinding>inflateInternal(inflater, R.layout.dialog_disconnected_during_tuning, null, false, component);
  }

  public static DialogDisconnectedDuringTuningBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDisconnectedDuringTuningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and this layout id to ViewDataBinding.bind and casts the result to this type.
    return (DialogDisconnectedDuringTuningBinding)bind(component, view, R.layout.dialog_disconnected_during_tuning);
  }
}
