/*
 * Declares the data-binding base for the one OTA screen. It holds typed references to the device
 * image, alert icon, controller frame, device and title bar layouts, and the included ready
 * layout, plus two bindable variables: the screen's activity and its view model. The class is
 * abstract, so the variable setters live in a subclass. The static inflate and bind methods create
 * instances through ViewDataBinding, keyed by the activity_one_ota layout id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.one.OneOtaActivity;
import com.quavorio.ota.one.OneOtaViewModel;

public abstract class ActivityOneOtaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgDevice;

    @NonNull
    public final ImageView ivAlert;

    @NonNull
    public final FrameLayout layoutController;

    @NonNull
    public final ConstraintLayout layoutDevice;

    /**
     * The binding of an included layout, exposed so its views are reached without another lookup.
     */
    @NonNull
    public final LayoutOneOtaReadyBinding layoutOneOtaReady;

    @NonNull
    public final ConstraintLayout layoutTitleBar;

    /**
     * Read directly by the getters below. Like any object field, it stays null until assigned.
     */
    @Bindable
    protected OneOtaActivity mActivity;

    @Bindable
    protected OneOtaViewModel mViewModel;

    /**
     * _bindingComponent, _root and _localFieldCount pass unchanged to ViewDataBinding. Only the
     * view references are stored here.
     */
    protected ActivityOneOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgDevice, ImageView ivAlert, FrameLayout layoutController, ConstraintLayout layoutDevice,
            LayoutOneOtaReadyBinding layoutOneOtaReady, ConstraintLayout layoutTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDevice = imgDevice;
        this.ivAlert = ivAlert;
        this.layoutController = layoutController;
        this.layoutDevice = layoutDevice;
        this.layoutOneOtaReady = layoutOneOtaReady;
        this.layoutTitleBar = layoutTitleBar;
    }

    /**
     * Abstract, so each concrete binding decides how the activity variable is stored and applied
     * to the views.
     */
    public abstract void setActivity(@Nullable OneOtaActivity activity);

    @Nullable
    public OneOtaActivity getActivity() {
        return mActivity;
    }

    public abstract void setViewModel(@Nullable OneOtaViewModel viewModel);

    @Nullable
    public OneOtaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Unlike the view-binding classes, attachToRoot goes straight to inflateInternal. The
     * non-deprecated overloads fill in DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityOneOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOneOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_one_ota, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOneOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOneOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityOneOtaBinding>inflateInternal(inflater, R.layout.activity_one_ota, null, false, component);
    }

    /**
     * Resolves through ViewDataBinding's static bind with the layout id. The cast assumes the view
     * was inflated from activity_one_ota.
     */
    public static ActivityOneOtaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOneOtaBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOneOtaBinding)bind(component, view, R.layout.activity_one_ota);
    }
}
