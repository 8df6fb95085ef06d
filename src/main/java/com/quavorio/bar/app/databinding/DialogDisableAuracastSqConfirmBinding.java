/*
 * Declares the data-binding class for the dialog_disable_auracast_sq_confirm layout. It holds the
 * two views that have public fields and the DisableAuraCastSqConfirmDialog variable, and leaves
 * setDialog to a subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. When the caller
 * passes no component, DataBindingUtil's default component is used, and the result is returned
 * typed as this class.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.DisableAuraCastSqConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogDisableAuracastSqConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnRestore;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected DisableAuraCastSqConfirmDialog mDialog;

  protected DialogDisableAuracastSqConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnRestore, TextView tvContent) {
    // The local field count tells ViewDataBinding how many observable values the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestore = btnRestore;
    this.tvContent = tvContent;
  }

  public abstract void setDialog(@Nullable DisableAuraCastSqConfirmDialog dialog);

  @Nullable
  public DisableAuraCastSqConfirmDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogDisableAuracastSqConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set. With
    // attachToRoot false, the parent only supplies layout parameters to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisableAuracastSqConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDisableAuracastSqConfirmBinding>inflateInternal(inflater, R.layout.dialog_disable_auracast_sq_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisableAuracastSqConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDisableAuracastSqConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogDisableAuracastSqConfirmBinding>inflateInternal(inflater, R.layout.dialog_disable_auracast_sq_confirm, null, false, component);
  }

  public static DialogDisableAuracastSqConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDisableAuracastSqConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and this layout id to ViewDataBinding.bind and casts the result to this type.
    return (DialogDisableAuracastSqConfirmBinding)bind(component, view, R.layout.dialog_disable_auracast_sq_confirm);
  }
}
