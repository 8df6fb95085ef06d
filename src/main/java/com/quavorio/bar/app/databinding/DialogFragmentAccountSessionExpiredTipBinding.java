/*
 * Declares the views of the account session expired tip layout (two ComponentButtons, the tip text
 * and a touch-outside view) together with its AccountSessionExpiredTipDialogFragment variable. The
 * static inflate and bind methods pass the layout id to the base class, which returns the concrete
 * binding. The subclass then routes clicks on the two buttons and on viewTouchOutside to the
 * fragment.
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
 * Binding of dialog_fragment_account_session_expired_tip: the session-expired tip: sign in, later, or a touch outside.
 */
public abstract class DialogFragmentAccountSessionExpiredTipBinding extends ViewDataBinding {
  /**
   * Negative choice; the concrete binding sends its clicks to clickNegative.
   */
  @NonNull
  public final com.galsaza.view.component.ComponentButton btnNegative;

  /**
   * Positive choice; its clicks reach clickPositive.
   */
  @NonNull
  public final com.galsaza.view.component.ComponentButton btnPositive;

  @NonNull
  public final android.widget.TextView tvTipContent;

  /**
   * Plain View whose clicks the concrete binding sends to clickOutside.
   */
  @NonNull
  public final android.view.View viewTouchOutside;

  /**
   * The fragment that receives all three click actions; null until setFragment is called.
   */
  @Bindable
  protected com.galsaza.view.account.AccountSessionExpiredTipDialogFragment mFragment;

  /**
   * Views arrive in the subclass's slot order, 1 to 4.
   */
  protected DialogFragmentAccountSessionExpiredTipBinding(Object _bindingComponent, View _root, int _localFieldCount, com.galsaza.view.component.ComponentButton btnNegative, com.galsaza.view.component.ComponentButton btnPositive, android.widget.TextView tvTipContent, android.view.View viewTouchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvTipContent = tvTipContent;
    this.viewTouchOutside = viewTouchOutside;
  }

  /**
   * Implemented by the concrete binding, which also marks it dirty and requests a rebind.
   */
  public abstract void setFragment(@Nullable com.galsaza.view.account.AccountSessionExpiredTipDialogFragment fragment);

  @Nullable
  public com.galsaza.view.account.AccountSessionExpiredTipDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogFragmentAccountSessionExpiredTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAccountSessionExpiredTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant taking an explicit component; the non-deprecated overload passes
    // DataBindingUtil's default one.
    return ViewDataBinding.<DialogFragmentAccountSessionExpiredTipBinding>inflateInternal(inflater, R.layout.dialog_fragment_account_session_expired_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentAccountSessionExpiredTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAccountSessionExpiredTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root is returned unattached.
    return ViewDataBinding.<DialogFragmentAccountSessionExpiredTipBinding>inflateInternal(inflater, R.layout.dialog_fragment_account_session_expired_tip, null, false, component);
  }

  public static DialogFragmentAccountSessionExpiredTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentAccountSessionExpiredTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of this layout for the cast to succeed.
    return (DialogFragmentAccountSessionExpiredTipBinding) bind(component, view, R.layout.dialog_fragment_account_session_expired_tip);
  }
}
