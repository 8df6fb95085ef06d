/*
 * Abstract binding for the item_phone_number layout. It exposes the tvPhoneNumber text view and
 * holds two bindable variables, a SelectPhoneNumberDialog and a number string, whose setters a
 * subclass must implement. Static inflate overloads build the layout from
 * R.layout.item_phone_number through ViewDataBinding.inflateInternal, and bind overloads wrap a
 * view already inflated from it. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.customer.service.SelectPhoneNumberDialog;

public abstract class ItemPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * getDialog returns this field unchanged, so it is null until the subclass assigns it.
   */
  @Bindable
  protected SelectPhoneNumberDialog mDialog;

  /**
   * getNumber returns this string as stored, so null stays null.
   */
  @Bindable
  protected String mNumber;

  /**
   * Keeps the text view found by the subclass; the field is final, so it cannot be swapped after
   * construction.
   */
  protected ItemPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPhoneNumber = tvPhoneNumber;
  }

  public abstract void setDialog(@Nullable SelectPhoneNumberDialog dialog);

  public abstract void setNumber(@Nullable String number);

  @Nullable
  public SelectPhoneNumberDialog getDialog() {
    return mDialog;
  }

  @Nullable
  public String getNumber() {
    return mNumber;
  }

  @NonNull
  public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemPhoneNumberBinding>inflateInternal(inflater, R.layout.item_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<ItemPhoneNumberBinding>inflateInternal(inflater, R.layout.item_phone_number, null, false, component);
  }

  public static ItemPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view's binding was created for item_phone_number.
    return (ItemPhoneNumberBinding)bind(component, view, R.layout.item_phone_number);
  }
}
