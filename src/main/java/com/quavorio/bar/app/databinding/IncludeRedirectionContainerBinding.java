/*
 * Declares the typed binding for the include_redirection_container layout: five view references
 * fixed at construction, plus a bindable MyProductsFragment that concrete subclasses store through
 * setFragment. The static inflate and bind factories create the binding or attach it to an
 * existing view. The overloads without a component forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones do the work.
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
import com.quavorio.product.list.MyProductsFragment;

public abstract class IncludeRedirectionContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ConstraintLayout layoutMiniPlayerContainer;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvNearby;

  @Bindable
  protected MyProductsFragment mFragment;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   */
  protected IncludeRedirectionContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevIcon, ImageView ivForward,
      ConstraintLayout layoutMiniPlayerContainer, TextView tvDevName, TextView tvNearby) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevIcon = ivDevIcon;
    this.ivForward = ivForward;
    this.layoutMiniPlayerContainer = layoutMiniPlayerContainer;
    this.tvDevName = tvDevName;
    this.tvNearby = tvNearby;
  }

  public abstract void setFragment(@Nullable MyProductsFragment fragment);

  @Nullable
  public MyProductsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static IncludeRedirectionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRedirectionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root is inflated unattached and without
    // parent layout params.
    return ViewDataBinding.<IncludeRedirectionContainerBinding>inflateInternal(inflater, R.layout.include_redirection_container, null, false, component);
  }

  @NonNull
  public static IncludeRedirectionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRedirectionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<IncludeRedirectionContainerBinding>inflateInternal(inflater, R.layout.include_redirection_container, parent, attachToParent, component);
  }

  public static IncludeRedirectionContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeRedirectionContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated instead of inflating one. The cast assumes that
    // view was inflated from include_redirection_container.
    return (IncludeRedirectionContainerBinding)bind(component, view, R.layout.include_redirection_container);
  }
}
