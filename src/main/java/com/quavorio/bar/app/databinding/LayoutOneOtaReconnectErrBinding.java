/*
 * Exposes the views of the reconnect-error layout: an FAQ button, a try-again button, the contents
 * container, the control area and two text views. It also holds the activity and view model
 * variables. The static inflate and bind methods return a binding for layout_one_ota_reconnect_err
 * through ViewDataBinding, and the short forms add the default component. The subclass constructor
 * fills the view fields, and the subclass implements the variable setters.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.one.OneOtaActivity;
import com.quavorio.ota.one.OneOtaViewModel;
import com.quavorio.widget.ComponentSmallButton;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOneOtaReconnectErrBinding extends ViewDataBinding {
  /**
   * btnFaq is a ComponentSmallButton, while btnTryAgain is a ComponentButton, so code handling
   * both cannot treat them as one type.
   */
  @NonNull
  public final ComponentSmallButton btnFaq;

  @NonNull
  public final ComponentButton btnTryAgain;

  @NonNull
  public final LinearLayout layoutContents;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final TextView tvContentsContent;

  @NonNull
  public final TextView tvContentsTitle;

  /**
   * getActivity returns whatever the subclass setter last stored, which may be null.
   */
  @Bindable
  protected OneOtaActivity mActivity;

  @Bindable
  protected OneOtaViewModel mViewModel;

  /**
   * Each view argument is stored as is; the subclass supplies them already cast from its mapped
   * bindings array.
   */
  protected LayoutOneOtaReconnectErrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentSmallButton btnFaq, ComponentButton btnTryAgain,
      LinearLayout layoutContents, ConstraintLayout layoutControl, TextView tvContentsContent,
      TextView tvContentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFaq = btnFaq;
    this.btnTryAgain = btnTryAgain;
    this.layoutContents = layoutContents;
    this.layoutControl = layoutControl;
    this.tvContentsContent = tvContentsContent;
    this.tvContentsTitle = tvContentsTitle;
  }

  public abstract void setActivity(@Nullable OneOtaActivity activity);

  @Nullable
  public OneOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable OneOtaViewModel viewModel);

  @Nullable
  public OneOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOneOtaReconnectErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaReconnectErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which layout is inflated, whatever the caller's parent.
    return ViewDataBinding.<LayoutOneOtaReconnectErrBinding>inflateInternal(inflater, R.layout.layout_one_ota_reconnect_err, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneOtaReconnectErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaReconnectErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller gets a root view that is not yet
    // attached.
    return ViewDataBinding.<LayoutOneOtaReconnectErrBinding>inflateInternal(inflater, R.layout.layout_one_ota_reconnect_err, null, false, component);
  }

  @NonNull
  public static LayoutOneOtaReconnectErrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaReconnectErrBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having come from layout_one_ota_reconnect_err, whose id is
    // passed to ViewDataBinding.bind.
    return (LayoutOneOtaReconnectErrBinding)bind(component, view, R.layout.layout_one_ota_reconnect_err);
  }
}
