/*
 * Declares the binding for the partybox debug dashboard layout: 14 view references and two
 * bindable variables, a dialog and a view model. Subclasses supply the setters for those
 * variables. The static inflate and bind methods all pass R.layout.layout_debug_partybox_dashboard
 * to ViewDataBinding. Overloads without a component argument fall back to the component from
 * DataBindingUtil.getDefaultComponent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class LayoutDebugPartyboxDashboardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout layoutCommands;
    @NonNull
    public final android.widget.TextView tvCancelOta;
    @NonNull
    public final android.widget.TextView tvGen2Tws;
    @NonNull
    public final android.widget.TextView tvGetAdvancedEq;
    @NonNull
    public final android.widget.TextView tvGetDevInfo;
    @NonNull
    public final android.widget.TextView tvGetDeviceFeature;
    @NonNull
    public final android.widget.TextView tvGetDfuInfo;
    @NonNull
    public final android.widget.TextView tvOtaPage;
    @NonNull
    public final android.widget.TextView tvPrepareOta;
    @NonNull
    public final android.widget.TextView tvSetAdvancedEq;
    @NonNull
    public final android.widget.TextView tvSetDevInfo;
    @NonNull
    public final android.widget.TextView tvSetDeviceAuth;
    @NonNull
    public final android.widget.TextView tvStartOta;
    @NonNull
    public final android.widget.TextView tvUngroup;
    /**
     * Read by getDialog; only a subclass assigns it, through its setDialog.
     */
    @Bindable
    protected com.quavorio.DebugDashboardDialog mDialog;
    @Bindable
    protected com.quavorio.DashboardDialogViewModel mViewModel;

    protected LayoutDebugPartyboxDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutCommands
        , android.widget.TextView tvCancelOta
        , android.widget.TextView tvGen2Tws
        , android.widget.TextView tvGetAdvancedEq
        , android.widget.TextView tvGetDevInfo
        , android.widget.TextView tvGetDeviceFeature
        , android.widget.TextView tvGetDfuInfo
        , android.widget.TextView tvOtaPage
        , android.widget.TextView tvPrepareOta
        , android.widget.TextView tvSetAdvancedEq
        , android.widget.TextView tvSetDevInfo
        , android.widget.TextView tvSetDeviceAuth
        , android.widget.TextView tvStartOta
        , android.widget.TextView tvUngroup
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCommands = layoutCommands;
        this.tvCancelOta = tvCancelOta;
        this.tvGen2Tws = tvGen2Tws;
        this.tvGetAdvancedEq = tvGetAdvancedEq;
        this.tvGetDevInfo = tvGetDevInfo;
        this.tvGetDeviceFeature = tvGetDeviceFeature;
        this.tvGetDfuInfo = tvGetDfuInfo;
        this.tvOtaPage = tvOtaPage;
        this.tvPrepareOta = tvPrepareOta;
        this.tvSetAdvancedEq = tvSetAdvancedEq;
        this.tvSetDevInfo = tvSetDevInfo;
        this.tvSetDeviceAuth = tvSetDeviceAuth;
        this.tvStartOta = tvStartOta;
        this.tvUngroup = tvUngroup;
    }

    /**
     * Implementations decide how a new dialog reaches the views; getDialog only returns the stored
     * field.
     */
    public abstract void setDialog(@Nullable com.quavorio.DebugDashboardDialog dialog);

    @Nullable
    public com.quavorio.DebugDashboardDialog getDialog() {
        return mDialog;
    }

    public abstract void setViewModel(@Nullable com.quavorio.DashboardDialogViewModel viewModel);

    @Nullable
    public com.quavorio.DashboardDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutDebugPartyboxDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_debug_partybox_dashboard, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static LayoutDebugPartyboxDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it when attachToRoot is true,
        // and returns the binding for it.
        return ViewDataBinding.<LayoutDebugPartyboxDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_partybox_dashboard, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDebugPartyboxDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root view to a hierarchy
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_debug_partybox_dashboard, null, false, component)
     */
    @NonNull

    @Deprecated
    public static LayoutDebugPartyboxDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached, and layout parameters from
        // a parent are not applied.
        return ViewDataBinding.<LayoutDebugPartyboxDashboardBinding>inflateInternal(inflater, R.layout.layout_debug_partybox_dashboard, null, false, component);
    }

    /**
     * For a view already inflated from this layout, such as one built without data binding.
     */
    public static LayoutDebugPartyboxDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static LayoutDebugPartyboxDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can build this layout's binding for the given view.
        return (LayoutDebugPartyboxDashboardBinding)bind(component, view, R.layout.layout_debug_partybox_dashboard);
    }
}
