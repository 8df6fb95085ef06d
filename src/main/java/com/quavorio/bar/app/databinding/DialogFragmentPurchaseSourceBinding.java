/*
 * Declares the data-binding class for the dialog_fragment_purchase_source layout, extending
 * ViewDataBinding so it can carry a bindable PurchaseSourceDialogFragment variable. It keeps final
 * references to seven views and leaves setFragment abstract for a concrete subclass to implement.
 * Every static inflate and bind overload routes through ViewDataBinding with this layout's ID,
 * using DataBindingUtil's default component unless one is supplied.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.PurchaseSourceDialogFragment;

public abstract class DialogFragmentPurchaseSourceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbHarmanAudio;

  @NonNull
  public final RadioButton rbJbl;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final View viewTouchOutside;

  /**
   * Bindable variable read by getFragment; it stays null until setFragment is called, and
   * subclasses write it directly.
   */
  @Bindable
  protected PurchaseSourceDialogFragment mFragment;

  /**
   * Protected so only subclasses construct it; _localFieldCount is passed on to ViewDataBinding,
   * and the view arguments are children that have already been located.
   */
  protected DialogFragmentPurchaseSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutContent, RadioGroup radioGroup,
      RadioButton rbHarmanAudio, RadioButton rbJbl, RadioButton rbOther, TextView tvDone,
      View viewTouchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.radioGroup = radioGroup;
    this.rbHarmanAudio = rbHarmanAudio;
    this.rbJbl = rbJbl;
    this.rbOther = rbOther;
    this.tvDone = tvDone;
    this.viewTouchOutside = viewTouchOutside;
  }

  public abstract void setFragment(@Nullable PurchaseSourceDialogFragment fragment);

  @Nullable
  public PurchaseSourceDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogFragmentPurchaseSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads that are not deprecated fill in DataBindingUtil.getDefaultComponent() and
    // forward to the deprecated ones, which do the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPurchaseSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPurchaseSourceBinding>inflateInternal(inflater, R.layout.dialog_fragment_purchase_source, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentPurchaseSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPurchaseSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<DialogFragmentPurchaseSourceBinding>inflateInternal(inflater, R.layout.dialog_fragment_purchase_source, null, false, component);
  }

  public static DialogFragmentPurchaseSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPurchaseSourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding matches the view against this layout's ID and the result is cast, so the
    // view must have been inflated from dialog_fragment_purchase_source.
    return (DialogFragmentPurchaseSourceBinding)bind(component, view, R.layout.dialog_fragment_purchase_source);
  }
}
