/*
 * Typed binding for the full-screen no-internet dialog layout: three views plus one bindable
 * handler. The handler is the dialog object whose methods the close and retry clicks reach through
 * the subclass. It stays null until setHandler is called. The inflate and bind overloads forward
 * to ViewDataBinding, using DataBindingUtil's default component unless one is given.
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
 * Binding of dialog_full_screen_no_internet: the full-screen no-internet dialog: retry or close.
 */
public abstract class DialogFullScreenNoInternetBinding extends ViewDataBinding {
  /**
   * btnClose is an ImageView and btnRetry is a TextView; both act as buttons only through click
   * listeners that the subclass sets.
   */
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView btnRetry;

  @NonNull
  public final android.widget.LinearLayout layoutHeader;

  /**
   * Written by setHandler in the subclass and read there at click time.
   */
  @Bindable
  protected com.quavorio.common.dialog.FullScreenNoInternetDialog mHandler;

  protected DialogFullScreenNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.TextView btnRetry, android.widget.LinearLayout layoutHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.layoutHeader = layoutHeader;
  }

  /**
   * Implemented by the subclass, which stores the handler and schedules a rebind.
   */
  public abstract void setHandler(@Nullable com.quavorio.common.dialog.FullScreenNoInternetDialog handler);

  @Nullable
  public com.quavorio.common.dialog.FullScreenNoInternetDialog getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogFullScreenNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFullScreenNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added under root; otherwise root only
    // provides layout params.
    return ViewDataBinding.<DialogFullScreenNoInternetBinding>inflateInternal(inflater, R.layout.dialog_full_screen_no_internet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFullScreenNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFullScreenNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFullScreenNoInternetBinding>inflateInternal(inflater, R.layout.dialog_full_screen_no_internet, null, false, component);
  }

  public static DialogFullScreenNoInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFullScreenNoInternetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the view must be the layout's root.
    return (DialogFullScreenNoInternetBinding) bind(component, view, R.layout.dialog_full_screen_no_internet);
  }
}
