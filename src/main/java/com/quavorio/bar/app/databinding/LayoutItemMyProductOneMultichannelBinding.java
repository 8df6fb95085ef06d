/*
 * Declares the binding for the multichannel product row. It holds the eight views the layout
 * exposes, the bean and fragment the row is bound to, and static factories that either inflate the
 * layout or bind a view that already exists. The setters are abstract, so the values reach the
 * views only through a concrete subclass that sets the protected fields and schedules a rebind.
 * The getters only return those fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.BatteryView;
import com.quavorio.hkone.MultiChannelSpeakerView;
import com.quavorio.product.list.MyProductsFragment;
import com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean;

public abstract class LayoutItemMyProductOneMultichannelBinding extends ViewDataBinding {
  @NonNull
  public final View batteryDivider;

  @NonNull
  public final BatteryView batteryLeft;

  @NonNull
  public final ImageView connectStatusIcon;

  @NonNull
  public final TextView connectStatusTitle;

  /**
   * The speaker group view that receives the bean's list of model name and color pairs when the
   * row is bound.
   */
  @NonNull
  public final MultiChannelSpeakerView groupLayout;

  @NonNull
  public final View icMore;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final LinearLayout vsongInfoTopboxRaltator;

  /**
   * Returned by getBean and written by a subclass's setBean. It is null until a bean is set.
   */
  @Bindable
  protected OneHarmanCastMultiChannelUIBean mBean;

  /**
   * Returned by getFragment. The click handlers forward events only while this is non-null.
   */
  @Bindable
  protected MyProductsFragment mFragment;

  /**
   * The views arrive already resolved and cast, so this constructor only stores them.
   * _localFieldCount goes to the base class unchanged.
   */
  protected LayoutItemMyProductOneMultichannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View batteryDivider, BatteryView batteryLeft, ImageView connectStatusIcon,
      TextView connectStatusTitle, MultiChannelSpeakerView groupLayout, View icMore,
      TextView tvDeviceName, LinearLayout vsongInfoTopboxRaltator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryDivider = batteryDivider;
    this.batteryLeft = batteryLeft;
    this.connectStatusIcon = connectStatusIcon;
    this.connectStatusTitle = connectStatusTitle;
    this.groupLayout = groupLayout;
    this.icMore = icMore;
    this.tvDeviceName = tvDeviceName;
    this.vsongInfoTopboxRaltator = vsongInfoTopboxRaltator;
  }

  /**
   * The implementation stores the bean, marks it dirty and requests a rebind, so the views change
   * on the next binding pass and not during this call.
   */
  public abstract void setBean(@Nullable OneHarmanCastMultiChannelUIBean bean);

  @Nullable
  public OneHarmanCastMultiChannelUIBean getBean() {
    return mBean;
  }

  public abstract void setFragment(@Nullable MyProductsFragment fragment);

  @Nullable
  public MyProductsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static LayoutItemMyProductOneMultichannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMyProductOneMultichannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the multichannel row layout and returns its binding. With attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<LayoutItemMyProductOneMultichannelBinding>inflateInternal(inflater, R.layout.layout_item_my_product_one_multichannel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemMyProductOneMultichannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form that uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMyProductOneMultichannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<LayoutItemMyProductOneMultichannelBinding>inflateInternal(inflater, R.layout.layout_item_my_product_one_multichannel, null, false, component);
  }

  public static LayoutItemMyProductOneMultichannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMyProductOneMultichannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout. The binding created for the layout id is cast
    // to this type.
    return (LayoutItemMyProductOneMultichannelBinding)bind(component, view, R.layout.layout_item_my_product_one_multichannel);
  }
}
