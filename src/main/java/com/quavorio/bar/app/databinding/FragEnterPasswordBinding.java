/*
 * Declares the data binding base for the enter password layout. It exposes typed fields for the
 * forgot password and sign-in buttons, the password input, a logo, a title and a wrong-password
 * text, plus a bindable fragment variable. Every inflate and bind overload delegates to
 * ViewDataBinding with the frag_enter_password layout id. They use DataBindingUtil's default
 * component unless one is passed, and the concrete subclass supplies setFragment.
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
import com.galsaza.view.account.CustomTextInputLayout;
import com.galsaza.view.account.EnterPasswordFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class FragEnterPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnForgetPwd;

  @NonNull
  public final ComponentButton btnSignIn;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  @NonNull
  public final CustomTextInputLayout customTextInputLayout;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvWrongPwd;

  @Bindable
  protected EnterPasswordFragment mFragment;

  /**
   * The subclass locates the views in the inflated layout and hands them here; the root and the
   * observable field count go to ViewDataBinding.
   */
  protected FragEnterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnForgetPwd, ComponentButton btnSignIn,
      ConstraintLayout collapsingToolbar, CustomTextInputLayout customTextInputLayout,
      ImageView ivBrandLogo, TextView tvTitleLabel, TextView tvWrongPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgetPwd = btnForgetPwd;
    this.btnSignIn = btnSignIn;
    this.collapsingToolbar = collapsingToolbar;
    this.customTextInputLayout = customTextInputLayout;
    this.ivBrandLogo = ivBrandLogo;
    this.tvTitleLabel = tvTitleLabel;
    this.tvWrongPwd = tvWrongPwd;
  }

  public abstract void setFragment(@Nullable EnterPasswordFragment fragment);

  @Nullable
  public EnterPasswordFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates frag_enter_password and returns the binding type for it, attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<FragEnterPasswordBinding>inflateInternal(inflater, R.layout.frag_enter_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragEnterPasswordBinding>inflateInternal(inflater, R.layout.frag_enter_password, null, false, component);
  }

  @NonNull
  public static FragEnterPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragEnterPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the view coming from frag_enter_password.
    return (FragEnterPasswordBinding)bind(component, view, R.layout.frag_enter_password);
  }
}
