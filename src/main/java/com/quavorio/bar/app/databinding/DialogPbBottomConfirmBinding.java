/*
 * Declares the typed view fields and the bindable dialog variable for the bottom confirm dialog
 * layout, plus static factories that inflate or bind that layout. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding with R.layout.dialog_pb_bottom_confirm. Subclasses implement setDialog, and
 * getDialog returns whatever mDialog it stored.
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
import com.quavorio.product.list.PBBottomConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogPbBottomConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnNegative;

  @NonNull
  public final ComponentButton btnPositive;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PBBottomConfirmDialog mDialog;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * arguments are stored unchanged in the public final fields.
   */
  protected DialogPbBottomConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnNegative, ComponentButton btnPositive, ImageView icClose,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.icClose = icClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable PBBottomConfirmDialog dialog);

  @Nullable
  public PBBottomConfirmDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogPbBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPbBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPbBottomConfirmBinding>inflateInternal(inflater, R.layout.dialog_pb_bottom_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPbBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPbBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent.
    return ViewDataBinding.<DialogPbBottomConfirmBinding>inflateInternal(inflater, R.layout.dialog_pb_bottom_confirm, null, false, component);
  }

  @NonNull
  public static DialogPbBottomConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPbBottomConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_pb_bottom_confirm.
    return (DialogPbBottomConfirmBinding)bind(component, view, R.layout.dialog_pb_bottom_confirm);
  }
}
