/*
 * Declares typed references to the views of the party band product row and static factories that
 * inflate that layout or wrap an already-inflated view. The layout declares no binding variables,
 * so the class only holds views. The inflate and bind overloads without a component all pass the
 * default component to the overloads that take one, and those overloads call inflateInternal or
 * bind with R.layout.layout_item_my_product_partyband.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

@SuppressWarnings("unchecked")
public abstract class LayoutItemMyProductPartybandBinding extends ViewDataBinding {

    /**
     * These fields are final and set once in the constructor from the array that the concrete
     * binding maps, so they point at the same views for the binding's whole life.
     */
    public final android.view.View batteryDivider;
    public final com.quavorio.hkone.BatteryView batteryLeft;
    public final android.widget.ImageView connectStatusIcon;
    public final android.widget.TextView connectStatusTitle;
    public final android.view.View icMore;
    public final android.widget.ImageView ivDevImg;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.ImageView lottieLoading;
    public final android.widget.TextView tvDeviceName;

    protected LayoutItemMyProductPartybandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View batteryDivider
        , com.quavorio.hkone.BatteryView batteryLeft
        , android.widget.ImageView connectStatusIcon
        , android.widget.TextView connectStatusTitle
        , android.view.View icMore
        , android.widget.ImageView ivDevImg
        , android.widget.LinearLayout llRoot
        , android.widget.ImageView lottieLoading
        , android.widget.TextView tvDeviceName
    ) {
        // Passes the local field count on unchanged; the concrete class passes 0, as it tracks no
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryDivider = batteryDivider;
        this.batteryLeft = batteryLeft;
        this.connectStatusIcon = connectStatusIcon;
        this.connectStatusTitle = connectStatusTitle;
        this.icMore = icMore;
        this.ivDevImg = ivDevImg;
        this.llRoot = llRoot;
        this.lottieLoading = lottieLoading;
        this.tvDeviceName = tvDeviceName;
    }
    @NonNull
    public static LayoutItemMyProductPartybandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so a caller does not have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductPartybandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is the concrete class chosen for this layout id; the cast holds
        // because inflateInternal is given this layout's id.
        return (LayoutItemMyProductPartybandBinding)inflateInternal(inflater, R.layout.layout_item_my_product_partyband, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutItemMyProductPartybandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductPartybandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the new view is not attached; the caller adds
        // it to a parent, for example when a list creates a row.
        return (LayoutItemMyProductPartybandBinding)inflateInternal(inflater, R.layout.layout_item_my_product_partyband, null, false, component);
    }
    public static LayoutItemMyProductPartybandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemMyProductPartybandBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of inflating a new one; the view is
        // expected to come from this same layout.
        return (LayoutItemMyProductPartybandBinding)bind(component, view, R.layout.layout_item_my_product_partyband);
    }
}
