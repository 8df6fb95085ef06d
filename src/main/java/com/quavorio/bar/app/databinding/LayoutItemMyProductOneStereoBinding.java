/*
 * Declares the binding for the stereo product row. It exposes fourteen views, among them two
 * battery views, two speaker images, two barriers, a vertical guideline and the constraint layout
 * named twoSpeakerLayout, together with the bean and fragment fields and static factories. The
 * views are stored once in the constructor and never reassigned. The bean and fragment reach the
 * row only through the abstract setters, whose implementation stores them and schedules a rebind.
 * Callers get an instance either by inflating the stereo layout or by binding a view that already
 * exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.BatteryView;
import com.quavorio.product.list.MyProductsFragment;
import com.quavorio.product.list.bean.OneHarmanCastStereoUIBean;

public abstract class LayoutItemMyProductOneStereoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so code here can use only View methods on it.
   */
  @NonNull
  public final View barrierLeft;

  @NonNull
  public final View barrierRight;

  @NonNull
  public final View batteryDivider;

  @NonNull
  public final BatteryView batteryLeft;

  @NonNull
  public final BatteryView batteryRight;

  @NonNull
  public final ImageView connectStatusIcon;

  @NonNull
  public final TextView connectStatusTitle;

  /**
   * The vertical guideline of the row's constraint layout.
   */
  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final View icMore;

  @NonNull
  public final ImageView speaker1;

  @NonNull
  public final ImageView speaker2;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final ConstraintLayout twoSpeakerLayout;

  @NonNull
  public final LinearLayout vsongInfoTopboxRaltator;

  /**
   * Returned by getBean and written by a subclass's setBean. It is null until a bean is set.
   */
  @Bindable
  protected OneHarmanCastStereoUIBean mBean;

  /**
   * Returned by getFragment and stored by a subclass's setFragment.
   */
  @Bindable
  protected MyProductsFragment mFragment;

  /**
   * Takes the views already resolved and cast, so the only work here is storing the references.
   * _localFieldCount goes to the base class unchanged.
   */
  protected LayoutItemMyProductOneStereoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View barrierLeft, View barrierRight, View batteryDivider,
      BatteryView batteryLeft, BatteryView batteryRight, ImageView connectStatusIcon,
      TextView connectStatusTitle, Guideline guidelineV, View icMore, ImageView speaker1,
      ImageView speaker2, TextView tvDeviceName, ConstraintLayout twoSpeakerLayout,
      LinearLayout vsongInfoTopboxRaltator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.batteryDivider = batteryDivider;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.connectStatusIcon = connectStatusIcon;
    this.connectStatusTitle = connectStatusTitle;
    this.guidelineV = guidelineV;
    this.icMore = icMore;
    this.speaker1 = speaker1;
    this.speaker2 = speaker2;
    this.tvDeviceName = tvDeviceName;
    this.twoSpeakerLayout = twoSpeakerLayout;
    this.vsongInfoTopboxRaltator = vsongInfoTopboxRaltator;
  }

  /**
   * Implementations store the bean and request a rebind, so the views change on a later binding
   * pass and not during this call.
   */
  public abstract void setBean(@Nullable OneHarmanCastStereoUIBean bean);

  @Nullable
  public OneHarmanCastStereoUIBean getBean() {
    return mBean;
  }

  public abstract void setFragment(@Nullable MyProductsFragment fragment);

  @Nullable
  public MyProductsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static LayoutItemMyProductOneStereoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMyProductOneStereoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the stereo row layout. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutItemMyProductOneStereoBinding>inflateInternal(inflater, R.layout.layout_item_my_product_one_stereo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemMyProductOneStereoBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form that uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMyProductOneStereoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is detached and gets no parent layout parameters.
    return ViewDataBinding.<LayoutItemMyProductOneStereoBinding>inflateInternal(inflater, R.layout.layout_item_my_product_one_stereo, null, false, component);
  }

  public static LayoutItemMyProductOneStereoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMyProductOneStereoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from the stereo layout. The binding created for that layout id
    // is cast to this type.
    return (LayoutItemMyProductOneStereoBinding)bind(component, view, R.layout.layout_item_my_product_one_stereo);
  }
}
