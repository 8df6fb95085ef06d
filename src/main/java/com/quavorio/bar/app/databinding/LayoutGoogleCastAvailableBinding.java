/*
 * Base binding for the cast-available layout: five typed view fields, one bindable
 * IGoogleCastDialog, and static inflate and bind entry points for
 * R.layout.layout_google_cast_available. The dialog object is set through the abstract
 * setIGoogleCast and read by the concrete subclass when it binds, so the views show what the
 * object reports at rebind time. LayoutGoogleCastBinding holds an instance of this type as its
 * layoutAvailable field.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.streaming.google.IGoogleCastDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutGoogleCastAvailableBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnDone;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Nullable; the subclass shown passes false and resource ID 0 to its adapters when this is null.
   */
  @Bindable
  protected IGoogleCastDialog mIGoogleCast;

  protected LayoutGoogleCastAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnDone, LinearLayout container, TextView tvTitle1,
      TextView tvTitle2, TextView tvTitle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.container = container;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  /**
   * The implementation stores the value and schedules a rebind; reading it back through
   * getIGoogleCast triggers nothing.
   */
  public abstract void setIGoogleCast(@Nullable IGoogleCastDialog iGoogleCast);

  @Nullable
  public IGoogleCastDialog getIGoogleCast() {
    return mIGoogleCast;
  }

  @NonNull
  public static LayoutGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overloads delegate to the matching component-taking method below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding the library creates for it.
    return ViewDataBinding.<LayoutGoogleCastAvailableBinding>inflateInternal(inflater, R.layout.layout_google_cast_available, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoogleCastAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is detached, and its XML layout params are not applied
    // until it is added to a container.
    return ViewDataBinding.<LayoutGoogleCastAvailableBinding>inflateInternal(inflater, R.layout.layout_google_cast_available, null, false, component);
  }

  public static LayoutGoogleCastAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoogleCastAvailableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout_google_cast_available inflation; the cast assumes the
    // library returns this binding type for that layout ID.
    return (LayoutGoogleCastAvailableBinding)bind(component, view, R.layout.layout_google_cast_available);
  }
}
