/*
 * Declares the typed view fields and the activity variable for the external web page layout, along
 * with static entry points that inflate or bind that layout. Each overload without a component
 * passes the default binding component to its deprecated sibling, which does the work through
 * ViewDataBinding. The concrete class sets the variable; this class only stores and returns it.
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
 * Binding of activity_external_web: the web page screen: title, progress and the page.
 */
public abstract class ActivityExternalWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Written by setActivity in the concrete class. getActivity returns null until then.
   */
  @Bindable
  protected com.quavorio.webview.ExternalWebActivity mActivity;

  /**
   * The view references come from the concrete class, which finds them when the layout is mapped.
   */
  protected ActivityExternalWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, android.widget.TextView tvTitle, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public abstract void setActivity(@Nullable com.quavorio.webview.ExternalWebActivity activity);

  @Nullable
  public com.quavorio.webview.ExternalWebActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityExternalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExternalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater: given a root and false, the root only
    // supplies layout params.
    return ViewDataBinding.<ActivityExternalWebBinding>inflateInternal(inflater, R.layout.activity_external_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExternalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExternalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout attributes get no params until the caller
    // attaches it.
    return ViewDataBinding.<ActivityExternalWebBinding>inflateInternal(inflater, R.layout.activity_external_web, null, false, component);
  }

  public static ActivityExternalWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExternalWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of activity_external_web.
    return (ActivityExternalWebBinding) bind(component, view, R.layout.activity_external_web);
  }
}
