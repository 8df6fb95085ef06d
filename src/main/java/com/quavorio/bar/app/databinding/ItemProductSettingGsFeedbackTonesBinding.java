/*
 * Declares the typed view fields and bindable variables for the feedback-tones settings row, plus
 * static factories that inflate or bind its layout. The setters are abstract and implemented by
 * ItemProductSettingGsFeedbackTonesBindingImpl. The getters return the protected fields those
 * setters write. Every overload resolves to the same layout resource and differs only in parent,
 * attach flag and binding component.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.quavorio.bar.app.R;

public abstract class ItemProductSettingGsFeedbackTonesBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ToggleButton switcher;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Set by the subclass setter and read when the switch is clicked, so it stays null until
     * setActivity runs.
     */
    @Bindable
    protected com.quavorio.product.setting.activity.BaseProductSettingsActivity mActivity;
    @Bindable
    protected com.quavorio.product.setting.Content mContent;
    protected ItemProductSettingGsFeedbackTonesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ToggleButton switcher
        , android.widget.TextView tvDesc
        , android.widget.TextView tvTitle
    ) {
        // The subclass passes 1 here, reserving one observable slot for the feedback-tone
        // LiveData.
        super(_bindingComponent, _root, _localFieldCount);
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
    public static ItemProductSettingGsFeedbackTonesBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsFeedbackTonesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemProductSettingGsFeedbackTonesBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_feedback_tones, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingGsFeedbackTonesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsFeedbackTonesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller adds the returned root view to a container.
        return androidx.databinding.ViewDataBinding.<ItemProductSettingGsFeedbackTonesBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_feedback_tones, null, false, component);
    }
    @NonNull
    public static ItemProductSettingGsFeedbackTonesBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsFeedbackTonesBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Finds the binding for the view under this layout id; the cast assumes the view came from
        // this layout.
        return (ItemProductSettingGsFeedbackTonesBinding)bind(component, view, R.layout.item_product_setting_gs_feedback_tones);
    }
}
