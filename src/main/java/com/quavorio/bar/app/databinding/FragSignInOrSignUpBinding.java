/*
 * Abstract data binding for the frag_sign_in_or_sign_up layout. It holds final references to six
 * views and one bindable SignInOrSignUpFragment, which a subclass writes through setFragment and
 * getFragment reads back. The inflate overloads build the layout through inflateInternal, and the
 * bind overloads attach to a view already inflated from it. Each variant without a component
 * forwards DataBindingUtil.getDefaultComponent() to the deprecated variant.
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
import com.galsaza.view.account.SignInOrSignUpFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class FragSignInOrSignUpBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnContinue;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  @NonNull
  public final CustomTextInputLayout customTextInputLayout;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView tvEnterAddress;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Stays null until a subclass's setFragment stores a fragment.
   */
  @Bindable
  protected SignInOrSignUpFragment mFragment;

  /**
   * The view arguments arrive in the order the subclass passes them from its bindings array.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragSignInOrSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnContinue, ConstraintLayout collapsingToolbar,
      CustomTextInputLayout customTextInputLayout, ImageView ivBrandLogo, TextView tvEnterAddress,
      TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.collapsingToolbar = collapsingToolbar;
    this.customTextInputLayout = customTextInputLayout;
    this.ivBrandLogo = ivBrandLogo;
    this.tvEnterAddress = tvEnterAddress;
    this.tvTitleLabel = tvTitleLabel;
  }

  public abstract void setFragment(@Nullable SignInOrSignUpFragment fragment);

  @Nullable
  public SignInOrSignUpFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragSignInOrSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must be non-null then.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSignInOrSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragSignInOrSignUpBinding>inflateInternal(inflater, R.layout.frag_sign_in_or_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragSignInOrSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSignInOrSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<FragSignInOrSignUpBinding>inflateInternal(inflater, R.layout.frag_sign_in_or_sign_up, null, false, component);
  }

  public static FragSignInOrSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSignInOrSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frag_sign_in_or_sign_up, whose layout id is
    // passed to the lookup.
    return (FragSignInOrSignUpBinding)bind(component, view, R.layout.frag_sign_in_or_sign_up);
  }
}
