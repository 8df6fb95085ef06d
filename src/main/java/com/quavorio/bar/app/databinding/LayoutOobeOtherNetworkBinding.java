/*
 * Declares the views and three bindable variables of a layout with name and password inputs, a
 * toggle, a connect button, and header, network, password and security sections. Setters for the
 * dialog, flow and view model are abstract and left to a subclass. Getters return the protected
 * fields that subclass writes. Static inflate and bind overloads resolve the binding for
 * R.layout.layout_oobe_other_network, using DataBindingUtil's default component when none is
 * passed.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOobeOtherNetworkBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnConnect;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSecurityIcon;

  @NonNull
  public final ImageView ivSecurityMore;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout networkLayout;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final ConstraintLayout securityLayout;

  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvSecurityName;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * The views arrive in alphabetical order of their field names; each is stored once, and every
   * field is final.
   */
  protected LayoutOobeOtherNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnConnect, EditText etPwd, EditText etWifiName, ImageView ivBack,
      ImageView ivLock, ImageView ivSecurityIcon, ImageView ivSecurityMore, ImageView ivWifiIcon,
      ConstraintLayout layoutHeader, ConstraintLayout networkLayout,
      ConstraintLayout passwordLayout, ConstraintLayout securityLayout, ToggleButton tbShower,
      TextView tvSecurityName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.etPwd = etPwd;
    this.etWifiName = etWifiName;
    this.ivBack = ivBack;
    this.ivLock = ivLock;
    this.ivSecurityIcon = ivSecurityIcon;
    this.ivSecurityMore = ivSecurityMore;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutHeader = layoutHeader;
    this.networkLayout = networkLayout;
    this.passwordLayout = passwordLayout;
    this.securityLayout = securityLayout;
    this.tbShower = tbShower;
    this.tvSecurityName = tvSecurityName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutOobeOtherNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtherNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the overload below with the same layout id, so a change of
    // resource must be made in both.
    return ViewDataBinding.<LayoutOobeOtherNetworkBinding>inflateInternal(inflater, R.layout.layout_oobe_other_network, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeOtherNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtherNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root starts detached with no container layout params.
    return ViewDataBinding.<LayoutOobeOtherNetworkBinding>inflateInternal(inflater, R.layout.layout_oobe_other_network, null, false, component);
  }

  public static LayoutOobeOtherNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeOtherNetworkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base lookup which binding to build for this view.
    return (LayoutOobeOtherNetworkBinding)bind(component, view, R.layout.layout_oobe_other_network);
  }

  /**
   * Abstract, so the subclass decides how a new dialog is stored and rebound; getDialog returns
   * mDialog, which stays null until a value is assigned.
   */
  public abstract void setDialog(@Nullable WiFiOOBEDialog Dialog);

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  /**
   * Abstract like setDialog; getFlow returns mFlow, which is null until set.
   */
  public abstract void setFlow(@Nullable IOOBEFlow Flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  /**
   * Abstract like setDialog; getViewModel returns mViewModel, which is null until set.
   */
  public abstract void setViewModel(@Nullable WiFiOOBEViewModel ViewModel);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }
}
