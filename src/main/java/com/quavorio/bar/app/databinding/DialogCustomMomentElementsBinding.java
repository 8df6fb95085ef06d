/*
 * Declares the data-binding contract for the dialog_custom_moment_elements layout. It holds eleven
 * view references (one ImageView, seven ConstraintLayouts and three TextViews) and two bindable
 * variables: a CustomMomentElementsDialog and an IMomentElementDataListener. Both setters are
 * abstract, so a concrete subclass decides how changes reach the views; this class only keeps the
 * values for the getters. The static inflate and bind overloads delegate to ViewDataBinding with
 * this layout's ID, falling back to DataBindingUtil's default component when none is passed.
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
import com.quavorio.moment.CustomMomentElementsDialog;
import com.quavorio.moment.IMomentElementDataListener;

public abstract class DialogCustomMomentElementsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutElements;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout sbElementOneWrapper;

  @NonNull
  public final ConstraintLayout sbElementThreeWrapper;

  @NonNull
  public final ConstraintLayout sbElementTwoWrapper;

  @NonNull
  public final TextView tvElementOne;

  @NonNull
  public final TextView tvElementThree;

  @NonNull
  public final TextView tvElementTwo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass setter can store it. getDialog returns it unchanged and gives null
   * until it is set.
   */
  @Bindable
  protected CustomMomentElementsDialog mDialog;

  /**
   * Kept apart from mDialog so the listener can be supplied or replaced on its own.
   * getElementDataChangeListener returns null until it is set.
   */
  @Bindable
  protected IMomentElementDataListener mElementDataChangeListener;

  /**
   * Views are passed in this parameter order, which is not grouped by element. Since several
   * parameters share a type, a subclass passing them in another order would compile yet fill the
   * fields with the wrong views.
   */
  protected DialogCustomMomentElementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ConstraintLayout layoutContent,
      ConstraintLayout layoutElements, ConstraintLayout layoutTitle,
      ConstraintLayout sbElementOneWrapper, ConstraintLayout sbElementThreeWrapper,
      ConstraintLayout sbElementTwoWrapper, TextView tvElementOne, TextView tvElementThree,
      TextView tvElementTwo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.layoutElements = layoutElements;
    this.layoutTitle = layoutTitle;
    this.sbElementOneWrapper = sbElementOneWrapper;
    this.sbElementThreeWrapper = sbElementThreeWrapper;
    this.sbElementTwoWrapper = sbElementTwoWrapper;
    this.tvElementOne = tvElementOne;
    this.tvElementThree = tvElementThree;
    this.tvElementTwo = tvElementTwo;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract: storing the dialog and any rebinding are left to the subclass.
   */
  public abstract void setDialog(@Nullable CustomMomentElementsDialog dialog);

  @Nullable
  public CustomMomentElementsDialog getDialog() {
    return mDialog;
  }

  /**
   * Like setDialog, this only declares the setter; the subclass stores the value and reacts to it.
   */
  public abstract void setElementDataChangeListener(@Nullable
      IMomentElementDataListener elementDataChangeListener);

  @Nullable
  public IMomentElementDataListener getElementDataChangeListener() {
    return mElementDataChangeListener;
  }

  @NonNull
  public static DialogCustomMomentElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set on DataBindingUtil. root and
    // attachToRoot follow LayoutInflater semantics.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomMomentElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells the base class which layout to inflate and which binding type to return.
    return ViewDataBinding.<DialogCustomMomentElementsBinding>inflateInternal(inflater, R.layout.dialog_custom_moment_elements, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomMomentElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomMomentElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<DialogCustomMomentElementsBinding>inflateInternal(inflater, R.layout.dialog_custom_moment_elements, null, false, component);
  }

  @NonNull
  public static DialogCustomMomentElementsBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomMomentElementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind resolving a binding of this type for this layout ID.
    return (DialogCustomMomentElementsBinding)bind(component, view, R.layout.dialog_custom_moment_elements);
  }
}
