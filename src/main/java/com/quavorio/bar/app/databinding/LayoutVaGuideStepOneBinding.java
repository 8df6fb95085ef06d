/*
 * Declares the typed binding for the first VA guide step: later and setup buttons, two icons with
 * their row layouts, and the VAGuideDialog whose handlers the layout calls. Every static inflate
 * and bind method resolves to layout_va_guide_step_one, and the overloads without a component
 * argument pass the default binding component. setDialog is left to the concrete subclass.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.va.VAGuideDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutVaGuideStepOneBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnLater;

  @NonNull
  public final ComponentButton btnSetup;

  @NonNull
  public final ImageView icGoogleCast;

  @NonNull
  public final ImageView icRecordVoiceOver;

  @NonNull
  public final LinearLayout layoutGoogleCast;

  @NonNull
  public final LinearLayout layoutRecordVoiceOver;

  /**
   * Bindable lets changes to this property be announced through notifyPropertyChanged.
   */
  @Bindable
  protected VAGuideDialog mDialog;

  /**
   * The six view references are final and set once, in the order the subclass passes them.
   */
  protected LayoutVaGuideStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnLater, ComponentButton btnSetup, ImageView icGoogleCast,
      ImageView icRecordVoiceOver, LinearLayout layoutGoogleCast,
      LinearLayout layoutRecordVoiceOver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLater = btnLater;
    this.btnSetup = btnSetup;
    this.icGoogleCast = icGoogleCast;
    this.icRecordVoiceOver = icRecordVoiceOver;
    this.layoutGoogleCast = layoutGoogleCast;
    this.layoutRecordVoiceOver = layoutRecordVoiceOver;
  }

  @NonNull
  public static LayoutVaGuideStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVaGuideStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view is not added to root, but root may still supply its
    // layout parameters.
    return ViewDataBinding.<LayoutVaGuideStepOneBinding>inflateInternal(inflater, R.layout.layout_va_guide_step_one, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVaGuideStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVaGuideStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the views are inflated detached.
    return ViewDataBinding.<LayoutVaGuideStepOneBinding>inflateInternal(inflater, R.layout.layout_va_guide_step_one, null, false, component);
  }

  public static LayoutVaGuideStepOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVaGuideStepOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_va_guide_step_one.
    return (LayoutVaGuideStepOneBinding)bind(component, view, R.layout.layout_va_guide_step_one);
  }

  public abstract void setDialog(@Nullable VAGuideDialog dialog);

  @Nullable
  public VAGuideDialog getDialog() {
    return mDialog;
  }
}
