/*
 * Gives typed access to the views of the dialog_auto_player_off layout and to the bound
 * AutoPlayerOffDialog kept in mDialog. The public fields expose a close button, a title container
 * with its text, four timed option labels and a never label. The inflate overloads build the
 * binding from that layout, inside a parent or detached. The bind overloads wrap an existing view,
 * and overloads without a component substitute DataBindingUtil's default. setDialog is abstract,
 * so how a new dialog reaches the views is decided by the concrete binding, while getDialog
 * returns the last stored dialog or null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.music.AutoPlayerOffDialog;

public abstract class DialogAutoPlayerOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tv15Mins;

  @NonNull
  public final TextView tv30Mins;

  @NonNull
  public final TextView tv45Mins;

  @NonNull
  public final TextView tv60Mins;

  @NonNull
  public final TextView tvNever;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setDialog stores a dialog; getDialog returns it as is.
   */
  @Bindable
  protected AutoPlayerOffDialog mDialog;

  /**
   * Every view field is final and assigned once here from the layout slots the concrete binding
   * passes in.
   */
  protected DialogAutoPlayerOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ConstraintLayout layoutTitle, TextView tv15Mins, TextView tv30Mins,
      TextView tv45Mins, TextView tv60Mins, TextView tvNever, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutTitle = layoutTitle;
    this.tv15Mins = tv15Mins;
    this.tv30Mins = tv30Mins;
    this.tv45Mins = tv45Mins;
    this.tv60Mins = tv60Mins;
    this.tvNever = tvNever;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable AutoPlayerOffDialog dialog);

  @Nullable
  public AutoPlayerOffDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogAutoPlayerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoPlayerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<DialogAutoPlayerOffBinding>inflateInternal(inflater, R.layout.dialog_auto_player_off, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoPlayerOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoPlayerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout parameters.
    return ViewDataBinding.<DialogAutoPlayerOffBinding>inflateInternal(inflater, R.layout.dialog_auto_player_off, null, false, component);
  }

  public static DialogAutoPlayerOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoPlayerOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_auto_player_off.
    return (DialogAutoPlayerOffBinding)bind(component, view, R.layout.dialog_auto_player_off);
  }
}
