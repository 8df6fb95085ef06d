/*
 * Declares the view fields and static inflate and bind entry points for the
 * dialog_permission_rationale layout, with a PermissionRationaleDialog as the bindable variable.
 * Each inflate and bind overload ends in a ViewDataBinding helper keyed by the layout id, which
 * returns the concrete subclass. setDialog is abstract, so that subclass decides what a new dialog
 * refreshes.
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
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.permission.PermissionRationaleDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogPermissionRationaleBinding extends ViewDataBinding {

    @NonNull
    public final ComponentButton btnSetting;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imgLocation;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvTitle;

    /**
     * Read by getDialog and by the subclass's click handlers. It stays null until setDialog is
     * called.
     */
    @Bindable
    protected PermissionRationaleDialog mDialog;
    protected DialogPermissionRationaleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComponentButton btnSetting
        , ConstraintLayout container
        , ImageView imgLocation
        , ImageView ivClose
        , TextView tvTitle
    ) {
        // _localFieldCount sizes the table of observed fields, and the subclass passes 0 because
        // it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSetting = btnSetting;
        this.container = container;
        this.imgLocation = imgLocation;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }
    /**
     * Uses the default binding component, as the other non-deprecated overloads do.
     */
    public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned view is attached to root only when attachToRoot is true. root may be null.
        return ViewDataBinding.<DialogPermissionRationaleBinding>inflateInternal(inflater, R.layout.dialog_permission_rationale, root, attachToRoot, component);
    }
    public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<DialogPermissionRationaleBinding>inflateInternal(inflater, R.layout.dialog_permission_rationale, null, false, component);
    }
    public static DialogPermissionRationaleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPermissionRationaleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_permission_rationale, since the
        // lookup is keyed by that layout id.
        return (DialogPermissionRationaleBinding)bind(component, view, R.layout.dialog_permission_rationale);
    }
    public PermissionRationaleDialog getDialog() {
        return mDialog;
    }
    public abstract void setDialog(@Nullable PermissionRationaleDialog Dialog);

}
