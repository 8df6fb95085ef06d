/*
 * Abstract data binding for the party-light update loading screen. It holds the loading ImageView,
 * the checking-for-update TextView and one bindable variable, the PartyLightOtaActivity. Every
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * layout_partylight_ota_loading. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one. The concrete
 * subclass supplies setActivity, which stores the activity and schedules a rebind.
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
import com.quavorio.ota.partylight.PartyLightOtaActivity;

@SuppressWarnings("unused")
public abstract class LayoutPartylightOtaLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView tvCheckingForUpdate;

    @Bindable
    protected PartyLightOtaActivity mActivity;

    /**
     * _localFieldCount is the number of observable objects the subclass can watch; the subclass
     * passes 1, for the activity's isLoading LiveData.
     */
    protected LayoutPartylightOtaLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLoading, TextView tvCheckingForUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
        this.tvCheckingForUpdate = tvCheckingForUpdate;
    }

    /**
     * The implementation must also mark the binding dirty and request a rebind, or the views keep
     * showing the old activity's state.
     */
    public abstract void setActivity(@Nullable PartyLightOtaActivity activity);

    @Nullable
    public PartyLightOtaActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static LayoutPartylightOtaLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking form, so both paths inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartylightOtaLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutPartylightOtaLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_partylight_ota_loading, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPartylightOtaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartylightOtaLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root gets no parent layout params and is left detached; the
        // caller adds it to a container.
        return (LayoutPartylightOtaLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_partylight_ota_loading, null, false, component);
    }

    @NonNull
    public static LayoutPartylightOtaLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartylightOtaLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is layout_partylight_ota_loading.
        return (LayoutPartylightOtaLoadingBinding) bind(component, view, R.layout.layout_partylight_ota_loading);
    }
}
