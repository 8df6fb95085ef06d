/*
 * Binds the views of the pairing-failure dialog layout and holds the dialog object that its
 * buttons act on. The class is abstract: a subclass must implement setDialog, and this base class
 * only keeps the mDialog reference and the three view references. Every static inflate and bind
 * overload ends up in ViewDataBinding with the dialog_pairing_fail layout id. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
import com.quavorio.partybox.PairingFailDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogPairingFailBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnCancelGrouping;

  @NonNull
  public final ComponentButton btnTryAgain;

  @NonNull
  public final TextView tvContent;

  /**
   * Written only through the subclass's setDialog and read back by getDialog; it may be null, for
   * example before any dialog has been set.
   */
  @Bindable
  protected PairingFailDialog mDialog;

  /**
   * The views arrive already resolved and cast by the subclass; _localFieldCount is handed
   * straight to ViewDataBinding.
   */
  protected DialogPairingFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnCancelGrouping, ComponentButton btnTryAgain, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelGrouping = btnCancelGrouping;
    this.btnTryAgain = btnTryAgain;
    this.tvContent = tvContent;
  }

  /**
   * The implementation must store the dialog in mDialog and schedule a rebind, so that getDialog
   * and the click handlers see the new value.
   */
  public abstract void setDialog(@Nullable PairingFailDialog dialog);

  @Nullable
  public PairingFailDialog getDialog() {
    return mDialog;
  }

  /**
   * root may be null; in that case attachToRoot has no parent to attach to.
   */
  @NonNull
  public static DialogPairingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dialog_pairing_fail and casts the result to this binding type, using the given
   * component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static DialogPairingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPairingFailBinding>inflateInternal(inflater, R.layout.dialog_pairing_fail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so no layout params come from a container.
   */
  @NonNull
  public static DialogPairingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPairingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPairingFailBinding>inflateInternal(inflater, R.layout.dialog_pairing_fail, null, false, component);
  }

  /**
   * For a view already inflated from dialog_pairing_fail, such as a dialog's content view.
   */
  @NonNull
  public static DialogPairingFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPairingFailBinding bind(@NonNull View view, @Nullable Object component) {
    // A view inflated from a different layout id gives a result that does not match this cast.
    return (DialogPairingFailBinding)bind(component, view, R.layout.dialog_pairing_fail);
  }
}
