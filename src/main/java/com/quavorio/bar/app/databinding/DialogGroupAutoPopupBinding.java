/*
 * Declares the abstract binding for the group auto-popup dialog layout: it holds the layout's
 * views as final fields and the GroupAutoPopupDialog variable, while the subclass supplies
 * setDialog and the view updates. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that do. Those reach
 * ViewDataBinding.inflateInternal or bind using R.layout.dialog_group_auto_popup, so the caller
 * gets back the subclass built for that layout.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.list.GroupAutoPopupDialog;

public abstract class DialogGroupAutoPopupBinding extends ViewDataBinding {

    public final RelativeLayout btmLayout;


    public final Button btnAccept;


    public final Button btnCancel;


    /**
     * May be null; it is written only through the subclass's setDialog, which also marks the
     * bindings dirty, so assigning it directly would skip the view refresh.
     */
    @Bindable
    protected GroupAutoPopupDialog mDialog;


    @NonNull
    public final RelativeLayout container;


    @NonNull
    public final TextView tvLabel1;


    @NonNull
    public final LinearLayout txtMsg;


    @NonNull
    public final LinearLayout txtMsg2;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, for example 3
     * LiveData slots in DialogGroupAutoPopupBindingImpl.
     */
    protected DialogGroupAutoPopupBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout btmLayout,
            Button btnAccept,
            Button btnCancel,
            RelativeLayout container,
            TextView tvLabel1,
            LinearLayout txtMsg,
            LinearLayout txtMsg2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btmLayout = btmLayout;
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.container = container;
        this.tvLabel1 = tvLabel1;
        this.txtMsg = txtMsg;
        this.txtMsg2 = txtMsg2;
    }

    @NonNull
    public static DialogGroupAutoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGroupAutoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, following LayoutInflater's
        // usual meaning; the component may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_group_auto_popup, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGroupAutoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGroupAutoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, for callers that add the view themselves.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_group_auto_popup, null, false, component);
    }

    @NonNull
    public static DialogGroupAutoPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGroupAutoPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of dialog_group_auto_popup, because the result is cast to this
        // binding type.
        return (DialogGroupAutoPopupBinding) bind(component, view, R.layout.dialog_group_auto_popup);
    }


    public abstract void setDialog(@Nullable com.quavorio.product.list.GroupAutoPopupDialog Dialog);


    @Nullable
    public GroupAutoPopupDialog getDialog() {
        return mDialog;
    }

}
