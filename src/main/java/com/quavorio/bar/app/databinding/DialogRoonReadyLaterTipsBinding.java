/*
 * Declares the view fields and two bindable variables for a tips dialog layout with an accept
 * button, plus static entry points for inflating or binding it. The subclass implements both
 * setters; the getters here only return whatever was last stored. Overloads without a component
 * fall back to DataBindingUtil's default component. Every path ends in the framework's
 * inflateInternal or bind for the same layout resource.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.webview.RoonReadyLaterTipsDialog;

public abstract class DialogRoonReadyLaterTipsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final RelativeLayout txtMsg;

  /**
   * Protected so the subclass setter can store it; the getter adds no logic.
   */
  @Bindable
  protected RoonReadyLaterTipsDialog mDialog;

  @Bindable
  protected OneDevice mDevice;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * subclass passes 0.
   */
  protected DialogRoonReadyLaterTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btmLayout, Button btnAccept, RelativeLayout container, TextView tvLabel1,
      RelativeLayout txtMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btmLayout = btmLayout;
    this.btnAccept = btnAccept;
    this.container = container;
    this.tvLabel1 = tvLabel1;
    this.txtMsg = txtMsg;
  }

  /**
   * The subclass implementation also marks the binding dirty and requests a rebind.
   */
  public abstract void setDialog(@Nullable RoonReadyLaterTipsDialog dialog);

  @Nullable
  public RoonReadyLaterTipsDialog getDialog() {
    return mDialog;
  }

  /**
   * The subclass implementation only stores the value.
   */
  public abstract void setDevice(@Nullable OneDevice device);

  @Nullable
  public OneDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static DialogRoonReadyLaterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so one registered through setDefaultComponent is
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use the other version of this method having DataBindingComponent as a parameter type.
   */
  @Deprecated
  @NonNull
  public static DialogRoonReadyLaterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated layout is added to root.
    return ViewDataBinding.<DialogRoonReadyLaterTipsBinding>inflateInternal(inflater, R.layout.dialog_roon_ready_later_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRoonReadyLaterTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use the other version of this method having DataBindingComponent as a parameter type.
   */
  @Deprecated
  @NonNull
  public static DialogRoonReadyLaterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params apply and the view is not attached
    // anywhere.
    return ViewDataBinding.<DialogRoonReadyLaterTipsBinding>inflateInternal(inflater, R.layout.dialog_roon_ready_later_tips, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from dialog_roon_ready_later_tips.
   */
  public static DialogRoonReadyLaterTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use the other version of this method having DataBindingComponent as a parameter type.
   */
  @Deprecated
  public static DialogRoonReadyLaterTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning the binding registered for this layout resource.
    return (DialogRoonReadyLaterTipsBinding)bind(component, view, R.layout.dialog_roon_ready_later_tips);
  }
}
