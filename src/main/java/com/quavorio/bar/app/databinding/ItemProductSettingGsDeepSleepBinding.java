/*
 * Declares the typed view fields and bindable variables for the deep-sleep settings row, plus
 * static factories that inflate or bind its layout. The setters are abstract and implemented by
 * ItemProductSettingGsDeepSleepBindingImpl, which tracks dirty state. The getters return the
 * protected fields those setters write. Every inflate and bind overload resolves to the same
 * layout resource and differs only in parent, attach flag and binding component.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.quavorio.bar.app.R;

public abstract class ItemProductSettingGsDeepSleepBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivTips;
    @NonNull
    public final android.widget.ToggleButton switcher;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Written by the subclass setter and read back when a click arrives, so it is null until
     * setActivity runs.
     */
    @Bindable
    protected com.quavorio.product.setting.activity.BaseProductSettingsActivity mActivity;
    @Bindable
    protected com.quavorio.product.setting.Content mContent;
    protected ItemProductSettingGsDeepSleepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivTips
        , android.widget.ToggleButton switcher
        , android.widget.TextView tvDesc
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount tells the base class how many observable slots to reserve; the subclass
        // passes 1 for the deep-sleep LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTips = ivTips;
        this.switcher = switcher;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }
    public abstract void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity);
    @Nullable
    public com.quavorio.product.setting.activity.BaseProductSettingsActivity getActivity() {
        return mActivity;
    }
    public abstract void setContent(@Nullable com.quavorio.product.setting.Content Content);
    @Nullable
    public com.quavorio.product.setting.Content getContent() {
        return mContent;
    }
    @NonNull
    public static ItemProductSettingGsDeepSleepBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil, which may be null if none
        // was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsDeepSleepBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemProductSettingGsDeepSleepBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_deep_sleep, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingGsDeepSleepBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsDeepSleepBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a container itself.
        return androidx.databinding.ViewDataBinding.<ItemProductSettingGsDeepSleepBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_deep_sleep, null, false, component);
    }
    @NonNull
    public static ItemProductSettingGsDeepSleepBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsDeepSleepBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for the view under this layout id; the cast assumes the view was
        // inflated from this layout.
        return (ItemProductSettingGsDeepSleepBinding)bind(component, view, R.layout.item_product_setting_gs_deep_sleep);
    }
}
