/*
 * Wraps the dialog_wifi_oobe layout for data binding, giving typed access to its close-all button
 * and its included first-OTA page, plus six bindable variables for the setup dialog. Every inflate
 * and bind overload ends in one layout-specific call on ViewDataBinding; the shorter ones just
 * supply the default binding component. The getters return whatever the last setter stored, and
 * the setters are left abstract so a concrete subclass can record which variables changed and
 * schedule a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.APListAdapter;
import com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback;
import com.quavorio.oobe.wifi.SecurityAdapter;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.galsaza.model.APViewModel;

public abstract class DialogWifiOobeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCloseAll;

  /**
   * Only the first-OTA page is exposed publicly; the other included pages are held privately by
   * the concrete subclass.
   */
  @NonNull
  public final LayoutOobeFirstOtaBinding includeLayoutOobeFirstOta;

  /**
   * The six bindable fields below are assigned only through the abstract setters, so each getter
   * returns null until its setter has been called.
   */
  @Bindable
  protected APListAdapter mApListAdapter;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected OOBEOtaPageChangeCallback mPageChangeCallback;

  @Bindable
  protected SecurityAdapter mSecurityAdapter;

  @Bindable
  protected APViewModel mSecurityViewModel;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the concrete subclass
   * passes 2, one slot for the first-OTA page and one for the current-flow LiveData.
   */
  protected DialogWifiOobeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCloseAll, LayoutOobeFirstOtaBinding includeLayoutOobeFirstOta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseAll = btnCloseAll;
    this.includeLayoutOobeFirstOta = includeLayoutOobeFirstOta;
  }

  public static DialogWifiOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both paths inflate the same
    // layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so a binding of this type is always built from
    // dialog_wifi_oobe, whatever parent is given.
    return ViewDataBinding.<DialogWifiOobeBinding>inflateInternal(inflater, R.layout.dialog_wifi_oobe, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWifiOobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<DialogWifiOobeBinding>inflateInternal(inflater, R.layout.dialog_wifi_oobe, null, false, component);
  }

  public static DialogWifiOobeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWifiOobeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated dialog_wifi_oobe layout, since the
    // layout id passed down is fixed.
    return (DialogWifiOobeBinding)bind(component, view, R.layout.dialog_wifi_oobe);
  }

  @Nullable
  public APListAdapter getApListAdapter() {
    return mApListAdapter;
  }

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  @Nullable
  public OOBEOtaPageChangeCallback getPageChangeCallback() {
    return mPageChangeCallback;
  }

  @Nullable
  public SecurityAdapter getSecurityAdapter() {
    return mSecurityAdapter;
  }

  @Nullable
  public APViewModel getSecurityViewModel() {
    return mSecurityViewModel;
  }

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the views are updated
   * later in one binding pass, not inside the setter.
   */
  public abstract void setApListAdapter(@Nullable APListAdapter apListAdapter);

  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  public abstract void setPageChangeCallback(@Nullable OOBEOtaPageChangeCallback pageChangeCallback);

  public abstract void setSecurityAdapter(@Nullable SecurityAdapter securityAdapter);

  public abstract void setSecurityViewModel(@Nullable APViewModel securityViewModel);

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);
}
