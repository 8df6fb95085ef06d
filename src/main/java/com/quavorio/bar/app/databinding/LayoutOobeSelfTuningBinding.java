/*
 * Declares the typed view fields, including a LottieAnimationView and a ComponentButton, and three
 * bindable variables for the self-tuning layout. Its inflate and bind entry points build a binding
 * from layout_oobe_self_tuning. The setters are abstract and belong to a concrete binding, while
 * the getters only return the stored fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOobeSelfTuningBinding extends ViewDataBinding {
    @NonNull
    public final ComponentButton btnDone;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivDeviceLogo;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final ConstraintLayout layoutControl;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final TextView tvHint;
    /**
     * These fields are written by the concrete setters; the getters below return null until a
     * setter runs.
     */
    @Bindable
    protected WiFiOOBEDialog mDialog;
    @Bindable
    protected IOOBEFlow mFlow;
    @Bindable
    protected WiFiOOBEViewModel mViewModel;

    protected LayoutOobeSelfTuningBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ComponentButton btnDone, ConstraintLayout container, ImageView ivDeviceLogo,
        ImageView ivLoading, ConstraintLayout layoutControl, LottieAnimationView lottieView,
        TextView tvHint) {
        // _localFieldCount sizes the table of observables that the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.container = container;
        this.ivDeviceLogo = ivDeviceLogo;
        this.ivLoading = ivLoading;
        this.layoutControl = layoutControl;
        this.lottieView = lottieView;
        this.tvHint = tvHint;
    }

    @NonNull
    public static LayoutOobeSelfTuningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOobeSelfTuningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSelfTuningBinding>inflateInternal(inflater, R.layout.layout_oobe_self_tuning, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutOobeSelfTuningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOobeSelfTuningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutOobeSelfTuningBinding>inflateInternal(inflater, R.layout.layout_oobe_self_tuning, null, false, component);
    }

    @NonNull
    public static LayoutOobeSelfTuningBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent; view must be the root of a
        // layout_oobe_self_tuning hierarchy, since the binding is looked up by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOobeSelfTuningBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutOobeSelfTuningBinding)bind(component, view, R.layout.layout_oobe_self_tuning);
    }

    /**
     * The concrete binding decides whether setting this variable marks views dirty and requests a
     * rebind.
     */
    public abstract void setDialog(@Nullable WiFiOOBEDialog Dialog);

    public abstract void setFlow(@Nullable IOOBEFlow Flow);

    public abstract void setViewModel(@Nullable WiFiOOBEViewModel ViewModel);

    @Nullable
    public WiFiOOBEDialog getDialog() {
        return mDialog;
    }

    @Nullable
    public IOOBEFlow getFlow() {
        return mFlow;
    }

    @Nullable
    public WiFiOOBEViewModel getViewModel() {
        return mViewModel;
    }
}
