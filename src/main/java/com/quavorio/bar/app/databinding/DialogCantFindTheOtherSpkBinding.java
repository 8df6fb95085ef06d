/*
 * Declares the close icon, the OK button and the CantFindTheOtherSpkDialog variable of the
 * dialog_cant_find_the_other_spk layout, plus static inflate and bind entry points that pass that
 * layout id to the base class.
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
 * Binding of dialog_cant_find_the_other_spk: the dialog shown when the other speaker is not found: close and OK.
 */
public abstract class DialogCantFindTheOtherSpkBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Set through the subclass's setDialog and null until then; clicks are ignored while it is null.
   */
  @Bindable
  protected com.quavorio.partybox.CantFindTheOtherSpkDialog mDialog;

  /**
   * The two views come in the order of the subclass's mapped slots 1 and 2; _localFieldCount tells
   * the base class how many observable slots to allocate.
   */
  protected DialogCantFindTheOtherSpkBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOk, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivClose = ivClose;
  }

  public abstract void setDialog(@Nullable com.quavorio.partybox.CantFindTheOtherSpkDialog dialog);

  /**
   * Returns the last dialog given, or null.
   */
  @Nullable
  public com.quavorio.partybox.CantFindTheOtherSpkDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCantFindTheOtherSpkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCantFindTheOtherSpkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies only layout parameters unless attachToRoot is true.
    return ViewDataBinding.<DialogCantFindTheOtherSpkBinding>inflateInternal(inflater, R.layout.dialog_cant_find_the_other_spk, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCantFindTheOtherSpkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCantFindTheOtherSpkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless variant: the root comes back unattached.
    return ViewDataBinding.<DialogCantFindTheOtherSpkBinding>inflateInternal(inflater, R.layout.dialog_cant_find_the_other_spk, null, false, component);
  }

  public static DialogCantFindTheOtherSpkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCantFindTheOtherSpkBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which has to be the root of this layout.
    return (DialogCantFindTheOtherSpkBinding) bind(component, view, R.layout.dialog_cant_find_the_other_spk);
  }
}
