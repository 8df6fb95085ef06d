/*
 * Declares the data-binding class for the dialog_grant_permissions layout. It exposes six child
 * views as final fields and one bindable PermissionGrantDialog variable. A subclass resolves the
 * views and passes them to the protected constructor, and setDialog stays abstract for that
 * subclass. The static factories pass the layout id and a binding component to ViewDataBinding,
 * which creates the concrete instance. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.permission.PermissionGrantDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogGrantPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnAllow;

  /**
   * The dialog's root ConstraintLayout, exposed by name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value given to setDialog, which getDialog returns. It stays null until a setter
   * runs.
   */
  @Bindable
  protected PermissionGrantDialog mDialog;

  /**
   * _localFieldCount sets how many observable fields ViewDataBinding tracks. The six views are
   * stored as given and never reassigned.
   */
  protected DialogGrantPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnAllow, ConstraintLayout container,
      ImageView icLocation, ImageView ivClose, TextView tvInfo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.container = container;
    this.icLocation = icLocation;
    this.ivClose = ivClose;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable PermissionGrantDialog dialog);

  @Nullable
  public PermissionGrantDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogGrantPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. A true attachToRoot needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGrantPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for its root.
    return ViewDataBinding.<DialogGrantPermissionsBinding>inflateInternal(inflater, R.layout.dialog_grant_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGrantPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGrantPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and left detached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<DialogGrantPermissionsBinding>inflateInternal(inflater, R.layout.dialog_grant_permissions, null, false, component);
  }

  public static DialogGrantPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGrantPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the binding that ViewDataBinding creates for this layout id to extend this
    // class.
    return (DialogGrantPermissionsBinding)bind(component, view, R.layout.dialog_grant_permissions);
  }
}
