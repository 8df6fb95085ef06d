/*
 * Abstract base for a layout with BT and TV ImageViews and a bindable
 * IRemoteControllerClickListener; a concrete subclass implements setListener and the view updates.
 * The static methods create the binding through ViewDataBinding. The short overloads use
 * DataBindingUtil's default component, and the deprecated ones accept a component explicitly.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.control.controller.IRemoteControllerClickListener;

public abstract class ItemRemoteControllerTvBtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icBt;

  @NonNull
  public final ImageView icTv;

  /**
   * Stored by the setListener override and returned by getListener.
   */
  @Bindable
  protected IRemoteControllerClickListener mListener;

  /**
   * Both images are found by the caller and passed in, and _localFieldCount goes to the base
   * unchanged.
   */
  protected ItemRemoteControllerTvBtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView icBt, @NonNull ImageView icTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBt = icBt;
    this.icTv = icTv;
  }

  public abstract void setListener(@Nullable IRemoteControllerClickListener listener);

  @Nullable
  public IRemoteControllerClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemRemoteControllerTvBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerTvBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_remote_controller_tv_bt and returns the binding typed as this
    // class.
    return ViewDataBinding.<ItemRemoteControllerTvBtBinding>inflateInternal(inflater, R.layout.item_remote_controller_tv_bt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRemoteControllerTvBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerTvBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the returned root is detached.
    return ViewDataBinding.<ItemRemoteControllerTvBtBinding>inflateInternal(inflater, R.layout.item_remote_controller_tv_bt, null, false, component);
  }

  public static ItemRemoteControllerTvBtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRemoteControllerTvBtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (ItemRemoteControllerTvBtBinding)bind(component, view, R.layout.item_remote_controller_tv_bt);
  }
}
