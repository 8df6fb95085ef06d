/*
 * Typed binding for the frag_create_password layout plus the fragment variable that receives its
 * clicks. Nine views are fixed in the constructor. The static inflate and bind methods hand
 * creation to the data binding runtime, which returns the concrete subclass for this layout. That
 * subclass implements setFragment and wires the click listeners, while this class only stores the
 * views and the fragment reference. The deprecated overloads take an explicit component, and the
 * others pass the default component to them.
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
import com.galsaza.view.account.CreatePasswordFragment;
import com.galsaza.view.account.CustomTextInputLayout;
import com.galsaza.view.component.ComponentButton;

public abstract class FragCreatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnContinue;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  @NonNull
  public final CustomTextInputLayout customTextInputLayout;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivCharacter;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Set only through setFragment. It may be null, and the subclass then ignores clicks instead of
   * calling into it.
   */
  @Bindable
  protected CreatePasswordFragment mFragment;

  /**
   * The view arguments arrive already cast by the subclass from its bindings array.
   * _localFieldCount is 0 there because no observable fields are tracked.
   */
  protected FragCreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnContinue, ConstraintLayout collapsingToolbar,
      CustomTextInputLayout customTextInputLayout, ImageView ivBrandLogo, ImageView ivCharacter,
      ImageView ivPattern, TextView tvCharacter, TextView tvPattern, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.collapsingToolbar = collapsingToolbar;
    this.customTextInputLayout = customTextInputLayout;
    this.ivBrandLogo = ivBrandLogo;
    this.ivCharacter = ivCharacter;
    this.ivPattern = ivPattern;
    this.tvCharacter = tvCharacter;
    this.tvPattern = tvPattern;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Each implementation must mark the binding dirty and notify property observers, because
   * getFragment simply returns the stored field.
   */
  public abstract void setFragment(@Nullable CreatePasswordFragment fragment);

  @Nullable
  public CreatePasswordFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. It is forwarded so that both public paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates frag_create_password, creates its binding, and returns it cast to this
    // type. attachToRoot follows the usual inflater meaning.
    return ViewDataBinding.<FragCreatePasswordBinding>inflateInternal(inflater, R.layout.frag_create_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container.
    return ViewDataBinding.<FragCreatePasswordBinding>inflateInternal(inflater, R.layout.frag_create_password, null, false, component);
  }

  public static FragCreatePasswordBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. The default component is passed along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCreatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the view. It must match the
    // layout the view came from.
    return (FragCreatePasswordBinding)bind(component, view, R.layout.frag_create_password);
  }
}
