/*
 * Declares the data binding for a setup dialog: a close image, a setup text and a bindable dialog
 * object that the generated subclass wires to clicks. Every inflate and bind overload passes this
 * layout's id to the data binding library, which creates the concrete binding. Overloads without a
 * component use the default one.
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
 * Binding of dialog_va_alexa_include: the dialog that offers to set up Alexa: set up or close.
 */
public abstract class DialogVaAlexaIncludeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView btnSetup;

  /**
   * Null until setDialog runs; clicks read it at the moment they happen.
   */
  @Bindable
  protected com.quavorio.va.VAAlexaIncludeDialog mDialog;

  protected DialogVaAlexaIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.TextView btnSetup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSetup = btnSetup;
  }

  /**
   * The implementation also notifies property 11, which is the id its setVariable accepts.
   */
  public abstract void setDialog(@Nullable com.quavorio.va.VAAlexaIncludeDialog dialog);

  @Nullable
  public com.quavorio.va.VAAlexaIncludeDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogVaAlexaIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVaAlexaIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVaAlexaIncludeBinding>inflateInternal(inflater, R.layout.dialog_va_alexa_include, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVaAlexaIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVaAlexaIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVaAlexaIncludeBinding>inflateInternal(inflater, R.layout.dialog_va_alexa_include, null, false, component);
  }

  public static DialogVaAlexaIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVaAlexaIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVaAlexaIncludeBinding) bind(component, view, R.layout.dialog_va_alexa_include);
  }
}
