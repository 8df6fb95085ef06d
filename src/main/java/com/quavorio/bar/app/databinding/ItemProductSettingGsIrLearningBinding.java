/*
 * Declares the typed view fields and bindable variables for the IR-learning settings row, a title
 * and a forward icon. It also provides static factories that inflate or bind its layout. The
 * setters are abstract, and the getters return the protected fields those setters write. Every
 * inflate and bind overload resolves to the same layout resource and differs only in parent,
 * attach flag and binding component.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.quavorio.bar.app.R;

public abstract class ItemProductSettingGsIrLearningBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icForward;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Holds whatever the subclass setter stores; it stays null until setActivity is called.
     */
    @Bindable
    protected com.quavorio.product.setting.activity.BaseProductSettingsActivity mActivity;
    @Bindable
    protected com.quavorio.product.setting.Content mContent;
    protected ItemProductSettingGsIrLearningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icForward
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount is the number of observable slots the base class reserves for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.icForward = icForward;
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
    public static ItemProductSettingGsIrLearningBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil, which may be null if none
        // was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsIrLearningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemProductSettingGsIrLearningBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_ir_learning, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingGsIrLearningBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsIrLearningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return androidx.databinding.ViewDataBinding.<ItemProductSettingGsIrLearningBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_ir_learning, null, false, component);
    }
    @NonNull
    public static ItemProductSettingGsIrLearningBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingGsIrLearningBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Finds the binding for the view under this layout id; the cast assumes the view was
        // inflated from this layout.
        return (ItemProductSettingGsIrLearningBinding)bind(component, view, R.layout.item_product_setting_gs_ir_learning);
    }
}
