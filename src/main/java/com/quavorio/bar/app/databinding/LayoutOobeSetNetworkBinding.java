/*
 * Declares the typed view fields and the bindable dialog, flow and view model for the
 * network-setup loading layout, and provides static inflate and bind factories that produce it.
 * The setters are abstract, so the subclass decides how a new value marks views dirty, while the
 * getters return the last value stored, null until set.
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

public abstract class LayoutOobeSetNetworkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected com.quavorio.oobe.wifi.WiFiOOBEDialog mDialog;
    @Bindable
    protected com.quavorio.oobe.wifi.flow.IOOBEFlow mFlow;
    @Bindable
    protected com.quavorio.oobe.wifi.WiFiOOBEViewModel mViewModel;
    /**
     * _localFieldCount sets how many observer slots the base class keeps for this layout; the
     * subclass passes its own count.
     */
    protected LayoutOobeSetNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDevice
        , ImageView ivLoading
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.ivLoading = ivLoading;
        this.tvTitle = tvTitle;
    }
    public abstract void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog);
    @Nullable
    public com.quavorio.oobe.wifi.WiFiOOBEDialog getDialog() {
        return mDialog;
    }
    public abstract void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow);
    @Nullable
    public com.quavorio.oobe.wifi.flow.IOOBEFlow getFlow() {
        return mFlow;
    }
    public abstract void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel);
    @Nullable
    public com.quavorio.oobe.wifi.WiFiOOBEViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LayoutOobeSetNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; inflateInternal builds the binding registered for
        // R.layout.layout_oobe_set_network.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOobeSetNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSetNetworkBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutOobeSetNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOobeSetNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSetNetworkBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network, null, false, component);
    }
    @NonNull
    public static LayoutOobeSetNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOobeSetNetworkBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a layout_oobe_set_network layout.
        return (LayoutOobeSetNetworkBinding)bind(component, view, R.layout.layout_oobe_set_network);
    }
}
