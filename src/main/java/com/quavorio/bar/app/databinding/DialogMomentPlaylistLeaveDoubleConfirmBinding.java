/*
 * Declares the binding for the dialog_moment_playlist_leave_double_confirm layout, whose root is a
 * LinearLayout holding a header text and two buttons, plus one bindable variable, the owning
 * LeaveDoubleConfirmDialog. setDialog is abstract and filled in by the Impl subclass, which wires
 * both buttons to the dialog; getDialog reads the protected field. The inflate and bind overloads
 * all reach ViewDataBinding with the layout id, passing the default binding component when the
 * caller gives none.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.moment.LeaveDoubleConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogMomentPlaylistLeaveDoubleConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton action2;

  @NonNull
  public final ComponentButton btnContinue;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvHeader;

  /**
   * Written by setDialog in the Impl; the click handlers read it when a button is pressed, so a
   * null value makes the buttons do nothing.
   */
  @Bindable
  protected LeaveDoubleConfirmDialog mDialog;

  /**
   * container is the layout's root view itself; the Impl passes 0 for _localFieldCount because it
   * observes no values.
   */
  protected DialogMomentPlaylistLeaveDoubleConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton action2, ComponentButton btnContinue,
      LinearLayout container, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action2 = action2;
    this.btnContinue = btnContinue;
    this.container = container;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static DialogMomentPlaylistLeaveDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentPlaylistLeaveDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding created for the
    // layout's root.
    return ViewDataBinding.<DialogMomentPlaylistLeaveDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_moment_playlist_leave_double_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMomentPlaylistLeaveDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentPlaylistLeaveDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<DialogMomentPlaylistLeaveDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_moment_playlist_leave_double_confirm, null, false, component);
  }

  @NonNull
  public static DialogMomentPlaylistLeaveDoubleConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentPlaylistLeaveDoubleConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout; the cast holds only if
    // the view came from it.
    return (DialogMomentPlaylistLeaveDoubleConfirmBinding)bind(component, view, R.layout.dialog_moment_playlist_leave_double_confirm);
  }

  public abstract void setDialog(@Nullable LeaveDoubleConfirmDialog dialog);

  @Nullable
  public LeaveDoubleConfirmDialog getDialog() {
    return mDialog;
  }
}
