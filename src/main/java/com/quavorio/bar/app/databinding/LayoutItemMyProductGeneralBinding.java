/*
 * Holds the typed view fields and bindable variables for the general my-product row, plus static
 * factories that build a binding by inflating layout_item_my_product_general or by attaching to a
 * view already inflated from it. The Impl subclass provides setFragment and setBean; getFragment
 * and getBean return the stored values. The inflate and bind overloads without a component
 * argument forward to the deprecated overloads with DataBindingUtil's default component.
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
import com.quavorio.product.list.MyProductsFragment;
import com.quavorio.product.list.bean.GeneralProductUIBean;

@SuppressWarnings("unchecked")
public abstract class LayoutItemMyProductGeneralBinding extends ViewDataBinding {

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
    @NonNull
    public final View icMore;
    @NonNull
    public final ImageView lottieLoading;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final LinearLayout vsongInfoTopboxRaltator;
    /**
     * Protected, so only subclasses and package code assign these; both are null until a setter
     * runs.
     */
    @Bindable
    protected MyProductsFragment mFragment;
    @Bindable
    protected GeneralProductUIBean mBean;

    /**
     * Receives the views the subclass already located by slot and keeps them as final fields, so
     * callers reach views without lookups.
     */
    protected LayoutItemMyProductGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View batteryDivider, BatteryView batteryLeft, BatteryView batteryRight, ImageView connectStatusIcon
        , TextView connectStatusTitle, View icMore, ImageView lottieLoading, TextView tvDeviceName
        , LinearLayout vsongInfoTopboxRaltator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryDivider = batteryDivider;
        this.batteryLeft = batteryLeft;
        this.batteryRight = batteryRight;
        this.connectStatusIcon = connectStatusIcon;
        this.connectStatusTitle = connectStatusTitle;
        this.icMore = icMore;
        this.lottieLoading = lottieLoading;
        this.tvDeviceName = tvDeviceName;
        this.vsongInfoTopboxRaltator = vsongInfoTopboxRaltator;
    }

    public abstract void setFragment(@Nullable MyProductsFragment Fragment);

    @Nullable
    public MyProductsFragment getFragment() {
        return mFragment;
    }

    public abstract void setBean(@Nullable GeneralProductUIBean Bean);

    @Nullable
    public GeneralProductUIBean getBean() {
        return mBean;
    }

    /**
     * attachToRoot behaves as in LayoutInflater: true adds the row to root, while false uses root
     * only for layout parameters.
     */
    @NonNull
    public static LayoutItemMyProductGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the detached variant, both naming
        // layout_item_my_product_general.
        return ViewDataBinding.<LayoutItemMyProductGeneralBinding>inflateInternal(inflater, R.layout.layout_item_my_product_general, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row is detached and gets no layout parameters from a parent.
     */
    @NonNull
    public static LayoutItemMyProductGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutItemMyProductGeneralBinding>inflateInternal(inflater, R.layout.layout_item_my_product_general, null, false, component);
    }
    /**
     * For a view already inflated from this layout; the cast assumes that layout.
     */
    @NonNull
    public static LayoutItemMyProductGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductGeneralBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutItemMyProductGeneralBinding)bind(component, view, R.layout.layout_item_my_product_general);
    }
}
