/*
 * Declares the typed views and the dialog variable for the dialog_auto_standby layout, plus static
 * helpers that inflate or bind it and return the binding cast to this type. Five checkbox and
 * label pairs, a description label, a title area and a close button are held in final fields that
 * the constructor sets once. setDialog is abstract, so the rebind work falls to a subclass.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.AutoStandbyDialog;

public abstract class DialogAutoStandbyBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected AutoStandbyDialog mDialog;

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final CheckBox cb10Mins;
    @NonNull
    public final CheckBox cb15Mins;
    @NonNull
    public final CheckBox cb1Hr;
    @NonNull
    public final CheckBox cb30Mins;
    @NonNull
    public final CheckBox cbNever;
    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final TextView tv10Mins;
    @NonNull
    public final TextView tv15Mins;
    @NonNull
    public final TextView tv1Hr;
    @NonNull
    public final TextView tv30Mins;
    @NonNull
    public final TextView tvNever;
    @NonNull
    public final TextView tvNeverDesc;
    @NonNull
    public final TextView tvTitle;


    // getters
    public AutoStandbyDialog getDialog() {
        // Returns the last dialog assigned, or null if setDialog has not run.
        return mDialog;
    }
    // setters
    public abstract void setDialog(@Nullable AutoStandbyDialog Dialog);

    /**
     * The view arguments are positional, so a subclass must pass them in exactly this order;
     * otherwise views of the same type, such as the seven TextViews, end up in the wrong fields
     * without any error.
     */
    protected DialogAutoStandbyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnClose
        , CheckBox cb10Mins
        , CheckBox cb15Mins
        , CheckBox cb1Hr
        , CheckBox cb30Mins
        , CheckBox cbNever
        , ConstraintLayout layoutTitle
        , TextView tv10Mins
        , TextView tv15Mins
        , TextView tv1Hr
        , TextView tv30Mins
        , TextView tvNever
        , TextView tvNeverDesc
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.cb10Mins = cb10Mins;
        this.cb15Mins = cb15Mins;
        this.cb1Hr = cb1Hr;
        this.cb30Mins = cb30Mins;
        this.cbNever = cbNever;
        this.layoutTitle = layoutTitle;
        this.tv10Mins = tv10Mins;
        this.tv15Mins = tv15Mins;
        this.tv1Hr = tv1Hr;
        this.tv30Mins = tv30Mins;
        this.tvNever = tvNever;
        this.tvNeverDesc = tvNeverDesc;
        this.tvTitle = tvTitle;
    }

    public static DialogAutoStandbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAutoStandbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, a non-null root only supplies layout params; when it is
        // true, the inflated view is added to root.
        return (DialogAutoStandbyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auto_standby, root, attachToRoot, bindingComponent);
    }
    public static DialogAutoStandbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAutoStandbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view gets no parent layout params.
        return (DialogAutoStandbyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auto_standby, null, false, bindingComponent);
    }
    public static DialogAutoStandbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAutoStandbyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from dialog_auto_standby; the cast assumes the view came
        // from that layout.
        return (DialogAutoStandbyBinding)bind(bindingComponent, view, R.layout.dialog_auto_standby);
    }
}
