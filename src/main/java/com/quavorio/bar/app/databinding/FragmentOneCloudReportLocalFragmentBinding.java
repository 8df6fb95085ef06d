/*
 * Declares the binding type for the fragment_one_cloud_report_local_fragment layout, with one
 * variable: an OneCloudReportLocalFragment held in mFragment. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind returns the binding for an existing view, cast to
 * this type. A subclass supplies setFragment and the actual binding logic.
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
import com.galsaza.app.debug.OneCloudReportLocalFragment;

public abstract class FragmentOneCloudReportLocalFragmentBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setFragment; getFragment returns null until a fragment has been set.
   */
  @Bindable
  protected OneCloudReportLocalFragment mFragment;

  protected FragmentOneCloudReportLocalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOneCloudReportLocalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneCloudReportLocalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOneCloudReportLocalFragmentBinding>inflateInternal(inflater, R.layout.fragment_one_cloud_report_local_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneCloudReportLocalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneCloudReportLocalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentOneCloudReportLocalFragmentBinding>inflateInternal(inflater, R.layout.fragment_one_cloud_report_local_fragment, null, false, component);
  }

  public static FragmentOneCloudReportLocalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneCloudReportLocalFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentOneCloudReportLocalFragmentBinding)bind(component, view, R.layout.fragment_one_cloud_report_local_fragment);
  }

  /**
   * @return fragment
   */
  @Nullable
  public OneCloudReportLocalFragment getFragment() {
    return mFragment;
  }

  /**
   * Sets the fragment variable.
   *
   * @param fragment the fragment bound to this layout
   */
  public abstract void setFragment(@Nullable OneCloudReportLocalFragment fragment);
}
