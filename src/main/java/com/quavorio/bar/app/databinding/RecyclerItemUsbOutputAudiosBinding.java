/*
 * Exposes the six views of a row in recycler_item_usb_output_audios, three ImageViews, a SeekBar
 * and two TextViews, as typed fields of a data binding class that declares no variables. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's ID, and the library constructs the concrete subclass. The overloads without a
 * component pass DataBindingUtil's default one.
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

/**
 * Binding of recycler_item_usb_output_audios: a recording row; the adapter fills the views.
 */
public abstract class RecyclerItemUsbOutputAudiosBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDel;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView tittle;

  @NonNull
  public final android.widget.TextView tvPath;

  /**
   * Called only by the subclass, with the views taken from its mapped slots 1 to 6 in the order
   * the parameters list them.
   */
  protected RecyclerItemUsbOutputAudiosBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDel, android.widget.ImageView ivShare, android.widget.ImageView ivStatus, android.widget.SeekBar seekBar, android.widget.TextView tittle, android.widget.TextView tvPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivShare = ivShare;
    this.ivStatus = ivStatus;
    this.seekBar = seekBar;
    this.tittle = tittle;
    this.tvPath = tvPath;
  }

  @NonNull
  public static RecyclerItemUsbOutputAudiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemUsbOutputAudiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemUsbOutputAudiosBinding>inflateInternal(inflater, R.layout.recycler_item_usb_output_audios, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemUsbOutputAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemUsbOutputAudiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<RecyclerItemUsbOutputAudiosBinding>inflateInternal(inflater, R.layout.recycler_item_usb_output_audios, null, false, component);
  }

  public static RecyclerItemUsbOutputAudiosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemUsbOutputAudiosBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout's ID over the given view; the cast narrows
    // the ViewDataBinding result.
    return (RecyclerItemUsbOutputAudiosBinding) bind(component, view, R.layout.recycler_item_usb_output_audios);
  }
}
