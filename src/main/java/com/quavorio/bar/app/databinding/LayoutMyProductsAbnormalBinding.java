/*
 * Declares the public view fields and the factory methods for the layout_my_products_abnormal
 * layout, whose single variable is a MyProductsFragment. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. These pick the concrete binding for
 * that layout resource, and the result is cast to this type. Overloads without a component
 * argument supply DataBindingUtil's default component. The view fields are final and set once by
 * the constructor, which a subclass calls with the views it resolved. The fragment lives in
 * mFragment, which only the subclass's setFragment writes.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.product.list.MyProductsFragment;
import com.quavorio.widget.ComponentSmallButton;

public abstract class LayoutMyProductsAbnormalBinding extends ViewDataBinding {
  @NonNull
  public final ComponentSmallButton btnCantFindProduct;

  @NonNull
  public final TextView btnGrantPermission;

  @NonNull
  public final ComponentSmallButton btnTurnOnBt;

  @NonNull
  public final ComponentSmallButton btnTurnOnGps;

  @NonNull
  public final ImageView ivGrantPermission;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivTurnOnBt;

  @NonNull
  public final ImageView ivTurnOnGps;

  @NonNull
  public final ImageView ivTurnOnInternet;

  @NonNull
  public final ConstraintLayout layoutGrantPermission;

  @NonNull
  public final ConstraintLayout layoutTurnOnBt;

  @NonNull
  public final ConstraintLayout layoutTurnOnGps;

  @NonNull
  public final ConstraintLayout layoutTurnOnInternet;

  @NonNull
  public final LottieAnimationView lottieFlow;

  @NonNull
  public final LinearLayout lottieFlowLayout;

  @NonNull
  public final TextView tvDiscoveringProduct;

  @NonNull
  public final TextView tvGrantPermission;

  @NonNull
  public final TextView tvTurnOnBt;

  @NonNull
  public final TextView tvTurnOnBtTitle;

  @NonNull
  public final TextView tvTurnOnGps;

  @NonNull
  public final TextView tvTurnOnGpsTitle;

  @NonNull
  public final TextView tvTurnOnInternet;

  @NonNull
  public final TextView tvTurnOnInternetTitle;

  @NonNull
  public final TextView tvTurnOnPermissionTitle;

  @Bindable
  protected MyProductsFragment mFragment;

  /**
   * _localFieldCount sizes the base class's table of observed sources; the subclass passes how
   * many LiveData values it watches. Each view argument is stored unchanged in the public final
   * field of the same name.
   */
  protected LayoutMyProductsAbnormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentSmallButton btnCantFindProduct, TextView btnGrantPermission,
      ComponentSmallButton btnTurnOnBt, ComponentSmallButton btnTurnOnGps,
      ImageView ivGrantPermission, ImageView ivProductImage, ImageView ivTurnOnBt,
      ImageView ivTurnOnGps, ImageView ivTurnOnInternet, ConstraintLayout layoutGrantPermission,
      ConstraintLayout layoutTurnOnBt, ConstraintLayout layoutTurnOnGps,
      ConstraintLayout layoutTurnOnInternet, LottieAnimationView lottieFlow,
      LinearLayout lottieFlowLayout, TextView tvDiscoveringProduct, TextView tvGrantPermission,
      TextView tvTurnOnBt, TextView tvTurnOnBtTitle, TextView tvTurnOnGps,
      TextView tvTurnOnGpsTitle, TextView tvTurnOnInternet, TextView tvTurnOnInternetTitle,
      TextView tvTurnOnPermissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCantFindProduct = btnCantFindProduct;
    this.btnGrantPermission = btnGrantPermission;
    this.btnTurnOnBt = btnTurnOnBt;
    this.btnTurnOnGps = btnTurnOnGps;
    this.ivGrantPermission = ivGrantPermission;
    this.ivProductImage = ivProductImage;
    this.ivTurnOnBt = ivTurnOnBt;
    this.ivTurnOnGps = ivTurnOnGps;
    this.ivTurnOnInternet = ivTurnOnInternet;
    this.layoutGrantPermission = layoutGrantPermission;
    this.layoutTurnOnBt = layoutTurnOnBt;
    this.layoutTurnOnGps = layoutTurnOnGps;
    this.layoutTurnOnInternet = layoutTurnOnInternet;
    this.lottieFlow = lottieFlow;
    this.lottieFlowLayout = lottieFlowLayout;
    this.tvDiscoveringProduct = tvDiscoveringProduct;
    this.tvGrantPermission = tvGrantPermission;
    this.tvTurnOnBt = tvTurnOnBt;
    this.tvTurnOnBtTitle = tvTurnOnBtTitle;
    this.tvTurnOnGps = tvTurnOnGps;
    this.tvTurnOnGpsTitle = tvTurnOnGpsTitle;
    this.tvTurnOnInternet = tvTurnOnInternet;
    this.tvTurnOnInternetTitle = tvTurnOnInternetTitle;
    this.tvTurnOnPermissionTitle = tvTurnOnPermissionTitle;
  }

  /**
   * Abstract so the concrete binding can both store the fragment and mark its bindings stale. A
   * null fragment is accepted.
   */
  public abstract void setFragment(@Nullable MyProductsFragment Fragment);

  @Nullable
  public MyProductsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static LayoutMyProductsAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be the ViewGroup that receives the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyProductsAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_my_products_abnormal, optionally into root, and returns the
    // binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_products_abnormal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMyProductsAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyProductsAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and no attaching; the caller places
    // getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_products_abnormal, null, false, component);
  }

  public static LayoutMyProductsAbnormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyProductsAbnormalBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout_my_products_abnormal tree. The base bind finds the binding
    // registered for that layout id, and the result is cast here.
    return (LayoutMyProductsAbnormalBinding)bind(component, view, R.layout.layout_my_products_abnormal);
  }
}
