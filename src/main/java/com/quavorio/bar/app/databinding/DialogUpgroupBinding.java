/*
 * Declares the views and two bindable variables, a BaseDevice and an UngroupDialog, for the
 * data-bound ungroup layout R.layout.dialog_upgroup. The setters are abstract, so storing either
 * variable and refreshing the views happens in a subclass, while the getters only return the
 * stored fields. The inflate and bind overloads without a component use DataBindingUtil's default
 * component and lead to ViewDataBinding's shared inflate and bind routines for this layout.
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
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.multichannel.UngroupDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogUpgroupBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnAccept;

  @NonNull
  public final ComponentButton btnCancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Assigned only through the abstract setDevice. getDevice returns the last stored value, or null
   * before any call.
   */
  @Bindable
  protected BaseDevice mDevice;

  /**
   * Assigned only through the abstract setDialog and read back unchanged by getDialog.
   */
  @Bindable
  protected UngroupDialog mDialog;

  /**
   * The subclass supplies the four views. _localFieldCount tells the base class how many
   * observable fields it will watch.
   */
  protected DialogUpgroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ComponentButton btnAccept, @NonNull ComponentButton btnCancel,
      @NonNull LinearLayout container, @NonNull TextView tvLabel1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.tvLabel1 = tvLabel1;
  }

  public abstract void setDevice(@Nullable BaseDevice device);

  @Nullable
  public BaseDevice getDevice() {
    return mDevice;
  }

  public abstract void setDialog(@Nullable UngroupDialog dialog);

  @Nullable
  public UngroupDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogUpgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpgroupBinding>inflateInternal(inflater, R.layout.dialog_upgroup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<DialogUpgroupBinding>inflateInternal(inflater, R.layout.dialog_upgroup, null, false, component);
  }

  public static DialogUpgroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpgroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from dialog_upgroup.
    return (DialogUpgroupBinding)bind(component, view, R.layout.dialog_upgroup);
  }
}
