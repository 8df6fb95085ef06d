/*
 * Abstract binding for the volume-row layout, exposing the icVolumeDown and icVolumeUp image views
 * and a bindable click listener kept in mListener. The static inflate overloads build
 * R.layout.item_remote_controller_volume through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). setListener is abstract so the concrete subclass can
 * record its dirty bit and request a rebind, while getListener only returns the field.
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

public abstract class ItemRemoteControllerVolumeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icVolumeDown;

  @NonNull
  public final ImageView icVolumeUp;

  /**
   * Bindable, so a subclass that calls notifyPropertyChanged with this property's id tells
   * observers the listener changed.
   */
  @Bindable
  protected IRemoteControllerClickListener mListener;

  protected ItemRemoteControllerVolumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icVolumeDown, ImageView icVolumeUp) {
    // _localFieldCount is how many observable fields the subclass tracks; the volume subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icVolumeDown = icVolumeDown;
    this.icVolumeUp = icVolumeUp;
  }

  /**
   * Subclasses store the value in mListener and schedule a rebind; assigning the field directly
   * would skip that rebind.
   */
  public abstract void setListener(@Nullable IRemoteControllerClickListener listener);

  @Nullable
  public IRemoteControllerClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemRemoteControllerVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both forms inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRemoteControllerVolumeBinding>inflateInternal(inflater, R.layout.item_remote_controller_volume, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRemoteControllerVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<ItemRemoteControllerVolumeBinding>inflateInternal(inflater, R.layout.item_remote_controller_volume, null, false, component);
  }

  public static ItemRemoteControllerVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRemoteControllerVolumeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return (ItemRemoteControllerVolumeBinding)bind(component, view, R.layout.item_remote_controller_volume);
  }
}
