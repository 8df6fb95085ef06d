/*
 * Gives typed access to the views of the dialog_auto_moment_off layout and to the bound
 * AutoMomentOffDialog kept in mDialog. The public fields expose the close icon, four timed option
 * labels, the never label and the title. The static inflate overloads create the binding from that
 * layout, inside a parent or detached, and the bind overloads wrap an already inflated view.
 * Overloads without a component substitute DataBindingUtil's default. setDialog is abstract, so
 * how a new dialog reaches the labels is decided by the concrete binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.moment.AutoMomentOffDialog;

public abstract class DialogAutoMomentOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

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
   * Null until setDialog is called; the concrete binding reads it both while binding and when a
   * tap arrives.
   */
  @Bindable
  protected AutoMomentOffDialog mDialog;

  /**
   * The view fields are final and assigned once here. Which layout slot feeds each parameter is
   * chosen by the concrete constructor.
   */
  protected DialogAutoMomentOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tv15Mins, TextView tv30Mins, TextView tv45Mins,
      TextView tv60Mins, TextView tvNever, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tv15Mins = tv15Mins;
    this.tv30Mins = tv30Mins;
    this.tv45Mins = tv45Mins;
    this.tv60Mins = tv60Mins;
    this.tvNever = tvNever;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable AutoMomentOffDialog dialog);

  @Nullable
  public AutoMomentOffDialog getDialog() {
    // Returns the last dialog passed to setDialog, or null if none was set.
    return mDialog;
  }

  @NonNull
  public static DialogAutoMomentOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoMomentOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogAutoMomentOffBinding>inflateInternal(inflater, R.layout.dialog_auto_moment_off, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoMomentOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoMomentOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout parameters.
    return ViewDataBinding.<DialogAutoMomentOffBinding>inflateInternal(inflater, R.layout.dialog_auto_moment_off, null, false, component);
  }

  public static DialogAutoMomentOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoMomentOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_auto_moment_off.
    return (DialogAutoMomentOffBinding)bind(component, view, R.layout.dialog_auto_moment_off);
  }
}
