/*
 * Holds typed references to the views of the product-detail registration layout, such as the input
 * fields, icon images and register button, together with the bound RegisterProductDetailFragment.
 * The static inflate and bind overloads all resolve to ViewDataBinding helpers called with
 * R.layout.frag_register_product_detail. The subclass those helpers create supplies every view
 * through the protected constructor and implements setFragment, the only writer of mFragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.RegisterProductDetailFragment;
import com.galsaza.view.component.ComponentButton;
import com.galsaza.view.custom_view.HmInputLayout;

public abstract class FragRegisterProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final ComponentButton btnRegister;

  @NonNull
  public final Group couponsGroup;

  @NonNull
  public final HmInputLayout inputBuySource;

  @NonNull
  public final HmInputLayout inputDateOfPurchase;

  @NonNull
  public final EditText inputOrderNumber;

  @NonNull
  public final ImageView ivCoupons;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout layoutBuySource;

  @NonNull
  public final LinearLayout layoutDateOfPurchase;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutInputOrderNumber;

  @NonNull
  public final LinearLayout layoutOrderNumber;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvPurchasePlace;

  @NonNull
  public final TextView vtitle;

  @Bindable
  protected RegisterProductDetailFragment mFragment;

  /**
   * View parameters follow the fields' alphabetical name order, not the slot order of the layout.
   * The subclass passes its array slots to match this order.
   */
  protected FragRegisterProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBack, ComponentButton btnRegister, Group couponsGroup,
      HmInputLayout inputBuySource, HmInputLayout inputDateOfPurchase, EditText inputOrderNumber,
      ImageView ivCoupons, ImageView ivPrivacy, ImageView ivProductImage,
      LinearLayout layoutBuySource, LinearLayout layoutDateOfPurchase,
      ConstraintLayout layoutHeader, RelativeLayout layoutInputOrderNumber,
      LinearLayout layoutOrderNumber, ConstraintLayout rlContainer, TextView subTitle,
      TextView tvCoupons, TextView tvPrivacy, TextView tvPurchaseDate, TextView tvPurchasePlace,
      TextView vtitle) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRegister = btnRegister;
    this.couponsGroup = couponsGroup;
    this.inputBuySource = inputBuySource;
    this.inputDateOfPurchase = inputDateOfPurchase;
    this.inputOrderNumber = inputOrderNumber;
    this.ivCoupons = ivCoupons;
    this.ivPrivacy = ivPrivacy;
    this.ivProductImage = ivProductImage;
    this.layoutBuySource = layoutBuySource;
    this.layoutDateOfPurchase = layoutDateOfPurchase;
    this.layoutHeader = layoutHeader;
    this.layoutInputOrderNumber = layoutInputOrderNumber;
    this.layoutOrderNumber = layoutOrderNumber;
    this.rlContainer = rlContainer;
    this.subTitle = subTitle;
    this.tvCoupons = tvCoupons;
    this.tvPrivacy = tvPrivacy;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvPurchasePlace = tvPurchasePlace;
    this.vtitle = vtitle;
  }

  public abstract void setFragment(@Nullable RegisterProductDetailFragment fragment);

  @Nullable
  public RegisterProductDetailFragment getFragment() {
    // Returns whatever setFragment last stored, including null.
    return mFragment;
  }

  @NonNull
  public static FragRegisterProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRegisterProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflateInternal(inflater, R.layout.frag_register_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragRegisterProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRegisterProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the returned root view to a
    // container.
    return inflateInternal(inflater, R.layout.frag_register_product_detail, null, false, component);
  }

  public static FragRegisterProductDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRegisterProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from frag_register_product_detail.
    return (FragRegisterProductDetailBinding)bind(component, view, R.layout.frag_register_product_detail);
  }
}
