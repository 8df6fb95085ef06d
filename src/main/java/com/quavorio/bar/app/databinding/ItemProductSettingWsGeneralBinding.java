/*
 * Declares the abstract binding for the item_product_setting_ws_general row, which holds a forward
 * icon, a Wi-Fi streaming icon and a title. Unlike the assistant rows, its content variable is a
 * WiFiStreamingContent, alongside the shared activity type. The concrete binding implements the
 * abstract setters, and static inflate and bind factories tie instances to this layout through
 * ViewDataBinding.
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
import com.quavorio.product.setting.WiFiStreamingContent;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

public abstract class ItemProductSettingWsGeneralBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icForward;
    @NonNull
    public final ImageView icWifiStreaming;
    @NonNull
    public final TextView tvTitle;

    /**
     * The three views arrive already cast from the subclass's bindings array. _localFieldCount
     * sizes the base class's observable slots.
     */
    protected ItemProductSettingWsGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icForward
        , ImageView icWifiStreaming
        , TextView tvTitle
        ) {
        // The base class must be constructed before the final view fields are assigned, and each
        // is set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.icForward = icForward;
        this.icWifiStreaming = icWifiStreaming;
        this.tvTitle = tvTitle;
    }
    //variables
    public abstract void setContent(@Nullable WiFiStreamingContent content);

    @Nullable
    public WiFiStreamingContent getContent() {
        return mContent;
    }

    /**
     * The activity is a separate bindable variable with its own abstract setter and plain getter.
     */
    public abstract void setActivity(@Nullable BaseProductSettingsActivity activity);

    @Nullable
    public BaseProductSettingsActivity getActivity() {
        return mActivity;
    }

    /**
     * Protected so the concrete setter can assign it directly. It may be null whenever it is read.
     */
    @Bindable
    @Nullable
    protected WiFiStreamingContent mContent;
    @Bindable
    @Nullable
    protected BaseProductSettingsActivity mActivity;

    @NonNull
    public static ItemProductSettingWsGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingWsGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths reach inflateInternal with this row's layout resource.
        return ViewDataBinding.<ItemProductSettingWsGeneralBinding>inflateInternal(inflater, R.layout.item_product_setting_ws_general, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingWsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingWsGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached and with no parent, for callers that add the root view themselves.
        return ViewDataBinding.<ItemProductSettingWsGeneralBinding>inflateInternal(inflater, R.layout.item_product_setting_ws_general, null, false, component);
    }
    public static ItemProductSettingWsGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductSettingWsGeneralBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ItemProductSettingWsGeneralBinding)bind(component, view, R.layout.item_product_setting_ws_general);
    }
}
