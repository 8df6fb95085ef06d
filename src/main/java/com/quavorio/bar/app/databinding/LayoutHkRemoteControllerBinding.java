/*
 * Abstract data binding for layout_hk_remote_controller. It exposes the thirteen FrameLayout
 * controls as final fields and holds the bindable RemoteControllerActivity in mActivity, which the
 * concrete subclass sets and reads. Every static inflate and bind overload goes through
 * ViewDataBinding and casts the result to this type. Each passes either the default
 * DataBindingComponent or one supplied by the caller.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.control.controller.RemoteControllerActivity;

/**
 * This class holds all {@link android.view.View}s inflated from layout "@layout/layout_hk_remote_controller".
 */
@SuppressWarnings("unused")
public abstract class LayoutHkRemoteControllerBinding extends ViewDataBinding {
    public final FrameLayout layoutAtmos;
    public final FrameLayout layoutBass;
    public final FrameLayout layoutBv;
    public final FrameLayout layoutCalibr;
    public final FrameLayout layoutClickVolumeDown;
    public final FrameLayout layoutClickVolumeUp;
    public final FrameLayout layoutHdmi;
    public final FrameLayout layoutMoment;
    public final FrameLayout layoutMute;
    public final FrameLayout layoutOnoff;
    public final FrameLayout layoutPlayPause;
    public final FrameLayout layoutSurround;
    public final FrameLayout layoutTv;

    @Bindable
    protected RemoteControllerActivity mActivity;

    public abstract void setActivity(@Nullable RemoteControllerActivity activity);

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The views arrive already found, and
     * they must be given in the order of these parameters, which the subclass's super call
     * follows.
     */
    protected LayoutHkRemoteControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layoutAtmos, FrameLayout layoutBass, FrameLayout layoutBv, FrameLayout layoutCalibr, FrameLayout layoutClickVolumeDown, FrameLayout layoutClickVolumeUp, FrameLayout layoutHdmi, FrameLayout layoutMoment, FrameLayout layoutMute, FrameLayout layoutOnoff, FrameLayout layoutPlayPause, FrameLayout layoutSurround, FrameLayout layoutTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAtmos = layoutAtmos;
        this.layoutBass = layoutBass;
        this.layoutBv = layoutBv;
        this.layoutCalibr = layoutCalibr;
        this.layoutClickVolumeDown = layoutClickVolumeDown;
        this.layoutClickVolumeUp = layoutClickVolumeUp;
        this.layoutHdmi = layoutHdmi;
        this.layoutMoment = layoutMoment;
        this.layoutMute = layoutMute;
        this.layoutOnoff = layoutOnoff;
        this.layoutPlayPause = layoutPlayPause;
        this.layoutSurround = layoutSurround;
        this.layoutTv = layoutTv;
    }

    @NonNull
    public static LayoutHkRemoteControllerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. root is marked non-null here, unlike in the
        // four-argument overload, where it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static LayoutHkRemoteControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Inflates the layout and creates the binding in one step. attachToRoot decides whether
        // the inflated view is added to root.
        return (LayoutHkRemoteControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hk_remote_controller, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static LayoutHkRemoteControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static LayoutHkRemoteControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and no attaching, so the returned root gets no layout params
        // from a container.
        return (LayoutHkRemoteControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hk_remote_controller, null, false, _bindingComponent);
    }

    public static LayoutHkRemoteControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings("deprecation")
    public static LayoutHkRemoteControllerBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Binds a view that has already been inflated. The cast assumes that view came from
        // layout_hk_remote_controller.
        return (LayoutHkRemoteControllerBinding) bind(_bindingComponent, view, R.layout.layout_hk_remote_controller);
    }

    @Nullable
    public RemoteControllerActivity getActivity() {
        // Holds whatever setActivity last stored, and is null before that.
        return mActivity;
    }
}
