/*
 * Declares the view fields and the dialog variable for the data-bound undock-rear-speakers layout,
 * leaving setDialog to the concrete subclass that performs the binding. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads call ViewDataBinding's shared inflate and bind routines
 * with R.layout.dialog_undock_the_rear_speakers.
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
import com.quavorio.calibration.UndockTheRearSpeakersDialog;

public abstract class DialogUndockTheRearSpeakersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDemo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read through getDialog. It is assigned only by setDialog in the subclass, which also schedules
   * the rebind, and it is null before any call.
   */
  @Bindable
  protected UndockTheRearSpeakersDialog mDialog;

  protected DialogUndockTheRearSpeakersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView ivDemo, @NonNull TextView tvTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks. The two views come
    // from the subclass's binding array.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDemo = ivDemo;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable UndockTheRearSpeakersDialog dialog);

  @Nullable
  public UndockTheRearSpeakersDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogUndockTheRearSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUndockTheRearSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUndockTheRearSpeakersBinding>inflateInternal(inflater, R.layout.dialog_undock_the_rear_speakers, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUndockTheRearSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUndockTheRearSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates without a parent and without attaching.
    return ViewDataBinding.<DialogUndockTheRearSpeakersBinding>inflateInternal(inflater, R.layout.dialog_undock_the_rear_speakers, null, false, component);
  }

  public static DialogUndockTheRearSpeakersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUndockTheRearSpeakersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the
    // dialog_undock_the_rear_speakers layout.
    return (DialogUndockTheRearSpeakersBinding)bind(component, view, R.layout.dialog_undock_the_rear_speakers);
  }
}
