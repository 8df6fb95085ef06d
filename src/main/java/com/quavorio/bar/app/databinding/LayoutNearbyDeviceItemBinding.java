package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

/**
 * Data binding base for layout_nearby_device_item. View fields are assigned once in the
 * constructor; this class declares no bound variables of its own.
 */
public abstract class LayoutNearbyDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icComplete;

  @NonNull
  public final ImageView icLoading;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ConstraintLayout layoutDeviceImg;

  @NonNull
  public final View maskUnclickable;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Instantiates a new layout nearby device item binding (see
   * {@link LayoutNearbyDeviceItemBinding})
   *
   * @param _bindingComponent
   *     the bindingComponent
   * @param _root
   *     the root
   * @param _localFieldCount
   *     the localFieldCount
   * @param icComplete
   *     the icComplete
   * @param icLoading
   *     the icLoading
   * @param ivDevice
   *     the ivDevice
   * @param layoutDeviceImg
   *     the layoutDeviceImg
   * @param maskUnclickable
   *     the maskUnclickable
   * @param tvDeviceName
   *     the tvDeviceName
   * @param tvStatus
   *     the tvStatus
   */
  protected LayoutNearbyDeviceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icComplete, ImageView icLoading, ImageView ivDevice,
      ConstraintLayout layoutDeviceImg, View maskUnclickable, TextView tvDeviceName,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icComplete = icComplete;
    this.icLoading = icLoading;
    this.ivDevice = ivDevice;
    this.layoutDeviceImg = layoutDeviceImg;
    this.maskUnclickable = maskUnclickable;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
  }

  /**
   * Inflate layout nearby device item binding.
   *
   * @param inflater
   *     the inflater
   * @param root
   *     the root
   * @param attachToRoot
   *     the attachToRoot
   * @return the layout nearby device item binding
   */
  @NonNull
  public static LayoutNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point. It uses the component set globally through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate layout nearby device item binding.
   *
   * @param inflater
   *     the inflater
   * @param root
   *     the root
   * @param attachToRoot
   *     the attachToRoot
   * @param component
   *     the component
   * @return the layout nearby device item binding
   */
  @NonNull
  @Deprecated
  public static LayoutNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With a null root only false is
    // usable.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_nearby_device_item, root, attachToRoot, component);
  }

  /**
   * Inflate layout nearby device item binding.
   *
   * @param inflater
   *     the inflater
   * @return the layout nearby device item binding
   */
  @NonNull
  public static LayoutNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate layout nearby device item binding.
   *
   * @param inflater
   *     the inflater
   * @param component
   *     the component
   * @return the layout nearby device item binding
   */
  @NonNull
  @Deprecated
  public static LayoutNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout_* attributes stay unresolved until the view is placed, for
    // example by a list adapter.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_nearby_device_item,
        null,
        false, component);
  }

  /**
   * Binds the layout nearby device item binding.
   *
   * @param view
   *     the view
   * @return the layout nearby device item binding
   */
  public static LayoutNearbyDeviceItemBinding bind(@NonNull View view) {
    // The view must be the root inflated from layout_nearby_device_item. Otherwise the cast in the
    // overload can fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the layout nearby device item binding.
   *
   * @param view
   *     the view
   * @param component
   *     the component
   * @return the layout nearby device item binding
   */
  @Deprecated
  public static LayoutNearbyDeviceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutNearbyDeviceItemBinding) bind(component, view, R.layout.layout_nearby_device_item);
  }
}
