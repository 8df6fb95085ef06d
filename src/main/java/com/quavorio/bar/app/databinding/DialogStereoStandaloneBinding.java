/*
 * Declares the data binding for the stereo standalone dialog: its close image, its ungroup text
 * and a bindable handler that the generated subclass wires to clicks. Every static inflate and
 * bind overload routes to the data binding library with this layout's id. The default binding
 * component is used unless one is passed. The library creates the concrete binding, and setHandler
 * is left abstract for it.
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
 * Binding of dialog_stereo_standalone: the dialog that ungroups a stereo pair: ungroup or close.
 */
public abstract class DialogStereoStandaloneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView btnUngroup;

  /**
   * Null until setHandler runs; the subclass reads it again on each click.
   */
  @Bindable
  protected com.quavorio.portable.StereoStandaloneDialog mHandler;

  protected DialogStereoStandaloneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.TextView btnUngroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnUngroup = btnUngroup;
  }

  /**
   * The implementation stores the handler and schedules a rebind.
   */
  public abstract void setHandler(@Nullable com.quavorio.portable.StereoStandaloneDialog handler);

  @Nullable
  public com.quavorio.portable.StereoStandaloneDialog getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogStereoStandaloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStereoStandaloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStereoStandaloneBinding>inflateInternal(inflater, R.layout.dialog_stereo_standalone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static DialogStereoStandaloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStereoStandaloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogStereoStandaloneBinding>inflateInternal(inflater, R.layout.dialog_stereo_standalone, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the library's result is cast to this type in the
   * overload below.
   */
  public static DialogStereoStandaloneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStereoStandaloneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStereoStandaloneBinding) bind(component, view, R.layout.dialog_stereo_standalone);
  }
}
