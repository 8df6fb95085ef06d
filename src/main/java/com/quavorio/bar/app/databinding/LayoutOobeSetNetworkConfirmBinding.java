/*
 * Declares the views and bindable fields of the network-setup confirmation layout (a done button,
 * a device image and a title), along with static factories that inflate
 * layout_oobe_set_network_confirm or bind an existing view from it. The abstract setters leave
 * dirty tracking and rebinding to the implementing subclass. The getters return the last stored
 * dialog, flow and view model, each null until set.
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
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOobeSetNetworkConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ComponentButton btnDone;
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final TextView tvTitle;
    /**
     * Protected so the subclass setters can assign them before signalling the change through the
     * variable id.
     */
    @Bindable
    protected com.quavorio.oobe.wifi.WiFiOOBEDialog mDialog;
    @Bindable
    protected com.quavorio.oobe.wifi.flow.IOOBEFlow mFlow;
    @Bindable
    protected com.quavorio.oobe.wifi.WiFiOOBEViewModel mViewModel;
    /**
     * The subclass resolves the views from its binding array; this class only keeps the references
     * for callers.
     */
    protected LayoutOobeSetNetworkConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComponentButton btnDone
        , ImageView ivDevice
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.ivDevice = ivDevice;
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
    public static LayoutOobeSetNetworkConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both paths share
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOobeSetNetworkConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSetNetworkConfirmBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutOobeSetNetworkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root to a view hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOobeSetNetworkConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSetNetworkConfirmBinding>inflateInternal(inflater, R.layout.layout_oobe_set_network_confirm, null, false, component);
    }
    @NonNull
    public static LayoutOobeSetNetworkConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOobeSetNetworkConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for this layout id; the cast requires the view to
        // come from layout_oobe_set_network_confirm.
        return (LayoutOobeSetNetworkConfirmBinding)bind(component, view, R.layout.layout_oobe_set_network_confirm);
    }
}
