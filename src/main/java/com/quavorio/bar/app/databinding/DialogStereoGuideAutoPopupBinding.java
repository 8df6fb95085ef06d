/*
 * Provides typed access to the dialog_stereo_guide_auto_popup layout: static inflate and bind
 * factories turn a LayoutInflater or an existing view into a binding that carries the
 * StereoGuideAutoPopupDialog variable the layout reads from. The inflate overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. setDialog is abstract, so a subclass decides how storing a dialog
 * leads to a rebind. getDialog returns whatever was last stored, or null before any setDialog
 * call.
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
import com.quavorio.product.list.StereoGuideAutoPopupDialog;

public abstract class DialogStereoGuideAutoPopupBinding extends ViewDataBinding {
  @Bindable
  protected StereoGuideAutoPopupDialog mDialog;

  protected DialogStereoGuideAutoPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogStereoGuideAutoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStereoGuideAutoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStereoGuideAutoPopupBinding>inflateInternal(inflater, R.layout.dialog_stereo_guide_auto_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStereoGuideAutoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStereoGuideAutoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStereoGuideAutoPopupBinding>inflateInternal(inflater, R.layout.dialog_stereo_guide_auto_popup, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the two-argument form casts the base bind result, so
   * the view must come from this same layout.
   */
  public static DialogStereoGuideAutoPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStereoGuideAutoPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogStereoGuideAutoPopupBinding)bind(component, view, R.layout.dialog_stereo_guide_auto_popup);
  }

  @Nullable
  public StereoGuideAutoPopupDialog getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable StereoGuideAutoPopupDialog dialog);
}
