/*
 * Abstract base for a single remote control button bound to three variables: the command it sends,
 * the drawable it shows and the listener that receives the command. It exposes no view fields; the
 * concrete subclass keeps its views private and implements the three setters. The static methods
 * inflate or bind item_remote_controller_common through ViewDataBinding.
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
import com.quavorio.control.controller.EnumRemoteControllerCmd;
import com.quavorio.control.controller.IRemoteControllerClickListener;

public abstract class ItemRemoteControllerCommonBinding extends ViewDataBinding {
  /**
   * Passed to the listener when the button is tapped, and may be null.
   */
  @Bindable
  protected EnumRemoteControllerCmd mCommand;

  /**
   * A primitive int that stays 0 until setDrawableRes is called.
   */
  @Bindable
  protected int mDrawableRes;

  /**
   * Read by getListener and set by the subclass setter.
   */
  @Bindable
  protected IRemoteControllerClickListener mListener;

  /**
   * No views are passed up, unlike the bases that carry named image fields.
   */
  protected ItemRemoteControllerCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCommand(@Nullable EnumRemoteControllerCmd command);

  @Nullable
  public EnumRemoteControllerCmd getCommand() {
    return mCommand;
  }

  public abstract void setDrawableRes(int drawableRes);

  public int getDrawableRes() {
    return mDrawableRes;
  }

  public abstract void setListener(@Nullable IRemoteControllerClickListener listener);

  @Nullable
  public IRemoteControllerClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemRemoteControllerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_remote_controller_common and returns the binding typed as this
    // class.
    return ViewDataBinding.<ItemRemoteControllerCommonBinding>inflateInternal(inflater, R.layout.item_remote_controller_common, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRemoteControllerCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the root.
    return ViewDataBinding.<ItemRemoteControllerCommonBinding>inflateInternal(inflater, R.layout.item_remote_controller_common, null, false, component);
  }

  public static ItemRemoteControllerCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRemoteControllerCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (ItemRemoteControllerCommonBinding)bind(component, view, R.layout.item_remote_controller_common);
  }
}
