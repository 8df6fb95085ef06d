/*
 * Abstract data binding for the Alexa multi-room sign-in step, holding the sign-in button and the
 * setup dialog that handles it. Every inflate and bind factory routes through ViewDataBinding,
 * which creates the concrete subclass from the layout id. setDialog is abstract so that subclass
 * can store the dialog and rebind; it is the only variable this layout has. The overloads without
 * a component pass DataBindingUtil's default one.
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
 * Binding of layout_alexa_mrm_login: the Alexa multi-room sign-in step.
 */
public abstract class LayoutAlexaMrmLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSignIn;

  /**
   * The dialog that receives the button's clicks. Write it only through setDialog so that a rebind
   * follows.
   */
  @Bindable
  protected com.quavorio.streaming.amazon.AmazonAlexaSetupDialog mDialog;

  protected LayoutAlexaMrmLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
  }

  /**
   * Implemented by the subclass, which stores the dialog and schedules a rebind.
   */
  public abstract void setDialog(@Nullable com.quavorio.streaming.amazon.AmazonAlexaSetupDialog dialog);

  @Nullable
  public com.quavorio.streaming.amazon.AmazonAlexaSetupDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static LayoutAlexaMrmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlexaMrmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id under root and returns the binding the library created for it.
    return ViewDataBinding.<LayoutAlexaMrmLoginBinding>inflateInternal(inflater, R.layout.layout_alexa_mrm_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlexaMrmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlexaMrmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view comes back detached.
    return ViewDataBinding.<LayoutAlexaMrmLoginBinding>inflateInternal(inflater, R.layout.layout_alexa_mrm_login, null, false, component);
  }

  public static LayoutAlexaMrmLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlexaMrmLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutAlexaMrmLoginBinding) bind(component, view, R.layout.layout_alexa_mrm_login);
  }
}
