/*
 * Declares the binding type for the dialog_amazon_alexa_setup layout. Its static inflate and bind
 * methods turn a LayoutInflater or an existing view into an instance of this type. Subclasses
 * implement setDialog to push an AmazonAlexaSetupDialog into the views, and that dialog is kept in
 * mDialog for getDialog.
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
import com.quavorio.streaming.amazon.AmazonAlexaSetupDialog;

public abstract class DialogAmazonAlexaSetupBinding extends ViewDataBinding {
  @Bindable
  protected AmazonAlexaSetupDialog mDialog;

  protected DialogAmazonAlexaSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAmazonAlexaSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component to the four-argument overload, which is marked
    // @Deprecated and does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAmazonAlexaSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAmazonAlexaSetupBinding>inflateInternal(inflater, R.layout.dialog_amazon_alexa_setup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAmazonAlexaSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAmazonAlexaSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view
    // in a hierarchy itself.
    return ViewDataBinding.<DialogAmazonAlexaSetupBinding>inflateInternal(inflater, R.layout.dialog_amazon_alexa_setup, null, false, component);
  }

  @NonNull
  public static DialogAmazonAlexaSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAmazonAlexaSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from dialog_amazon_alexa_setup; the layout id tells the
    // binding library which binding to build for it.
    return (DialogAmazonAlexaSetupBinding)bind(component, view, R.layout.dialog_amazon_alexa_setup);
  }

  /**
   * Implementations store the dialog and request a rebind so the views show it on the next binding
   * pass.
   */
  public abstract void setDialog(@Nullable AmazonAlexaSetupDialog dialog);

  @Nullable
  public AmazonAlexaSetupDialog getDialog() {
    return mDialog;
  }
}
