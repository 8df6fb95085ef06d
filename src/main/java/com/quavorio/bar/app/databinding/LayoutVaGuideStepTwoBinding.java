/*
 * Declares the typed binding for the second VA guide step: one setup button and the VAGuideDialog
 * that the layout calls. Every static inflate and bind method resolves to
 * layout_va_guide_step_two, and the overloads without a component argument pass the default
 * binding component. setDialog is left to the concrete subclass.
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
import com.quavorio.va.VAGuideDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutVaGuideStepTwoBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnSetup;

  /**
   * Bindable lets changes to this property be announced through notifyPropertyChanged.
   */
  @Bindable
  protected VAGuideDialog mDialog;

  /**
   * The button reference is final and set once; _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected LayoutVaGuideStepTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnSetup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetup = btnSetup;
  }

  @NonNull
  public static LayoutVaGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVaGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view is not added to root, but root may still supply its
    // layout parameters.
    return ViewDataBinding.<LayoutVaGuideStepTwoBinding>inflateInternal(inflater, R.layout.layout_va_guide_step_two, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVaGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVaGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the views are inflated detached.
    return ViewDataBinding.<LayoutVaGuideStepTwoBinding>inflateInternal(inflater, R.layout.layout_va_guide_step_two, null, false, component);
  }

  public static LayoutVaGuideStepTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVaGuideStepTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_va_guide_step_two.
    return (LayoutVaGuideStepTwoBinding)bind(component, view, R.layout.layout_va_guide_step_two);
  }

  public abstract void setDialog(@Nullable VAGuideDialog dialog);

  @Nullable
  public VAGuideDialog getDialog() {
    return mDialog;
  }
}
