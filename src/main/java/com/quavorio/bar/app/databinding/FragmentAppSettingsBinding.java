/*
 * Declares the typed view fields and the two binding variables, a settings fragment and its view
 * model, for the app settings screen. The subclass FragmentAppSettingsBindingImpl supplies the
 * variable setters and the view updates. Every static inflate and bind method goes through
 * ViewDataBinding, which builds the concrete binding for R.layout.fragment_app_settings. The
 * overloads without a component argument use DataBindingUtil's default component. Until a fragment
 * is set, clicks do nothing and the bound texts are null.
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
import com.quavorio.product.setting.AppSettingsFragment;
import com.quavorio.product.setting.AppSettingsViewModel;
import com.quavorio.widget.ComponentCardStandardItem;

/**
 * Abstract, so instances come from the static factories below, not from new.
 */
public abstract class FragmentAppSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ComponentCardStandardItem itemAccount;

  @NonNull
  public final ComponentCardStandardItem itemAddNewProduct;

  @NonNull
  public final ComponentCardStandardItem itemCustomerService2;

  @NonNull
  public final ComponentCardStandardItem itemLanguage2;

  @NonNull
  public final ComponentCardStandardItem itemLegal2;

  @NonNull
  public final ComponentCardStandardItem itemProductRegister;

  @NonNull
  public final ComponentCardStandardItem itemSignUpNewsLetter;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutAddNewProduct;

  @NonNull
  public final LinearLayout layoutGeneral2;

  @NonNull
  public final LinearLayout layoutSupport;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final LinearLayout layoutWithoutCount;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvGeneralTitle2;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView vtitle;

  /**
   * Read by the subclass when it applies bindings and when it dispatches clicks; written by
   * setFragment, which also schedules a rebind.
   */
  @Bindable
  protected AppSettingsFragment mFragment;

  /**
   * Read when applying bindings to decide the visibility of two items; written by setViewModel.
   */
  @Bindable
  protected AppSettingsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The remaining
   * arguments are the views found in the inflated layout, in field order.
   */
  protected FragmentAppSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentCardStandardItem itemAccount, ComponentCardStandardItem itemAddNewProduct,
      ComponentCardStandardItem itemCustomerService2, ComponentCardStandardItem itemLanguage2,
      ComponentCardStandardItem itemLegal2, ComponentCardStandardItem itemProductRegister,
      ComponentCardStandardItem itemSignUpNewsLetter, LinearLayout layoutAccount,
      LinearLayout layoutAddNewProduct, LinearLayout layoutGeneral2, LinearLayout layoutSupport,
      ConstraintLayout layoutTitleBar, LinearLayout layoutWithoutCount, TextView tvAppVersion,
      TextView tvGeneralTitle2, TextView tvSupport, TextView vtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAccount = itemAccount;
    this.itemAddNewProduct = itemAddNewProduct;
    this.itemCustomerService2 = itemCustomerService2;
    this.itemLanguage2 = itemLanguage2;
    this.itemLegal2 = itemLegal2;
    this.itemProductRegister = itemProductRegister;
    this.itemSignUpNewsLetter = itemSignUpNewsLetter;
    this.layoutAccount = layoutAccount;
    this.layoutAddNewProduct = layoutAddNewProduct;
    this.layoutGeneral2 = layoutGeneral2;
    this.layoutSupport = layoutSupport;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWithoutCount = layoutWithoutCount;
    this.tvAppVersion = tvAppVersion;
    this.tvGeneralTitle2 = tvGeneralTitle2;
    this.tvSupport = tvSupport;
    this.vtitle = vtitle;
  }

  /**
   * Implemented by the subclass, which also marks the fragment's expressions dirty and schedules a
   * rebind.
   */
  public abstract void setFragment(@Nullable AppSettingsFragment fragment);

  @Nullable
  public AppSettingsFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable AppSettingsViewModel viewModel);

  @Nullable
  public AppSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new view is added to root; either way the returned binding's
   * getRoot is the inflated layout root.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSettingsBinding>inflateInternal(inflater, R.layout.fragment_app_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSettingsBinding>inflateInternal(inflater, R.layout.fragment_app_settings, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout; nothing is inflated, and the result
   * is cast to this class.
   */
  public static FragmentAppSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppSettingsBinding)bind(component, view, R.layout.fragment_app_settings);
  }
}
