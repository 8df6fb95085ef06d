/*
 * Declares the view fields and the dialog variable for the dialog_exit_partylight_ota layout, and
 * leaves setDialog to the subclass that wires action1 and action2 to the dialog. The static
 * inflate and bind overloads all go through ViewDataBinding with this layout id. They fall back to
 * DataBindingUtil's default component when none is passed.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partylight.ExitPartyLightOtaDialog;

public abstract class DialogExitPartylightOtaBinding extends ViewDataBinding {
  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action2;

  @NonNull
  public final TextView tvContentsTitle;

  /**
   * This is the target of clicks on action1 and action2 in the subclass; while it is null, those
   * clicks do nothing.
   */
  @Bindable
  protected ExitPartyLightOtaDialog mDialog;

  /**
   * The subclass passes bindings slots 1, 2 and 3 for action1, action2 and tvContentsTitle.
   */
  protected DialogExitPartylightOtaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView action1, TextView action2, TextView tvContentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action1 = action1;
    this.action2 = action2;
    this.tvContentsTitle = tvContentsTitle;
  }

  public abstract void setDialog(@Nullable ExitPartyLightOtaDialog dialog);

  @Nullable
  public ExitPartyLightOtaDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogExitPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<DialogExitPartylightOtaBinding>inflateInternal(inflater, R.layout.dialog_exit_partylight_ota, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExitPartylightOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated unattached.
    return ViewDataBinding.<DialogExitPartylightOtaBinding>inflateInternal(inflater, R.layout.dialog_exit_partylight_ota, null, false, component);
  }

  public static DialogExitPartylightOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExitPartylightOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for the view, and the cast assumes
    // it is this one.
    return (DialogExitPartylightOtaBinding)bind(component, view, R.layout.dialog_exit_partylight_ota);
  }
}
