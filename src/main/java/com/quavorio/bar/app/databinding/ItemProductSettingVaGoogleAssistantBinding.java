/*
 * Declares the abstract binding for the item_product_setting_va_google_assistant row. It exposes
 * five child views as final fields, among them a description view that the Alexa row lacks. It
 * keeps protected bindable content and activity fields whose setters are left to the concrete
 * binding. Static inflate and bind factories default the component through
 * DataBindingUtil.getDefaultComponent() and then delegate to the forms that name this layout
 * resource.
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

import com.quavorio.product.setting.Content;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

public abstract class ItemProductSettingVaGoogleAssistantBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icForward;
    @NonNull
    public final ImageView icGoogleAssistant;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;

    /**
     * Child views come in pre-cast from the subclass's bindings array. _localFieldCount tells the
     * base class how many observable slots to reserve.
     */
    protected ItemProductSettingVaGoogleAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icForward
        , ImageView icGoogleAssistant
        , TextView tvDesc
        , TextView tvStatus
        , TextView tvTitle
        ) {
        // The base constructor runs first, then each final view field is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.icForward = icForward;
        this.icGoogleAssistant = icGoogleAssistant;
        this.tvDesc = tvDesc;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }
    //variables
    public abstract void setContent(@Nullable Content content);

    @Nullable
    public Content getContent() {
        return mContent;
    }

    /**
     * The activity supplies both the click target and the LiveData that drives the status text in
     * the concrete binding.
     */
    public abstract void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity activity);

    @Nullable
    public BaseProductSettingsActivity getActivity() {
        return mActivity;
    }

    /**
     * Written directly by the concrete setter, which then notifies property id 7.
     */
    @Bindable
    @Nullable
    protected Content mContent;
    /**
     * May be null. The concrete binding checks it before every use, both when binding and when
     * clicked.
     */
    @Bindable
    @Nullable
    protected BaseProductSettingsActivity mActivity;

    @NonNull
    public static ItemProductSettingVaGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingVaGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate variant reaches inflateInternal with this row's layout resource id.
        return ViewDataBinding.<ItemProductSettingVaGoogleAssistantBinding>inflateInternal(inflater, com.quavorio.bar.app.R.layout.item_product_setting_va_google_assistant, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingVaGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingVaGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving it to the caller to place the root
        // view.
        return ViewDataBinding.<ItemProductSettingVaGoogleAssistantBinding>inflateInternal(inflater, com.quavorio.bar.app.R.layout.item_product_setting_va_google_assistant, null, false, component);
    }
    public static ItemProductSettingVaGoogleAssistantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductSettingVaGoogleAssistantBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view already inflated from this layout and casts it
        // to this type.
        return (ItemProductSettingVaGoogleAssistantBinding)bind(component, view, com.quavorio.bar.app.R.layout.item_product_setting_va_google_assistant);
    }
}
