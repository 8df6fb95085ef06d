/*
 * Typed view holder for the scan-all-stations layout: it exposes a single
 * ComponentButtonDoubleMini control and carries the RadioScanAllStationsDialog that the layout
 * binds to. Every static inflate and bind overload resolves to ViewDataBinding with
 * R.layout.dialog_radio_scan_all_stations. The result is a subclass that supplies the control and
 * implements setDialog to schedule rebinding.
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
import com.quavorio.radio.RadioScanAllStationsDialog;
import com.quavorio.widget.ComponentButtonDoubleMini;

public abstract class DialogRadioScanAllStationsBinding extends ViewDataBinding {
    @NonNull
    public final ComponentButtonDoubleMini layoutControl;
    @Bindable
    protected RadioScanAllStationsDialog mDialog;

    protected DialogRadioScanAllStationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ComponentButtonDoubleMini layoutControl) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes the control in, and it is stored unchanged.
        this.layoutControl = layoutControl;
    }

    public abstract void setDialog(@Nullable RadioScanAllStationsDialog dialog);

    @Nullable
    public RadioScanAllStationsDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogRadioScanAllStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRadioScanAllStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRadioScanAllStationsBinding>inflateInternal(inflater, R.layout.dialog_radio_scan_all_stations, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRadioScanAllStationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRadioScanAllStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the layout detached, with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogRadioScanAllStationsBinding>inflateInternal(inflater, R.layout.dialog_radio_scan_all_stations, null, false, component);
    }

    public static DialogRadioScanAllStationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRadioScanAllStationsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree that is already inflated. The cast relies on the library returning the
        // binding registered for dialog_radio_scan_all_stations.
        return (DialogRadioScanAllStationsBinding)bind(component, view, R.layout.dialog_radio_scan_all_stations);
    }
}
