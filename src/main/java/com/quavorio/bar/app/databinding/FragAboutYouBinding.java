/*
 * Declares the data binding for the frag_about_you layout: ten typed views plus a bindable
 * AboutYouFragment variable whose setter subclasses supply. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.frag_about_you, and the bind overloads cast the
 * binding that ViewDataBinding's bind returns for that layout. Overloads without a component
 * argument supply DataBindingUtil's default component. The fragment is kept in mFragment and read
 * back by getFragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.AboutYouFragment;
import com.galsaza.view.account.CustomTextInputLayout;
import com.galsaza.view.component.ComponentButton;

public abstract class FragAboutYouBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnContinue;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  @NonNull
  public final CustomTextInputLayout customFirstNameLayout;

  @NonNull
  public final CustomTextInputLayout customLastNameLayout;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final CheckBox promoCheckbox;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final TextView tvPromotional;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Null until setFragment stores a fragment, so getFragment may return null.
   */
  @Bindable
  protected AboutYouFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the views arrive
   * already resolved by the subclass.
   */
  protected FragAboutYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ComponentButton btnContinue, @NonNull ConstraintLayout collapsingToolbar,
      @NonNull CustomTextInputLayout customFirstNameLayout,
      @NonNull CustomTextInputLayout customLastNameLayout, @NonNull ImageView ivBrandLogo,
      @NonNull CheckBox promoCheckbox, @NonNull CheckBox termsCheckbox,
      @NonNull TextView tvPromotional, @NonNull TextView tvTerms, @NonNull TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.collapsingToolbar = collapsingToolbar;
    this.customFirstNameLayout = customFirstNameLayout;
    this.customLastNameLayout = customLastNameLayout;
    this.ivBrandLogo = ivBrandLogo;
    this.promoCheckbox = promoCheckbox;
    this.termsCheckbox = termsCheckbox;
    this.tvPromotional = tvPromotional;
    this.tvTerms = tvTerms;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * The implementation in this package stores the fragment in mFragment, sets a dirty bit and
   * requests a rebind.
   */
  public abstract void setFragment(@Nullable AboutYouFragment fragment);

  @Nullable
  public AboutYouFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout params and, when attachToRoot is true, is the parent the layout is
    // attached to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragAboutYouBinding>inflateInternal(inflater, R.layout.frag_about_you, root, attachToRoot, component);
  }

  @NonNull
  public static FragAboutYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root is detached and has no parent layout params.
    return ViewDataBinding.<FragAboutYouBinding>inflateInternal(inflater, R.layout.frag_about_you, null, false, component);
  }

  public static FragAboutYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragAboutYouBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout is a FragAboutYouBinding.
    return (FragAboutYouBinding)bind(component, view, R.layout.frag_about_you);
  }
}
