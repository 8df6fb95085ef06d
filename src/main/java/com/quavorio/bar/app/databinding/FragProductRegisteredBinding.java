/*
 * Declares the data-binding holder for frag_product_registered, exposing fifteen view fields and a
 * bindable ProductRegisteredFragment variable for the layout's expressions. A subclass must
 * implement setFragment and the binding logic. Callers get instances from the static inflate and
 * bind methods, which pass the layout id and a binding component to ViewDataBinding. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(); the deprecated overloads accept
 * an explicit one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.ProductRegisteredFragment;
import com.galsaza.view.component.ComponentButton;
import com.galsaza.view.custom_view.HmInputLayout;

public abstract class FragProductRegisteredBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final ComponentButton btnRemove;

  @NonNull
  public final HmInputLayout inputDateOfPurchase;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout layoutDateOfPurchase;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutRegistration;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvDateOfPurchase;

  @NonNull
  public final TextView tvRegistrationDate;

  @NonNull
  public final TextView tvRegistrationDateValue;

  @NonNull
  public final TextView tvRegistrationId;

  @NonNull
  public final TextView tvRegistrationIdValue;

  @NonNull
  public final TextView vtitle;

  /**
   * Set through the subclass's setFragment; getFragment returns null until a fragment has been
   * set.
   */
  @Bindable
  protected ProductRegisteredFragment mFragment;

  /**
   * _bindingComponent is the component passed through from inflate or bind, and _localFieldCount
   * tells the base class how many observable fields the subclass registers.
   */
  protected FragProductRegisteredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBack, ComponentButton btnRemove,
      HmInputLayout inputDateOfPurchase, ImageView ivProductImage,
      LinearLayout layoutDateOfPurchase, ConstraintLayout layoutHeader,
      LinearLayout layoutRegistration, ConstraintLayout rlContainer, TextView subTitle,
      TextView tvDateOfPurchase, TextView tvRegistrationDate, TextView tvRegistrationDateValue,
      TextView tvRegistrationId, TextView tvRegistrationIdValue, TextView vtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRemove = btnRemove;
    this.inputDateOfPurchase = inputDateOfPurchase;
    this.ivProductImage = ivProductImage;
    this.layoutDateOfPurchase = layoutDateOfPurchase;
    this.layoutHeader = layoutHeader;
    this.layoutRegistration = layoutRegistration;
    this.rlContainer = rlContainer;
    this.subTitle = subTitle;
    this.tvDateOfPurchase = tvDateOfPurchase;
    this.tvRegistrationDate = tvRegistrationDate;
    this.tvRegistrationDateValue = tvRegistrationDateValue;
    this.tvRegistrationId = tvRegistrationId;
    this.tvRegistrationIdValue = tvRegistrationIdValue;
    this.vtitle = vtitle;
  }

  /**
   * Abstract so the subclass can store the variable, mark it dirty and request a rebind.
   */
  public abstract void setFragment(@Nullable ProductRegisteredFragment fragment);

  @Nullable
  public ProductRegisteredFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragProductRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, the same one the deprecated overload would get if it
    // were passed explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragProductRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frag_product_registered into root and builds the binding.
    // The type argument only fixes the return type, so the layout id must belong to this class.
    return ViewDataBinding.<FragProductRegisteredBinding>inflateInternal(inflater, R.layout.frag_product_registered, root, attachToRoot, component);
  }

  @NonNull
  public static FragProductRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragProductRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragProductRegisteredBinding>inflateInternal(inflater, R.layout.frag_product_registered, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one.
   */
  public static FragProductRegisteredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragProductRegisteredBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the cast narrows it to this binding for the
    // given layout id.
    return (FragProductRegisteredBinding)bind(component, view, R.layout.frag_product_registered);
  }
}
