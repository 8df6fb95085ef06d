/*
 * Declares the views and variables of the OTA install layout, along with the static ways to obtain
 * its binding. The inflate overloads without a component fill in the library's default component
 * and end in inflateInternal with this layout's id. The bind overloads do the same for a view that
 * is already inflated. A concrete subclass supplies setActivity and setViewModel, which store into
 * the protected fields that the getters read back.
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
 * Binding of layout_one_ota_install: the installing step of the OTA screen.
 */
public abstract class LayoutOneOtaInstallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvInstall;

  @Bindable
  protected com.quavorio.ota.one.OneOtaActivity mActivity;

  @Bindable
  protected com.quavorio.ota.one.OneOtaViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * LayoutOneOtaInstallBindingImpl passes 0.
   */
  protected LayoutOneOtaInstallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvInstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInstall = tvInstall;
  }

  public abstract void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity activity);

  @Nullable
  public com.quavorio.ota.one.OneOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel viewModel);

  @Nullable
  public com.quavorio.ota.one.OneOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOneOtaInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through unchanged. With false, root still supplies layout parameters but
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneOtaInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOneOtaInstallBinding>inflateInternal(inflater, R.layout.layout_one_ota_install, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneOtaInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneOtaInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching: the returned root gets no layout parameters from a
    // container.
    return ViewDataBinding.<LayoutOneOtaInstallBinding>inflateInternal(inflater, R.layout.layout_one_ota_install, null, false, component);
  }

  public static LayoutOneOtaInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOneOtaInstallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of layout_one_ota_install, since the library resolves
    // the binding from that layout id.
    return (LayoutOneOtaInstallBinding) bind(component, view, R.layout.layout_one_ota_install);
  }
}
