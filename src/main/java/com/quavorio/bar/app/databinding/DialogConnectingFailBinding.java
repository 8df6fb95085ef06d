/*
 * Declares the data-binding contract for the dialog_connecting_fail layout. It exposes three view
 * fields and one bindable variable holding the ConnectingFailDialog that handles the buttons.
 * setDialog and the actual binding work are left to a subclass. The static inflate and bind
 * methods go through ViewDataBinding with this layout's ID, and the overloads without a component
 * pass DataBindingUtil's default component.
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
import com.quavorio.partybox.ConnectingFailDialog;
import com.quavorio.widget.RoundCornerButton;

public abstract class DialogConnectingFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelGrouping;

  @NonNull
  public final RoundCornerButton btnTryAgain;

  @NonNull
  public final TextView tvContent;

  /**
   * Protected so the subclass setter can store it. Both getDialog and the subclass's click routing
   * read it, and it is null until set.
   */
  @Bindable
  protected ConnectingFailDialog mDialog;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * references arrive already resolved from the inflated layout.
   */
  protected DialogConnectingFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelGrouping, RoundCornerButton btnTryAgain, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelGrouping = btnCancelGrouping;
    this.btnTryAgain = btnTryAgain;
    this.tvContent = tvContent;
  }

  /**
   * Abstract: storing the value, marking it dirty and requesting a rebind are all done by the
   * subclass.
   */
  public abstract void setDialog(@Nullable ConnectingFailDialog dialog);

  @Nullable
  public ConnectingFailDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogConnectingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater. The component is whatever default was set
    // on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConnectingFailBinding>inflateInternal(inflater, R.layout.dialog_connecting_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConnectingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return ViewDataBinding.<DialogConnectingFailBinding>inflateInternal(inflater, R.layout.dialog_connecting_fail, null, false, component);
  }

  @NonNull
  public static DialogConnectingFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectingFailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, which resolves the binding for this layout ID.
    return (DialogConnectingFailBinding)bind(component, view, R.layout.dialog_connecting_fail);
  }
}
