/*
 * Abstract binding for the IR learning start layout. It holds five views, among them a hint text,
 * and the bindable IRLearningDialog. Its inflate and bind factories use dialog_ir_learning_start
 * through ViewDataBinding, and subclasses implement setDialog.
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

public abstract class DialogIrLearningStartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHint;

  /**
   * getDialog returns this field, which stays null until setDialog in a subclass assigns it.
   */
  @Bindable
  protected IRLearningDialog mDialog;

  /**
   * Views arrive already found and cast. _localFieldCount is the number of observed fields the
   * subclass tracks.
   */
  protected DialogIrLearningStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView ivClose, ImageView ivControl, TextView tvHeader,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivClose = ivClose;
    this.ivControl = ivControl;
    this.tvHeader = tvHeader;
    this.tvHint = tvHint;
  }

  public abstract void setDialog(@Nullable IRLearningDialog dialog);

  @Nullable
  public IRLearningDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogIrLearningStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIrLearningStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree is added to root.
    return ViewDataBinding.<DialogIrLearningStartBinding>inflateInternal(inflater, R.layout.dialog_ir_learning_start, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIrLearningStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIrLearningStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached, and with no parent for layout params.
    return ViewDataBinding.<DialogIrLearningStartBinding>inflateInternal(inflater, R.layout.dialog_ir_learning_start, null, false, component);
  }

  public static DialogIrLearningStartBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_ir_learning_start layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIrLearningStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding being registered for this layout id.
    return (DialogIrLearningStartBinding)bind(component, view, R.layout.dialog_ir_learning_start);
  }
}
