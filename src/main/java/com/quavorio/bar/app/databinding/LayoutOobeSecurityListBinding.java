/*
 * Declares the typed view fields and the five bindable variables for the security list layout. It
 * also offers inflate and bind entry points that create a binding for layout_oobe_security_list.
 * The setters are abstract, so assigning a variable goes through the concrete binding, which
 * decides whether the change triggers a rebind. The getters only return the stored fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.SecurityAdapter;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.galsaza.model.APViewModel;

public abstract class LayoutOobeSecurityListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final RecyclerView rvSecurityList;
    @NonNull
    public final TextView tvLabel;
    /**
     * These fields are written by the concrete setters; reading them through the getters before
     * any setter runs returns null.
     */
    @Bindable
    protected WiFiOOBEDialog mDialog;
    @Bindable
    protected IOOBEFlow mFlow;
    @Bindable
    protected SecurityAdapter mSecurityAdapter;
    @Bindable
    protected APViewModel mSecurityViewModel;
    @Bindable
    protected WiFiOOBEViewModel mViewModel;

    protected LayoutOobeSecurityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, ConstraintLayout layoutHeader, RecyclerView rvSecurityList,
        TextView tvLabel) {
        // _localFieldCount sizes the table of observables that the concrete binding registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutHeader = layoutHeader;
        this.rvSecurityList = rvSecurityList;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public static LayoutOobeSecurityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOobeSecurityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSecurityListBinding>inflateInternal(inflater, R.layout.layout_oobe_security_list, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutOobeSecurityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOobeSecurityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSecurityListBinding>inflateInternal(inflater, R.layout.layout_oobe_security_list, null, false, component);
    }

    @NonNull
    public static LayoutOobeSecurityListBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent; view must be the root of a
        // layout_oobe_security_list hierarchy, since the binding is looked up by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOobeSecurityListBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutOobeSecurityListBinding)bind(component, view, R.layout.layout_oobe_security_list);
    }

    /**
     * The concrete binding decides whether each setter marks views dirty; for this layout, not
     * every variable affects the views.
     */
    public abstract void setDialog(@Nullable WiFiOOBEDialog Dialog);

    public abstract void setFlow(@Nullable IOOBEFlow Flow);

    public abstract void setSecurityAdapter(@Nullable SecurityAdapter SecurityAdapter);

    public abstract void setSecurityViewModel(@Nullable APViewModel SecurityViewModel);

    public abstract void setViewModel(@Nullable WiFiOOBEViewModel ViewModel);

    @Nullable
    public WiFiOOBEDialog getDialog() {
        return mDialog;
    }

    @Nullable
    public IOOBEFlow getFlow() {
        return mFlow;
    }

    @Nullable
    public SecurityAdapter getSecurityAdapter() {
        return mSecurityAdapter;
    }

    @Nullable
    public APViewModel getSecurityViewModel() {
        return mSecurityViewModel;
    }

    @Nullable
    public WiFiOOBEViewModel getViewModel() {
        return mViewModel;
    }
}
