/*
 * Typed view holder for the factory-restore confirmation layout: it exposes the restore button and
 * the content text, and carries the RestoreFactoryConfirmDialog that the layout binds to. The
 * static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.dialog_restore_factory_confirm. Each returns a subclass that supplies these views and
 * implements setDialog so that assigning a dialog triggers rebinding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.RestoreFactoryConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogRestoreFactoryConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ComponentButton btnRestore;
    @NonNull
    public final TextView tvContent;
    @Bindable
    protected RestoreFactoryConfirmDialog mDialog;

    /**
     * Views are stored exactly as the subclass passes them, button first and then text.
     */
    protected DialogRestoreFactoryConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ComponentButton btnRestore, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRestore = btnRestore;
        this.tvContent = tvContent;
    }

    public abstract void setDialog(@Nullable RestoreFactoryConfirmDialog dialog);

    @Nullable
    public RestoreFactoryConfirmDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogRestoreFactoryConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRestoreFactoryConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and with attachToRoot true the inflated layout is also
        // added to it.
        return ViewDataBinding.<DialogRestoreFactoryConfirmBinding>inflateInternal(inflater, R.layout.dialog_restore_factory_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRestoreFactoryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRestoreFactoryConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and attachToRoot false inflate the layout without a parent.
        return ViewDataBinding.<DialogRestoreFactoryConfirmBinding>inflateInternal(inflater, R.layout.dialog_restore_factory_confirm, null, false, component);
    }

    public static DialogRestoreFactoryConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRestoreFactoryConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a tree that is already inflated. The cast relies on the library returning the
        // binding registered for dialog_restore_factory_confirm.
        return (DialogRestoreFactoryConfirmBinding)bind(component, view, R.layout.dialog_restore_factory_confirm);
    }
}
