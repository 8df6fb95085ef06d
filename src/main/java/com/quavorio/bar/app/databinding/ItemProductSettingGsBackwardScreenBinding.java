/*
 * Holds the view references and the two bindable variables for the backward-screen settings row,
 * and provides static factories that inflate or bind
 * R.layout.item_product_setting_gs_backward_screen. The subclass
 * ItemProductSettingGsBackwardScreenBindingImpl supplies setContent and setActivity, which store
 * into mContent and mActivity and schedule a rebind; the getters here only read those fields back.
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

public abstract class ItemProductSettingGsBackwardScreenBinding extends ViewDataBinding {
    /**
     * The toggle whose checked state the Impl takes from the activity's backward-screen LiveData
     * and whose clicks it forwards to the activity.
     */
    @NonNull
    public final ToggleButton switcher;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    /**
     * Protected so the subclass setters can write it; stays null until setContent is called.
     */
    @Bindable
    protected Content mContent;
    @Bindable
    protected BaseProductSettingsActivity mActivity;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the Impl passes
     * 1.
     */
    protected ItemProductSettingGsBackwardScreenBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ToggleButton switcher, TextView tvDesc, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switcher = switcher;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public abstract void setContent(@Nullable Content content);

    @Nullable
    public Content getContent() {
        // Returns whatever was last set, which may be null.
        return mContent;
    }

    public abstract void setActivity(@Nullable BaseProductSettingsActivity activity);

    @Nullable
    public BaseProductSettingsActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ItemProductSettingGsBackwardScreenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBackwardScreenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<ItemProductSettingGsBackwardScreenBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_backward_screen, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingGsBackwardScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBackwardScreenBinding inflate(LayoutInflater inflater,
            Object component) {
        // No parent and no attach, so the returned root view is detached and has no parent layout
        // parameters.
        return ViewDataBinding.<ItemProductSettingGsBackwardScreenBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_backward_screen, null, false, component);
    }
    @NonNull
    public static ItemProductSettingGsBackwardScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsBackwardScreenBinding bind(@NonNull View view, Object component) {
        // The view passed in must be the root of this layout; the result of the base bind is cast
        // to this type.
        return (ItemProductSettingGsBackwardScreenBinding)bind(component, view, R.layout.item_product_setting_gs_backward_screen);
    }
}
