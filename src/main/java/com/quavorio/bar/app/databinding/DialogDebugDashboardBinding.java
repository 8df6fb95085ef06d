/*
 * Declares the typed view handle for the dialog_debug_dashboard layout, holding one final field
 * per view with an id plus two bindable variables, the dialog and its view model. The inflate and
 * bind factories all lead to the base class's inflateInternal or bind with this layout's resource
 * id, and they cast the result to this type. getDialog and getViewModel return what the fields
 * hold, while setDialog and setViewModel are abstract and left to the concrete binding. Both
 * getters return null until their setters run, so callers set both variables after inflating.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.DashboardDialogViewModel;
import com.quavorio.DebugDashboardDialog;
import com.quavorio.bar.app.R;

public abstract class DialogDebugDashboardBinding extends ViewDataBinding {

    /**
     * This class only holds these status text views; it writes no text to them and attaches no
     * listener.
     */
    @NonNull
    public final TextView bleConnectStatusTitle;

    @NonNull
    public final TextView bleMtuSize;

    /**
     * The layout_* fields are grouping containers, typed by their layout class so callers can
     * change visibility or children without casting.
     */
    @NonNull
    public final LinearLayout layoutBleConditions;

    @NonNull
    public final ConstraintLayout layoutBleControl;

    @NonNull
    public final ConstraintLayout layoutDeviceInfo;

    @NonNull
    public final LinearLayout layoutPayloadTitle;

    @NonNull
    public final ConstraintLayout layoutReceivedPayload;

    @NonNull
    public final LinearLayout layoutSppConditions;

    @NonNull
    public final ConstraintLayout layoutSppControl;

    @NonNull
    public final TextView sppConnectStatusTitle;

    @NonNull
    public final TextView titleCommandSendStatus;

    @NonNull
    public final TextView titleReceivedPayload;

    /**
     * The tv_* action views are plain TextViews; this class attaches no click listener to any of
     * them.
     */
    @NonNull
    public final TextView tvClearRecentPayloads;

    @NonNull
    public final TextView tvCommandSendStatus;

    @NonNull
    public final TextView tvConnectBle;

    @NonNull
    public final TextView tvConnectSpp;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvDisconnectBle;

    @NonNull
    public final TextView tvDisconnectSpp;

    @NonNull
    public final TextView tvHybridDashboard;

    @NonNull
    public final TextView tvNextMusic;

    @NonNull
    public final TextView tvPauseMusic;

    @NonNull
    public final TextView tvPlayMusic;

    @NonNull
    public final TextView tvPrevMusic;

    @NonNull
    public final TextView tvReceivedPayload;

    @NonNull
    public final TextView tvVolumeDown;

    @NonNull
    public final TextView tvVolumeUp;

    @Bindable
    protected DebugDashboardDialog mDialog;

    @Bindable
    protected DashboardDialogViewModel mViewModel;

    /**
     * localFieldCount is forwarded unchanged for the base class to size its observable slots. Each
     * view argument is stored in the field of the same name, so the argument order must match the
     * subclass's call.
     */
    protected DialogDebugDashboardBinding(Object bindingComponent, View root, int localFieldCount,
            TextView bleConnectStatusTitle,
            TextView bleMtuSize,
            LinearLayout layoutBleConditions,
            ConstraintLayout layoutBleControl,
            ConstraintLayout layoutDeviceInfo,
            LinearLayout layoutPayloadTitle,
            ConstraintLayout layoutReceivedPayload,
            LinearLayout layoutSppConditions,
            ConstraintLayout layoutSppControl,
            TextView sppConnectStatusTitle,
            TextView titleCommandSendStatus,
            TextView titleReceivedPayload,
            TextView tvClearRecentPayloads,
            TextView tvCommandSendStatus,
            TextView tvConnectBle,
            TextView tvConnectSpp,
            TextView tvDeviceInfo,
            TextView tvDisconnectBle,
            TextView tvDisconnectSpp,
            TextView tvHybridDashboard,
            TextView tvNextMusic,
            TextView tvPauseMusic,
            TextView tvPlayMusic,
            TextView tvPrevMusic,
            TextView tvReceivedPayload,
            TextView tvVolumeDown,
            TextView tvVolumeUp
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bleConnectStatusTitle = bleConnectStatusTitle;
        this.bleMtuSize = bleMtuSize;
        this.layoutBleConditions = layoutBleConditions;
        this.layoutBleControl = layoutBleControl;
        this.layoutDeviceInfo = layoutDeviceInfo;
        this.layoutPayloadTitle = layoutPayloadTitle;
        this.layoutReceivedPayload = layoutReceivedPayload;
        this.layoutSppConditions = layoutSppConditions;
        this.layoutSppControl = layoutSppControl;
        this.sppConnectStatusTitle = sppConnectStatusTitle;
        this.titleCommandSendStatus = titleCommandSendStatus;
        this.titleReceivedPayload = titleReceivedPayload;
        this.tvClearRecentPayloads = tvClearRecentPayloads;
        this.tvCommandSendStatus = tvCommandSendStatus;
        this.tvConnectBle = tvConnectBle;
        this.tvConnectSpp = tvConnectSpp;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvDisconnectBle = tvDisconnectBle;
        this.tvDisconnectSpp = tvDisconnectSpp;
        this.tvHybridDashboard = tvHybridDashboard;
        this.tvNextMusic = tvNextMusic;
        this.tvPauseMusic = tvPauseMusic;
        this.tvPlayMusic = tvPlayMusic;
        this.tvPrevMusic = tvPrevMusic;
        this.tvReceivedPayload = tvReceivedPayload;
        this.tvVolumeDown = tvVolumeDown;
        this.tvVolumeUp = tvVolumeUp;
    }

    @NonNull
    public static DialogDebugDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Uses DataBindingUtil's default component; with attachToRoot true, the inflated root is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDebugDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDebugDashboardBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from dialog_debug_dashboard, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    public static DialogDebugDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDebugDashboardBinding) bind(component, view, R.layout.dialog_debug_dashboard);
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    @NonNull
    public static DialogDebugDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot,
                                                      @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding belonging to
        // R.layout.dialog_debug_dashboard.
        return (DialogDebugDashboardBinding) inflateInternal(inflater, R.layout.dialog_debug_dashboard, root, attachToRoot, component);
    }

    /**
     * @deprecated use DataBindingUtil.getDefaultComponent()
     */
    @Deprecated
    @NonNull
    public static DialogDebugDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument form with a null parent and attachToRoot false.
        return (DialogDebugDashboardBinding) inflateInternal(inflater, R.layout.dialog_debug_dashboard, null, false, component);
    }

    /**
     * Null until setDialog is called with a dialog.
     */
    @Nullable
    public DebugDashboardDialog getDialog() {
        return mDialog;
    }

    /**
     * Null until setViewModel is called, so callers must check the result before use.
     */
    @Nullable
    public DashboardDialogViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setDialog(@Nullable DebugDashboardDialog dialog);

    public abstract void setViewModel(@Nullable DashboardDialogViewModel viewModel);
}
