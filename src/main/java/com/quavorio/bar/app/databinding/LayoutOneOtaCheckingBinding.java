/*
 * Abstract data binding for the checking step of the OTA screen, holding its checking TextView and
 * two bound variables: the OneOtaActivity and its OneOtaViewModel. Every inflate and bind factory
 * routes through ViewDataBinding, which creates the concrete subclass from the layout id. Both
 * setters are abstract so that subclass can mark its dirty bits and rebind. The getters return the
 * last value set, null until then.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

/**
 * Binding of layout_one_ota_checking: the checking step of the OTA screen.
 */
public abstract class LayoutOneOtaCheckingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChecking;

  /**
   * The screen's activity. Write it only through setActivity so that a rebind follows.
   */
  @Bindable
  protected com.quavorio.ota.one.OneOtaActivity mActivity;

  /**
   * The screen's view model. Write it only through setViewModel so that a rebind follows.
   */
  @Bindable
  protected com.quavorio.ota.one.OneOtaViewModel mViewModel;

  protected LayoutOneOtaCheckingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvChecking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChecking = tvChecking;
  }

  /**
   * Implemented by the subclass, which stores the activity and schedules a rebind.
   */
  public abstract void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity activity);

  @Nullable
  public com.quavorio.ota.one.OneOtaActivity getActivity() {
    return mActivity;
  }

  /**
   * Implemented by the subclass, which stores the view model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel viewModel);

  @Nullable
  public com.quavorio.ota.one.OneOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOneOtaCheckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneOtaCheckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id under root, attaching only when attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<LayoutOneOtaCheckingBinding>inflateInternal(inflater, R.layout.layout_one_ota_checking, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneOtaCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneOtaCheckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view comes back detached.
    return ViewDataBinding.<LayoutOneOtaCheckingBinding>inflateInternal(inflater, R.layout.layout_one_ota_checking, null, false, component);
  }

  public static LayoutOneOtaCheckingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOneOtaCheckingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so the binding found for it is of
    // this type.
    return (LayoutOneOtaCheckingBinding) bind(component, view, R.layout.layout_one_ota_checking);
  }
}
