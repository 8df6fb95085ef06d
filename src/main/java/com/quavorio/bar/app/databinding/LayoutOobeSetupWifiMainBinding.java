/*
 * Abstract binding for the main Wi-Fi setup layout. It exposes the layout's views as final fields
 * and holds three bindable variables (dialog, flow, view model) whose setters a subclass
 * implements. The static inflate and bind methods create or attach an instance for
 * R.layout.layout_oobe_setup_wifi_main. The parent setup-wifi binding pushes its dialog, flow and
 * view model into it through these setters.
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

public abstract class LayoutOobeSetupWifiMainBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnConnect;

  @NonNull
  public final ComponentButton btnLater;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivChangeWifiIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final ConstraintLayout layoutWifiPanel;

  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvDoNotTurnOffProductOrUnplugPowerCable;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvWifiName;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * The subclass passes in views already located in the inflated layout, plus its count of
   * observable local fields. This constructor only stores them, so every view field is fixed for
   * the binding's life.
   */
  protected LayoutOobeSetupWifiMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnConnect, ComponentButton btnLater, ConstraintLayout editLayout,
      EditText etPwd, ImageView ivChangeWifiIcon, ImageView ivLock, ImageView ivWifiIcon,
      ConstraintLayout layoutWifiPanel, ToggleButton tbShower,
      TextView tvDoNotTurnOffProductOrUnplugPowerCable, TextView tvLabel, TextView tvWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.btnLater = btnLater;
    this.editLayout = editLayout;
    this.etPwd = etPwd;
    this.ivChangeWifiIcon = ivChangeWifiIcon;
    this.ivLock = ivLock;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutWifiPanel = layoutWifiPanel;
    this.tbShower = tbShower;
    this.tvDoNotTurnOffProductOrUnplugPowerCable = tvDoNotTurnOffProductOrUnplugPowerCable;
    this.tvLabel = tvLabel;
    this.tvWifiName = tvWifiName;
  }

  /**
   * Setters are abstract so the subclass decides how a new value triggers a rebind. The getters
   * read the protected fields, which stay null until something assigns them.
   */
  public abstract void setDialog(@Nullable WiFiOOBEDialog Dialog);

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow Flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel ViewModel);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOobeSetupWifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOobeSetupWifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns its binding typed as this class.
    return ViewDataBinding.<LayoutOobeSetupWifiMainBinding>inflateInternal(inflater, R.layout.layout_oobe_setup_wifi_main, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeSetupWifiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOobeSetupWifiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeSetupWifiMainBinding>inflateInternal(inflater, R.layout.layout_oobe_setup_wifi_main, null, false, component);
  }

  @NonNull
  public static LayoutOobeSetupWifiMainBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOobeSetupWifiMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds with the fixed layout id; the cast expects that layout's binding to be of this type.
    return (LayoutOobeSetupWifiMainBinding)bind(component, view, R.layout.layout_oobe_setup_wifi_main);
  }
}
