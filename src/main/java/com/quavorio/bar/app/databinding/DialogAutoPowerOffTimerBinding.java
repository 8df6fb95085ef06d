/*
 * Declares the typed view fields and the dialog variable for the dialog_auto_power_off_timer
 * layout, plus static entry points that inflate or bind that layout. The constructor fills the
 * final view fields once from views its subclass pulls out of the layout. setDialog is abstract,
 * so that subclass stores the dialog and schedules the rebind.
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
import com.quavorio.product.setting.AutoPowerOffTimerDialog;

public abstract class DialogAutoPowerOffTimerBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected AutoPowerOffTimerDialog mDialog;

    @NonNull
    public final ImageView btnClose;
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
    public final TextView tv15Mins;
    @NonNull
    public final TextView tv1Hr;
    @NonNull
    public final TextView tv30Mins;
    @NonNull
    public final TextView tvNever;
    @NonNull
    public final TextView tvTitle;


    // getters
    public AutoPowerOffTimerDialog getDialog() {
        // Returns whatever setDialog last stored, which is null until then.
        return mDialog;
    }
    // setters
    public abstract void setDialog(@Nullable AutoPowerOffTimerDialog Dialog);

    /**
     * The view arguments are positional, so a subclass must pass them in exactly this order;
     * otherwise views of the same type, such as the four CheckBoxes, land in the wrong fields
     * without any error.
     */
    protected DialogAutoPowerOffTimerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnClose
        , CheckBox cb15Mins
        , CheckBox cb1Hr
        , CheckBox cb30Mins
        , CheckBox cbNever
        , ConstraintLayout layoutTitle
        , TextView tv15Mins
        , TextView tv1Hr
        , TextView tv30Mins
        , TextView tvNever
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.cb15Mins = cb15Mins;
        this.cb1Hr = cb1Hr;
        this.cb30Mins = cb30Mins;
        this.cbNever = cbNever;
        this.layoutTitle = layoutTitle;
        this.tv15Mins = tv15Mins;
        this.tv1Hr = tv1Hr;
        this.tv30Mins = tv30Mins;
        this.tvNever = tvNever;
        this.tvTitle = tvTitle;
    }

    public static DialogAutoPowerOffTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAutoPowerOffTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, a non-null root only supplies layout params; when it is
        // true, the inflated view is added to root.
        return (DialogAutoPowerOffTimerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auto_power_off_timer, root, attachToRoot, bindingComponent);
    }
    public static DialogAutoPowerOffTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAutoPowerOffTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root view gets no parent layout params and is never attached.
        return (DialogAutoPowerOffTimerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auto_power_off_timer, null, false, bindingComponent);
    }
    public static DialogAutoPowerOffTimerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAutoPowerOffTimerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view already inflated from this layout instead of inflating a new one; the
        // cast assumes the view came from that layout.
        return (DialogAutoPowerOffTimerBinding)bind(bindingComponent, view, R.layout.dialog_auto_power_off_timer);
    }
}
