/*
 * Declares the data-binding holder for a bottom alert dialog layout: final references to two
 * buttons, a guideline, the content container, a title and a touch-outside view, plus one bindable
 * fragment variable. Concrete subclasses receive the views through the protected constructor and
 * must implement setFragment. The static inflate and bind overloads either use DataBindingUtil's
 * default component or take one explicitly. They then delegate to ViewDataBinding with
 * R.layout.dialog_fragment_bottom_alert.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.BottomAlertDialogFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogFragmentBottomAlertBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnNegative;

  @NonNull
  public final ComponentButton btnPositive;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete binding routes this view's clicks to the fragment's outside-tap handler.
   */
  @NonNull
  public final View viewTouchOutside;

  /**
   * The concrete binding reads this at click time, so a null value makes the button and outside
   * clicks do nothing.
   */
  @Bindable
  protected BottomAlertDialogFragment mFragment;

  protected DialogFragmentBottomAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnNegative, ComponentButton btnPositive,
      Guideline guideline, ConstraintLayout layoutContent, TextView tvTitle,
      View viewTouchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.guideline = guideline;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.viewTouchOutside = viewTouchOutside;
  }

  /**
   * The implementation stores the fragment and marks it dirty so that a rebind is scheduled.
   */
  public abstract void setFragment(@Nullable BottomAlertDialogFragment fragment);

  @Nullable
  public BottomAlertDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogFragmentBottomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentBottomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentBottomAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_bottom_alert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentBottomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentBottomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned binding's root is detached.
    return ViewDataBinding.<DialogFragmentBottomAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_bottom_alert, null, false, component);
  }

  public static DialogFragmentBottomAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBottomAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the matching implementation, and the result is cast
    // to this type.
    return (DialogFragmentBottomAlertBinding)bind(component, view, R.layout.dialog_fragment_bottom_alert);
  }
}
