/*
 * Typed view holder for the quit-calibration confirmation layout: it exposes the exit and stay
 * buttons and the title text, and carries the QuitCalibrationConfirmDialog that the layout binds
 * to. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.dialog_quit_calibration_confirm. Each returns a concrete subclass that fills these
 * fields. setDialog is left abstract so that subclass can mark the binding dirty and schedule a
 * rebind when the dialog changes.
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
import com.quavorio.calibration.QuitCalibrationConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogQuitCalibrationConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ComponentButton btnExit;
    @NonNull
    public final ComponentButton btnStay;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected QuitCalibrationConfirmDialog mDialog;

    /**
     * The concrete subclass calls this after it has located each view, and the view arguments are
     * stored exactly as given.
     */
    protected DialogQuitCalibrationConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  ComponentButton btnExit, ComponentButton btnStay, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.btnStay = btnStay;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialog(@Nullable QuitCalibrationConfirmDialog dialog);

    @Nullable
    public QuitCalibrationConfirmDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogQuitCalibrationConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default DataBindingComponent, so callers without a custom
        // component can use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogQuitCalibrationConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogQuitCalibrationConfirmBinding>inflateInternal(inflater, R.layout.dialog_quit_calibration_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static DialogQuitCalibrationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogQuitCalibrationConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false inflates the layout detached, so no parent supplies
        // layout params.
        return ViewDataBinding.<DialogQuitCalibrationConfirmBinding>inflateInternal(inflater, R.layout.dialog_quit_calibration_confirm, null, false, component);
    }

    public static DialogQuitCalibrationConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogQuitCalibrationConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree that is already inflated. The cast relies on the library returning the
        // binding registered for dialog_quit_calibration_confirm.
        return (DialogQuitCalibrationConfirmBinding)bind(component, view, R.layout.dialog_quit_calibration_confirm);
    }
}
