/*
 * Holds the forward icon and title views plus the two bindable variables for the
 * Bluetooth-reconnection settings row, and provides static factories that inflate or bind
 * R.layout.item_product_setting_gs_bluetooth_reconnection. setContent and setActivity are left
 * abstract for a subclass to implement; the getters return mContent and mActivity as they were
 * last stored.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.Content;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

public abstract class ItemProductSettingGsBluetoothReconnectionBinding extends ViewDataBinding {
    /**
     * Image view that the layout maps to this field; it is kept as a non-null reference for the
     * row's lifetime.
     */
    @NonNull
    public final ImageView icForward;
    @NonNull
    public final TextView tvTitle;
    /**
     * Protected so a subclass setter can assign it; null until one does.
     */
    @Bindable
    protected Content mContent;
    @Bindable
    protected BaseProductSettingsActivity mActivity;

    /**
     * Stores the two views after ViewDataBinding has set up the root and reserved _localFieldCount
     * observable slots.
     */
    protected ItemProductSettingGsBluetoothReconnectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icForward, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icForward = icForward;
        this.tvTitle = tvTitle;
    }

    public abstract void setContent(@Nullable Content content);

    @Nullable
    public Content getContent() {
        return mContent;
    }

    public abstract void setActivity(@Nullable BaseProductSettingsActivity activity);

    @Nullable
    public BaseProductSettingsActivity getActivity() {
        // Returns the last activity stored, or null.
        return mActivity;
    }

    @NonNull
    public static ItemProductSettingGsBluetoothReconnectionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBluetoothReconnectionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only provides layout parameters and the inflated view
        // stays unattached.
        return ViewDataBinding.<ItemProductSettingGsBluetoothReconnectionBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_bluetooth_reconnection, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingGsBluetoothReconnectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBluetoothReconnectionBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent at all, so the root view has no parent layout parameters.
        return ViewDataBinding.<ItemProductSettingGsBluetoothReconnectionBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_bluetooth_reconnection, null, false, component);
    }
    @NonNull
    public static ItemProductSettingGsBluetoothReconnectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBluetoothReconnectionBinding bind(@NonNull View view,
            Object component) {
        // The view must be the root of this layout; the base bind result is cast to this type.
        return (ItemProductSettingGsBluetoothReconnectionBinding)bind(component, view, R.layout.item_product_setting_gs_bluetooth_reconnection);
    }
}
