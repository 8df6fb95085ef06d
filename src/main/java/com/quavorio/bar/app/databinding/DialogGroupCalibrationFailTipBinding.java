/*
 * Declares the abstract binding for the group calibration failure tip layout, exposing its close
 * icon and title views and holding the GroupCalibrationFailTipDialog variable, with setDialog left
 * to the subclass. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the ones with one. Those inflate or bind R.layout.dialog_group_calibration_fail_tip through
 * ViewDataBinding.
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
import com.quavorio.multichannel.GroupCalibrationFailTipDialog;

public abstract class DialogGroupCalibrationFailTipBinding extends ViewDataBinding {

    public final ImageView btnClose;


    /**
     * Nullable; it is assigned through the subclass's setDialog, which also flags the change, and
     * getDialog returns the current value.
     */
    @Bindable
    protected GroupCalibrationFailTipDialog mDialog;


    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * DialogGroupCalibrationFailTipBindingImpl passes 0.
     */
    protected DialogGroupCalibrationFailTipBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView btnClose,
            TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogGroupCalibrationFailTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGroupCalibrationFailTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, following LayoutInflater's
        // usual meaning.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_group_calibration_fail_tip, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGroupCalibrationFailTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGroupCalibrationFailTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_group_calibration_fail_tip, null, false, component);
    }

    @NonNull
    public static DialogGroupCalibrationFailTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGroupCalibrationFailTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of dialog_group_calibration_fail_tip, because the result is
        // cast to this binding type.
        return (DialogGroupCalibrationFailTipBinding) bind(component, view, R.layout.dialog_group_calibration_fail_tip);
    }


    /**
     * Implementations store the dialog and request a rebind; the dialog receives the close and
     * continue clicks.
     */
    public abstract void setDialog(@Nullable com.quavorio.multichannel.GroupCalibrationFailTipDialog Dialog);


    @Nullable
    public GroupCalibrationFailTipDialog getDialog() {
        return mDialog;
    }

}
