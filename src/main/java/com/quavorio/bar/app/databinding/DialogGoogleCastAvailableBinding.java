/*
 * Declares the data-binding class for the dialog_google_cast_available layout. It carries one
 * bindable variable, an IGoogleCastDialog, and the inflate and bind factories. Every factory
 * resolves the layout id and a binding component and delegates to ViewDataBinding, which creates
 * the concrete instance. The overloads without a component argument use DataBindingUtil's default
 * component.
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
import com.quavorio.streaming.google.IGoogleCastDialog;

public abstract class DialogGoogleCastAvailableBinding extends ViewDataBinding {
  /**
   * Holds the value last given to setIGoogleCast, which getIGoogleCast returns. It stays null
   * until a setter runs.
   */
  @Bindable
  protected IGoogleCastDialog mIGoogleCast;

  protected DialogGoogleCastAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind rather than updating views at once.
   */
  public abstract void setIGoogleCast(@Nullable IGoogleCastDialog iGoogleCast);

  @Nullable
  public IGoogleCastDialog getIGoogleCast() {
    return mIGoogleCast;
  }

  @NonNull
  public static DialogGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root, attaching
    // it to root when attachToRoot is true.
    return ViewDataBinding.<DialogGoogleCastAvailableBinding>inflateInternal(inflater, R.layout.dialog_google_cast_available, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoogleCastAvailableBinding>inflateInternal(inflater, R.layout.dialog_google_cast_available, null, false, component);
  }

  public static DialogGoogleCastAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoogleCastAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being a subclass of this type.
    return (DialogGoogleCastAvailableBinding)bind(component, view, R.layout.dialog_google_cast_available);
  }
}
