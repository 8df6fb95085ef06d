/*
 * Abstract binding for the dialog_music_service_double_confirm layout. It exposes no view fields
 * and holds two bindable values, a OneDevice and a MusicServiceDoubleConfirmDialog, which a
 * subclass applies to the views. The inflate overloads build the tree from the layout resource,
 * and the bind overloads attach to a tree already inflated from that layout; all of them go
 * through ViewDataBinding. The setters are abstract so the subclass can mark which value changed
 * before rebinding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.music.service.MusicServiceDoubleConfirmDialog;

public abstract class DialogMusicServiceDoubleConfirmBinding extends ViewDataBinding {
  /**
   * The subclass hands this to a binding adapter for the text view. Null is passed on unchanged.
   */
  @Bindable
  protected OneDevice mDevice;

  /**
   * Receives the two button clicks through the subclass; a null value makes those clicks do
   * nothing.
   */
  @Bindable
  protected MusicServiceDoubleConfirmDialog mDialog;

  /**
   * No views are taken here, since every view of this layout is held privately by the subclass.
   */
  protected DialogMusicServiceDoubleConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDevice(@Nullable OneDevice device);

  @Nullable
  public OneDevice getDevice() {
    return mDevice;
  }

  public abstract void setDialog(@Nullable MusicServiceDoubleConfirmDialog dialog);

  @Nullable
  public MusicServiceDoubleConfirmDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogMusicServiceDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicServiceDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMusicServiceDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_music_service_double_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMusicServiceDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicServiceDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree unattached.
    return ViewDataBinding.<DialogMusicServiceDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_music_service_double_confirm, null, false, component);
  }

  public static DialogMusicServiceDoubleConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMusicServiceDoubleConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (DialogMusicServiceDoubleConfirmBinding)bind(component, view, R.layout.dialog_music_service_double_confirm);
  }
}
