/*
 * Declares the typed base for the secure BLE pairing layout: three views plus one bindable
 * SecureBlePairingDialog slot that a subclass fills through setDialog. Every inflate and bind
 * overload hands this layout's resource id to the data binding library. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take an explicit
 * component.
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
import com.quavorio.oobe.SecureBlePairingDialog;

public abstract class LayoutSecureBlePairingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAuthTouch;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass's setDialog writes this field and getDialog reads it back; it is null until a
   * dialog is set.
   */
  @Bindable
  protected SecureBlePairingDialog mDialog;

  protected LayoutSecureBlePairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAuthTouch, ImageView ivLoading, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAuthTouch = imgAuthTouch;
    this.ivLoading = ivLoading;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the dialog and schedule a rebind of the views that depend on it.
   */
  public abstract void setDialog(@Nullable SecureBlePairingDialog dialog);

  @Nullable
  public SecureBlePairingDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static LayoutSecureBlePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSecureBlePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, typed as this base.
    return ViewDataBinding.<LayoutSecureBlePairingBinding>inflateInternal(inflater, R.layout.layout_secure_ble_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSecureBlePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSecureBlePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() in a view
    // tree.
    return ViewDataBinding.<LayoutSecureBlePairingBinding>inflateInternal(inflater, R.layout.layout_secure_ble_pairing, null, false, component);
  }

  @NonNull
  public static LayoutSecureBlePairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSecureBlePairingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns the general ViewDataBinding
    // type.
    return (LayoutSecureBlePairingBinding)bind(component, view, R.layout.layout_secure_ble_pairing);
  }
}
