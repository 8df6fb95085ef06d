/*
 * Declares the recycler and cancel views of the dialog_phone_number layout and its static inflate
 * and bind entry points. A SelectPhoneNumberDialog is the bindable variable, and the concrete
 * subclass supplies its setter.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.customer.service.SelectPhoneNumberDialog;

public abstract class DialogPhoneNumberBinding extends ViewDataBinding {

    /**
     * Receives the dialog's adapter, number list and item decoration through the subclass's
     * executeBindings.
     */
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView tvCancel;

    @Bindable
    protected SelectPhoneNumberDialog mDialog;
    protected DialogPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycleView
        , TextView tvCancel
    ) {
        // _localFieldCount is passed on to size the observed-field table, and the subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
        this.tvCancel = tvCancel;
    }
    public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Like the other inflate overloads, this ends in inflateInternal with dialog_phone_number.
        // The view joins root only if attachToRoot is true.
        return ViewDataBinding.<DialogPhoneNumberBinding>inflateInternal(inflater, R.layout.dialog_phone_number, root, attachToRoot, component);
    }
    public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the result is never attached, and the caller places the root
        // view.
        return ViewDataBinding.<DialogPhoneNumberBinding>inflateInternal(inflater, R.layout.dialog_phone_number, null, false, component);
    }
    public static DialogPhoneNumberBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // Succeeds only for a view that came from dialog_phone_number, because the lookup is keyed
        // by that layout id.
        return (DialogPhoneNumberBinding)bind(component, view, R.layout.dialog_phone_number);
    }
    /**
     * Returns null until setDialog has been called.
     */
    public SelectPhoneNumberDialog getDialog() {
        return mDialog;
    }
    public abstract void setDialog(@Nullable SelectPhoneNumberDialog Dialog);

}
