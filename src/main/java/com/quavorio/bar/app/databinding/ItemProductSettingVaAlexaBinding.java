/*
 * Declares the abstract binding for the item_product_setting_va_alexa row. It exposes four child
 * views as final fields and holds the bindable content and activity values that the concrete
 * binding assigns. Static inflate and bind factories create or attach the binding. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking forms. Those forms pass this layout's resource id to ViewDataBinding.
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

public abstract class ItemProductSettingVaAlexaBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icForward;
    @NonNull
    public final ImageView icGoogleAssistant;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;

    /**
     * The views arrive already cast by the subclass from its bindings array. _localFieldCount is
     * the number of observable slots the subclass registers.
     */
    protected ItemProductSettingVaAlexaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icForward
        , ImageView icGoogleAssistant
        , TextView tvStatus
        , TextView tvTitle
        ) {
        // The base class must be set up before the view fields are assigned. The fields are final
        // and set exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.icForward = icForward;
        this.icGoogleAssistant = icGoogleAssistant;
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
     * Setting the activity also decides which LiveData the concrete binding observes for the
     * status text.
     */
    public abstract void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity activity);

    @Nullable
    public BaseProductSettingsActivity getActivity() {
        return mActivity;
    }

    /**
     * Protected so the concrete binding can assign it directly before raising its dirty bit and
     * notifying id 7.
     */
    @Bindable
    @Nullable
    protected Content mContent;
    /**
     * The concrete binding reads this both while binding and at click time, so it may be null at
     * either point.
     */
    @Bindable
    @Nullable
    protected BaseProductSettingsActivity mActivity;

    @NonNull
    public static ItemProductSettingVaAlexaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingVaAlexaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here, or in the two-argument deprecated form, with this row's
        // layout resource.
        return ViewDataBinding.<ItemProductSettingVaAlexaBinding>inflateInternal(inflater, com.quavorio.bar.app.R.layout.item_product_setting_va_alexa, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProductSettingVaAlexaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProductSettingVaAlexaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment. This suits callers that add the root view
        // themselves.
        return ViewDataBinding.<ItemProductSettingVaAlexaBinding>inflateInternal(inflater, com.quavorio.bar.app.R.layout.item_product_setting_va_alexa, null, false, component);
    }
    public static ItemProductSettingVaAlexaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProductSettingVaAlexaBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view of this layout and casts it
        // to this type.
        return (ItemProductSettingVaAlexaBinding)bind(component, view, com.quavorio.bar.app.R.layout.item_product_setting_va_alexa);
    }
}
