/*
 * Declares the typed view binding for the frag_check_your_inbox layout together with the fragment
 * variable its click handlers call. Instances come only from the static inflate and bind methods,
 * which go through the data binding runtime. The runtime builds the concrete subclass, and that
 * subclass also has to implement setFragment. The view fields are filled once in the constructor,
 * and mFragment is changed only through setFragment.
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
import com.galsaza.view.account.CheckYourInboxFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class FragCheckYourInboxBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnContinue;

  @NonNull
  public final ConstraintLayout collapsingToolbar;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivInbox;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Read at click time by the subclass, so replacing it changes which fragment receives later
   * clicks. Null is allowed, and clicks are then ignored.
   */
  @Bindable
  protected CheckYourInboxFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The subclass passes 0
   * because it watches none.
   */
  protected FragCheckYourInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnContinue, ConstraintLayout collapsingToolbar, ImageView ivBrandLogo,
      ImageView ivInbox, TextView tvHint, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBrandLogo = ivBrandLogo;
    this.ivInbox = ivInbox;
    this.tvHint = tvHint;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Abstract so that the concrete binding can mark itself dirty and schedule a rebind when the
   * value changes.
   */
  public abstract void setFragment(@Nullable CheckYourInboxFragment fragment);

  @Nullable
  public CheckYourInboxFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragCheckYourInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null, for the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCheckYourInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime maps to it, cast to
    // this type.
    return ViewDataBinding.<FragCheckYourInboxBinding>inflateInternal(inflater, R.layout.frag_check_your_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static FragCheckYourInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragCheckYourInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no parent and no attachment.
    return ViewDataBinding.<FragCheckYourInboxBinding>inflateInternal(inflater, R.layout.frag_check_your_inbox, null, false, component);
  }

  public static FragCheckYourInboxBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated from frag_check_your_inbox, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragCheckYourInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime check the view and pick the concrete binding. A view from
    // another layout does not give this type.
    return (FragCheckYourInboxBinding)bind(component, view, R.layout.frag_check_your_inbox);
  }
}
