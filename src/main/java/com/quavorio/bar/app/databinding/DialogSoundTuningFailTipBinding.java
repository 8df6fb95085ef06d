/*
 * Holds the btnClose and tvTitle views of the dialog_sound_tuning_fail_tip layout together with
 * the SoundTuningFailTipDialog variable they are bound to, and supplies static inflate and bind
 * factories for that layout. Each overload without a component argument forwards DataBindingUtil's
 * default component. The others pass R.layout.dialog_sound_tuning_fail_tip to ViewDataBinding's
 * helpers and return the concrete subclass, which implements setDialog and attaches the click
 * listeners.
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
import com.quavorio.multichannel.SoundTuningFailTipDialog;

public abstract class DialogSoundTuningFailTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The bound dialog, replaced only through setDialog; while it is null, both buttons do nothing.
   */
  @Bindable
  protected SoundTuningFailTipDialog mDialog;

  protected DialogSoundTuningFailTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable SoundTuningFailTipDialog dialog);

  @Nullable
  public SoundTuningFailTipDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogSoundTuningFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSoundTuningFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSoundTuningFailTipBinding>inflateInternal(inflater, R.layout.dialog_sound_tuning_fail_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSoundTuningFailTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSoundTuningFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller receives a detached root to place itself.
    return ViewDataBinding.<DialogSoundTuningFailTipBinding>inflateInternal(inflater, R.layout.dialog_sound_tuning_fail_tip, null, false, component);
  }

  public static DialogSoundTuningFailTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSoundTuningFailTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout's id and casts the result.
    return (DialogSoundTuningFailTipBinding)bind(component, view, R.layout.dialog_sound_tuning_fail_tip);
  }
}
