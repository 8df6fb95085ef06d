/*
 * Holds the view references and the two bindable variables for the battery-saving settings row,
 * and provides static factories that inflate or bind
 * R.layout.item_product_setting_gs_battery_saving. ItemProductSettingGsBatterySavingBindingImpl
 * supplies the abstract setters; they write mContent and mActivity and schedule a rebind, while
 * the getters here simply return those fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.Content;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

public abstract class ItemProductSettingGsBatterySavingBinding extends ViewDataBinding {
    /**
     * The toggle whose checked state the Impl reads from the activity's battery-saving LiveData
     * and whose clicks it forwards to the activity.
     */
    @NonNull
    public final ToggleButton switcher;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    /**
     * Protected so the subclass setters can assign it; null until setContent runs.
     */
    @Bindable
    protected Content mContent;
    @Bindable
    protected BaseProductSettingsActivity mActivity;

    /**
     * The count passed as _localFieldCount reserves observable slots in ViewDataBinding; the Impl
     * uses 1.
     */
    protected ItemProductSettingGsBatterySavingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ToggleButton switcher, TextView tvDesc, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switcher = switcher;
        this.tvDesc = tvDesc;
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
        // Returns the last activity set, or null if none has been.
        return mActivity;
    }

    @NonNull
    public static ItemProductSettingGsBatterySavingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBatterySavingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, root is used only for layout parameters and the new view is
        // not added to it.
        return ViewDataBinding.<ItemProductSettingGsBatterySavingBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_battery_saving, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingGsBatterySavingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBatterySavingBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and no attach, so the root view comes back detached.
        return ViewDataBinding.<ItemProductSettingGsBatterySavingBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_battery_saving, null, false, component);
    }
    @NonNull
    public static ItemProductSettingGsBatterySavingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBatterySavingBinding bind(@NonNull View view, Object component) {
        // The view must be the root of this layout; the base bind result is cast to this type.
        return (ItemProductSettingGsBatterySavingBinding)bind(component, view, R.layout.item_product_setting_gs_battery_saving);
    }
}
