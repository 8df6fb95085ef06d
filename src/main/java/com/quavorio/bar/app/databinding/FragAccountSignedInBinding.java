/*
 * Declares the data binding for the frag_account_signed_in layout: fourteen typed views, among
 * them buttons, images, two ConstraintLayout containers and several text views, plus a bindable
 * AccountSignedInFragment variable. Subclasses implement setFragment and pass the already resolved
 * views to the constructor. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.frag_account_signed_in, using DataBindingUtil's default component unless one is given,
 * and bind casts the binding ViewDataBinding returns for a view of that layout.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.AccountSignedInFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class FragAccountSignedInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final ComponentButton btnSignOut;

  @NonNull
  public final Button btnTimer;

  @NonNull
  public final ImageView ivAccountBg;

  @NonNull
  public final ImageView ivMore1;

  @NonNull
  public final ImageView ivMore2;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView tvAbbreviation;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvRegisterProduct;

  @NonNull
  public final TextView vtitle;

  /**
   * Null until setFragment stores one; getFragment returns it as is.
   */
  @Bindable
  protected AccountSignedInFragment mFragment;

  protected FragAccountSignedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button btnBack, @NonNull ComponentButton btnSignOut, @NonNull Button btnTimer,
      @NonNull ImageView ivAccountBg, @NonNull ImageView ivMore1, @NonNull ImageView ivMore2,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout rlContainer,
      @NonNull TextView tvAbbreviation, @NonNull TextView tvAccountEmail,
      @NonNull TextView tvEditProfile, @NonNull TextView tvFullName,
      @NonNull TextView tvRegisterProduct, @NonNull TextView vtitle) {
    // The superclass call must come first, so the base class holds the component, root and field
    // count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSignOut = btnSignOut;
    this.btnTimer = btnTimer;
    this.ivAccountBg = ivAccountBg;
    this.ivMore1 = ivMore1;
    this.ivMore2 = ivMore2;
    this.layoutHeader = layoutHeader;
    this.rlContainer = rlContainer;
    this.tvAbbreviation = tvAbbreviation;
    this.tvAccountEmail = tvAccountEmail;
    this.tvEditProfile = tvEditProfile;
    this.tvFullName = tvFullName;
    this.tvRegisterProduct = tvRegisterProduct;
    this.vtitle = vtitle;
  }

  /**
   * Abstract so a subclass can also record a dirty bit and request a rebind when the fragment
   * changes.
   */
  public abstract void setFragment(@Nullable AccountSignedInFragment fragment);

  @Nullable
  public AccountSignedInFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragAccountSignedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this equivalent to the deprecated four-argument overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAccountSignedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, with attachToRoot true, becomes the inflated layout's
    // parent.
    return ViewDataBinding.<FragAccountSignedInBinding>inflateInternal(inflater, R.layout.frag_account_signed_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragAccountSignedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAccountSignedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragAccountSignedInBinding>inflateInternal(inflater, R.layout.frag_account_signed_in, null, false, component);
  }

  public static FragAccountSignedInBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragAccountSignedInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this layout is a FragAccountSignedInBinding.
    return (FragAccountSignedInBinding)bind(component, view, R.layout.frag_account_signed_in);
  }
}
