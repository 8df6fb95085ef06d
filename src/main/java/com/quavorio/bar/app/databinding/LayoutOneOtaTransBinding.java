/*
 * Declares the base binding for the OTA transfer layout. It keeps final references to the status
 * container, the info container, the progress bar and three text views, plus bindable activity and
 * view model fields for a subclass to assign. Static inflate and bind overloads create or attach
 * an instance for R.layout.layout_one_ota_trans, using DataBindingUtil's default component when
 * none is passed.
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

import com.quavorio.bar.app.R;

public abstract class LayoutOneOtaTransBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutStatus;
    @NonNull
    public final LinearLayout layoutTransInfo;
    @NonNull
    public final TextView tvDoNotTurnOffProductOrUnplugPowerCable;
    @NonNull
    public final TextView tvRemainingMinutes;
    @NonNull
    public final com.galsaza.view.component.ComponentTextProgressBar tvTransProgress;
    @NonNull
    public final TextView tvTransferring;
    /**
     * Protected so the concrete subclass can store into it, and returned unchanged by getActivity.
     */
    @Bindable
    protected com.quavorio.ota.one.OneOtaActivity mActivity;
    @Bindable
    protected com.quavorio.ota.one.OneOtaViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass watches; each
     * view arrives already cast and is kept in a final field.
     */
    protected LayoutOneOtaTransBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutStatus
        , LinearLayout layoutTransInfo
        , TextView tvDoNotTurnOffProductOrUnplugPowerCable
        , TextView tvRemainingMinutes
        , com.galsaza.view.component.ComponentTextProgressBar tvTransProgress
        , TextView tvTransferring
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStatus = layoutStatus;
        this.layoutTransInfo = layoutTransInfo;
        this.tvDoNotTurnOffProductOrUnplugPowerCable = tvDoNotTurnOffProductOrUnplugPowerCable;
        this.tvRemainingMinutes = tvRemainingMinutes;
        this.tvTransProgress = tvTransProgress;
        this.tvTransferring = tvTransferring;
    }
    /**
     * Each implementation decides whether storing an activity schedules a rebind.
     */
    public abstract void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity activity);

    @Nullable
    public com.quavorio.ota.one.OneOtaActivity getActivity() {
        return mActivity;
    }

    /**
     * Each implementation decides whether a new view model marks views stale.
     */
    public abstract void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel viewModel);

    @Nullable
    public com.quavorio.ota.one.OneOtaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutOneOtaTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot behaves as in LayoutInflater: when it is true, the inflated tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOneOtaTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_one_ota_trans and returns the binding the data binding library creates
        // for it.
        return ViewDataBinding.<LayoutOneOtaTransBinding>inflateInternal(inflater, R.layout.layout_one_ota_trans, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutOneOtaTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOneOtaTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed and attachToRoot is false, so the returned tree is not attached to
        // anything.
        return ViewDataBinding.<LayoutOneOtaTransBinding>inflateInternal(inflater, R.layout.layout_one_ota_trans, null, false, component);
    }
    public static LayoutOneOtaTransBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutOneOtaTransBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from layout_one_ota_trans instead of inflating a
        // new one.
        return (LayoutOneOtaTransBinding)bind(component, view, R.layout.layout_one_ota_trans);
    }
}
