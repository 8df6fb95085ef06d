/*
 * Defines the binding type for the power-off confirmation layout. It holds the four views that
 * have ids, the bound PowerOffConfirmDialog variable, and static inflate and bind factories.
 * Factories without a component argument forward to the overloads that take DataBindingUtil's
 * default component. The subclass supplies setDialog.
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
import com.quavorio.product.list.PowerOffConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogPowerOffConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnCancelGrouping;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until a subclass's setDialog stores a dialog; getDialog returns this field.
   */
  @Bindable
  protected PowerOffConfirmDialog mDialog;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks.
   */
  protected DialogPowerOffConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnCancelGrouping, ImageView icClose, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelGrouping = btnCancelGrouping;
    this.icClose = icClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable PowerOffConfirmDialog dialog);

  @Nullable
  public PowerOffConfirmDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogPowerOffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attachToRoot keeps its usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPowerOffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_power_off_confirm under the given parent and returns the binding created for
    // it.
    return ViewDataBinding.<DialogPowerOffConfirmBinding>inflateInternal(inflater, R.layout.dialog_power_off_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPowerOffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPowerOffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<DialogPowerOffConfirmBinding>inflateInternal(inflater, R.layout.dialog_power_off_confirm, null, false, component);
  }

  @NonNull
  public static DialogPowerOffConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPowerOffConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_power_off_confirm layout.
    return (DialogPowerOffConfirmBinding)bind(component, view, R.layout.dialog_power_off_confirm);
  }
}
