/*
 * Binding base class that exposes the four views of the layout_in_party_device_side2 layout as
 * typed final fields and offers static factories to create it. The inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, while bind wraps a view that is already
 * inflated. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the ones that take it. The concrete subclass finds the
 * views and passes them to the constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class LayoutInPartyDeviceSide2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView icBroadcaster;

  @NonNull
  public final ImageView icDevice;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView tvCrc;

  /**
   * Receives views the subclass has already found. _localFieldCount is the number of observable
   * fields the binding tracks, and it goes straight to ViewDataBinding.
   */
  protected LayoutInPartyDeviceSide2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icBroadcaster, ImageView icDevice, ImageView imgBackground, TextView tvCrc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBroadcaster = icBroadcaster;
    this.icDevice = icDevice;
    this.imgBackground = imgBackground;
    this.tvCrc = tvCrc;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. root may also be null, and then
   * no parent supplies layout parameters.
   */
  @NonNull
  public static LayoutInPartyDeviceSide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInPartyDeviceSide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInPartyDeviceSide2Binding>inflateInternal(inflater, R.layout.layout_in_party_device_side2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInPartyDeviceSide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInPartyDeviceSide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<LayoutInPartyDeviceSide2Binding>inflateInternal(inflater, R.layout.layout_in_party_device_side2, null, false, component);
  }

  public static LayoutInPartyDeviceSide2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInPartyDeviceSide2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_in_party_device_side2. The cast narrows the general
    // ViewDataBinding result to this class.
    return (LayoutInPartyDeviceSide2Binding)bind(component, view, R.layout.layout_in_party_device_side2);
  }
}
