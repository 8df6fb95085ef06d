/*
 * Declares the data-binding holder for frag_privacy_details_txt: final fields for six views plus a
 * bindable FragPrivacyDetailsTxT variable that the layout expressions read. A concrete subclass
 * supplies setFragment and the binding logic. Instances come only from the static inflate and bind
 * factories, which pass the layout id and a binding component to ViewDataBinding's inflateInternal
 * or bind. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so they
 * behave like the deprecated overloads given the default.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.zentalia.privacy.FragPrivacyDetailsTxT;

public abstract class FragPrivacyDetailsTxtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final NestedScrollView svScrollbox;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Holds the fragment last passed to setFragment; getFragment returns null until one is set.
   */
  @Bindable
  protected FragPrivacyDetailsTxT mFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 2,
   * for the fragment's content and title LiveData.
   */
  protected FragPrivacyDetailsTxtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ConstraintLayout layoutTitleBar, ConstraintLayout rlContainer,
      NestedScrollView svScrollbox, TextView tvInfo2, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutTitleBar = layoutTitleBar;
    this.rlContainer = rlContainer;
    this.svScrollbox = svScrollbox;
    this.tvInfo2 = tvInfo2;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Implementations store the fragment, mark it dirty and request a rebind so the layout
   * expressions re-read its values.
   */
  public abstract void setFragment(@Nullable FragPrivacyDetailsTxT fragment);

  @Nullable
  public FragPrivacyDetailsTxT getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragPrivacyDetailsTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPrivacyDetailsTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. The type argument only fixes the
    // return type, so the layout id must belong to this binding.
    return ViewDataBinding.<FragPrivacyDetailsTxtBinding>inflateInternal(inflater, R.layout.frag_privacy_details_txt, root, attachToRoot, component);
  }

  @NonNull
  public static FragPrivacyDetailsTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPrivacyDetailsTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragPrivacyDetailsTxtBinding>inflateInternal(inflater, R.layout.frag_privacy_details_txt, null, false, component);
  }

  public static FragPrivacyDetailsTxtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragPrivacyDetailsTxtBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the cast narrows it to this binding for the
    // given layout id.
    return (FragPrivacyDetailsTxtBinding)bind(component, view, R.layout.frag_privacy_details_txt);
  }
}
