/*
 * Base binding for the radio loading layout. It exposes the layout's image and text views and
 * holds the RadioActivity the layout binds to. It also offers static inflate and bind factories
 * tied to R.layout.layout_radio_loading. The non-deprecated factories pass DataBindingUtil's
 * default component to the deprecated overloads that take one explicitly.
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
import com.quavorio.radio.RadioActivity;

public abstract class LayoutRadioLoadingBinding extends ViewDataBinding {

  public final ImageView ivLoading;
  public final TextView tvLoading;

  @Bindable
  protected RadioActivity mActivity;

  /**
   * _localFieldCount is the number of observable slots the subclass registers;
   * LayoutRadioLoadingBindingImpl passes 1.
   */
  protected LayoutRadioLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
  }

  /**
   * LayoutRadioLoadingBindingImpl stores the activity, sets its dirty bit and requests a rebind.
   */
  public abstract void setActivity(@Nullable RadioActivity Activity);

  @Nullable
  public RadioActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static LayoutRadioLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRadioLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRadioLoadingBinding>inflateInternal(inflater, R.layout.layout_radio_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRadioLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRadioLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRadioLoadingBinding>inflateInternal(inflater, R.layout.layout_radio_loading, null, false, component);
  }

  public static LayoutRadioLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRadioLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is layout_radio_loading, which is the layout id
    // passed to bind.
    return (LayoutRadioLoadingBinding)bind(component, view, R.layout.layout_radio_loading);
  }
}
