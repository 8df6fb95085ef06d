/*
 * Declares the abstract data binding for the frag_reset_password layout. It holds final references
 * to six views from that layout and one bindable fragment variable, which a subclass writes
 * through setFragment. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view that is already inflated.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one, so every path ends at the same layout id.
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
import com.galsaza.view.account.ResetPasswordFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class FragResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnReset;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  @NonNull
  public final CustomTextInputLayout customTextInputLayout;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Only a subclass's setFragment writes this field, so getFragment returns null until one has
   * been called.
   */
  @Bindable
  protected ResetPasswordFragment mFragment;

  /**
   * The view arguments arrive in the order the subclass casts them out of its bindings array.
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnReset, ConstraintLayout collapsingToolbar,
      CustomTextInputLayout customTextInputLayout, ImageView ivBrandLogo, TextView tvErrorHint,
      TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.collapsingToolbar = collapsingToolbar;
    this.customTextInputLayout = customTextInputLayout;
    this.ivBrandLogo = ivBrandLogo;
    this.tvErrorHint = tvErrorHint;
    this.tvTitleLabel = tvTitleLabel;
  }

  public abstract void setFragment(@Nullable ResetPasswordFragment fragment);

  @Nullable
  public ResetPasswordFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragResetPasswordBinding>inflateInternal(inflater, R.layout.frag_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in its own hierarchy.
    return ViewDataBinding.<FragResetPasswordBinding>inflateInternal(inflater, R.layout.frag_reset_password, null, false, component);
  }

  public static FragResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frag_reset_password, whose layout id is passed
    // to the lookup.
    return (FragResetPasswordBinding)bind(component, view, R.layout.frag_reset_password);
  }
}
