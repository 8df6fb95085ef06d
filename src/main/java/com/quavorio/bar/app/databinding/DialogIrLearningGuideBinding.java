/*
 * Abstract binding for the IR learning guide layout. It holds the five views of that layout and
 * the bindable IRLearningDialog. Its static inflate and bind factories all go through
 * ViewDataBinding with the layout dialog_ir_learning_guide. Concrete subclasses implement
 * setDialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.irlearn.IRLearningDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogIrLearningGuideBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnStartIrLearning;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final TextView tvHeader;

  /**
   * getDialog returns this field, which stays null until a subclass's setDialog assigns it.
   */
  @Bindable
  protected IRLearningDialog mDialog;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected DialogIrLearningGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnStartIrLearning, ConstraintLayout container, ImageView ivClose,
      ImageView ivControl, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartIrLearning = btnStartIrLearning;
    this.container = container;
    this.ivClose = ivClose;
    this.ivControl = ivControl;
    this.tvHeader = tvHeader;
  }

  public abstract void setDialog(@Nullable IRLearningDialog dialog);

  @Nullable
  public IRLearningDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogIrLearningGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIrLearningGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding registered for it. attachToRoot decides whether
    // the inflated view is added to root.
    return ViewDataBinding.<DialogIrLearningGuideBinding>inflateInternal(inflater, R.layout.dialog_ir_learning_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIrLearningGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIrLearningGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<DialogIrLearningGuideBinding>inflateInternal(inflater, R.layout.dialog_ir_learning_guide, null, false, component);
  }

  public static DialogIrLearningGuideBinding bind(@NonNull View view) {
    // The view must be the root of a layout inflated from dialog_ir_learning_guide.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIrLearningGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (DialogIrLearningGuideBinding)bind(component, view, R.layout.dialog_ir_learning_guide);
  }
}
