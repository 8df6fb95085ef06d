/*
 * Abstract binding for the stereo-setup Wi-Fi tips dialog layout, holding its named views as final
 * fields and one bindable dialog variable. Its static inflate and bind methods produce the
 * concrete binding for R.layout.dialog_ble_stereo_setup_wifi_tips. Callers inflate or bind first,
 * then call setDialog so the subclass can route button clicks to that dialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.webview.BleStereoSetupWifiTipsDialog;

public abstract class DialogBleStereoSetupWifiTipsBinding extends ViewDataBinding {

    /**
     * Target of the button clicks; null until setDialog is called, and the subclass checks for
     * null before each call.
     */
    @Bindable
    protected BleStereoSetupWifiTipsDialog mDialog;

    @NonNull
    public final RelativeLayout btmLayout;
    @NonNull
    public final Button btnAccept;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final RelativeLayout txtMsg;

    /**
     * localFieldCount is how many observable fields the subclass watches; the views come from the
     * bindings array the subclass builds.
     */
    protected DialogBleStereoSetupWifiTipsBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout btmLayout, Button btnAccept, RelativeLayout container, TextView tvLabel1,
            TextView tvLabel2, RelativeLayout txtMsg) {
        super(bindingComponent, root, localFieldCount);
        this.btmLayout = btmLayout;
        this.btnAccept = btnAccept;
        this.container = container;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.txtMsg = txtMsg;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated view is added to
     * root.
     */
    @NonNull
    public static DialogBleStereoSetupWifiTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBleStereoSetupWifiTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding registered for it; the cast
        // relies on that layout mapping to this class.
        return (DialogBleStereoSetupWifiTipsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_ble_stereo_setup_wifi_tips, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBleStereoSetupWifiTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBleStereoSetupWifiTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attach, the root view receives no layout parameters from a
        // parent.
        return (DialogBleStereoSetupWifiTipsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_ble_stereo_setup_wifi_tips, null, false, component);
    }

    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static DialogBleStereoSetupWifiTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBleStereoSetupWifiTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogBleStereoSetupWifiTipsBinding) bind(component, view, R.layout.dialog_ble_stereo_setup_wifi_tips);
    }

    @Nullable
    public BleStereoSetupWifiTipsDialog getDialog() {
        return mDialog;
    }

    /**
     * The subclass stores the dialog and schedules a rebind.
     */
    public abstract void setDialog(@Nullable BleStereoSetupWifiTipsDialog dialog);
}
