/*
 * Provides typed access to the views of the product info screen layout and to three bindable
 * values: a device, a view model and the activity. Static inflate methods build the view tree from
 * that layout, and bind methods attach to a view already built from it. Both go through the data
 * binding library's default component unless the caller passes one. The view fields are fixed in
 * the constructor. The three values start null and change only through setters that concrete
 * subclasses implement.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.product.info.ProductInfoActivity;
import com.quavorio.product.info.ProductInfoViewModel;
import com.quavorio.widget.ComponentCardStandardItem;

public abstract class ActivityProductInfoBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout aiMicUpdateLayout;

  @NonNull
  public final ComponentCardStandardItem itemAiMic;

  @NonNull
  public final ComponentCardStandardItem itemMacAddress;

  @NonNull
  public final ComponentCardStandardItem itemMic;

  @NonNull
  public final ComponentCardStandardItem itemProductModel;

  @NonNull
  public final ComponentCardStandardItem itemProductSupport;

  @NonNull
  public final ComponentCardStandardItem itemQsg;

  @NonNull
  public final ComponentCardStandardItem itemSerialNumber;

  @NonNull
  public final ComponentCardStandardItem itemSoftware;

  @NonNull
  public final ComponentCardStandardItem itemTotalPlaybackDuration;

  @NonNull
  public final ConstraintLayout layoutGeneral;

  @NonNull
  public final ConstraintLayout layoutLearnMore;

  @NonNull
  public final ConstraintLayout layoutMic;

  @NonNull
  public final ConstraintLayout layoutProductUsage;

  @NonNull
  public final ConstraintLayout layoutSoftware;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final TextView tvGeneralTitle;

  @NonNull
  public final TextView tvLearnMoreTitle;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Bindable state is stored here but written only by the subclass's setDevice, so getDevice
   * returns null until that setter has run.
   */
  @Bindable
  protected BaseDevice mDevice;

  @Bindable
  protected ProductInfoViewModel mViewModel;

  @Bindable
  protected ProductInfoActivity mActivity;

  /**
   * Every view field is final and set exactly once here. A binding therefore always points at the
   * views it was created with, and a new layout needs a new binding object.
   */
  protected ActivityProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aiMicUpdateLayout, ComponentCardStandardItem itemAiMic,
      ComponentCardStandardItem itemMacAddress, ComponentCardStandardItem itemMic,
      ComponentCardStandardItem itemProductModel, ComponentCardStandardItem itemProductSupport,
      ComponentCardStandardItem itemQsg, ComponentCardStandardItem itemSerialNumber,
      ComponentCardStandardItem itemSoftware, ComponentCardStandardItem itemTotalPlaybackDuration,
      ConstraintLayout layoutGeneral, ConstraintLayout layoutLearnMore, ConstraintLayout layoutMic,
      ConstraintLayout layoutProductUsage, ConstraintLayout layoutSoftware,
      ConstraintLayout layoutTitleBar, TextView tvGeneralTitle, TextView tvLearnMoreTitle,
      TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiMicUpdateLayout = aiMicUpdateLayout;
    this.itemAiMic = itemAiMic;
    this.itemMacAddress = itemMacAddress;
    this.itemMic = itemMic;
    this.itemProductModel = itemProductModel;
    this.itemProductSupport = itemProductSupport;
    this.itemQsg = itemQsg;
    this.itemSerialNumber = itemSerialNumber;
    this.itemSoftware = itemSoftware;
    this.itemTotalPlaybackDuration = itemTotalPlaybackDuration;
    this.layoutGeneral = layoutGeneral;
    this.layoutLearnMore = layoutLearnMore;
    this.layoutMic = layoutMic;
    this.layoutProductUsage = layoutProductUsage;
    this.layoutSoftware = layoutSoftware;
    this.layoutTitleBar = layoutTitleBar;
    this.tvGeneralTitle = tvGeneralTitle;
    this.tvLearnMoreTitle = tvLearnMoreTitle;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Abstract so the concrete binding both stores the value and refreshes the views that use it.
   * Null is accepted, for example to clear the device.
   */
  public abstract void setDevice(@Nullable BaseDevice device);

  /**
   * Returns whatever setDevice last stored, without copying it.
   */
  @Nullable
  public BaseDevice getDevice() {
    return mDevice;
  }

  /**
   * Like setDevice, implemented by the concrete binding, which also refreshes any views using the
   * view model.
   */
  public abstract void setViewModel(@Nullable ProductInfoViewModel viewModel);

  @Nullable
  public ProductInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Also implemented by the concrete binding. Null is allowed.
   */
  public abstract void setActivity(@Nullable ProductInfoActivity activity);

  @Nullable
  public ProductInfoActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but uses the library's default component, which is why
    // that overload can stay deprecated for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always matches this class's fields.
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityProductInfoBinding>inflateInternal(inflater, R.layout.activity_product_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, just as the three-argument inflate does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach. The caller must place getRoot() itself, for
    // example by passing it to setContentView.
    return ViewDataBinding.<ActivityProductInfoBinding>inflateInternal(inflater, R.layout.activity_product_info, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from activity_product_info rather than calling
   * inflate again.
   */
  public static ActivityProductInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library create the binding class for that layout. The cast assumes
    // the view came from this layout.
    return (ActivityProductInfoBinding)bind(component, view, R.layout.activity_product_info);
  }
}
