/*
 * Declares the binding type for the layout R.layout.dialog_multi_channel_stereo_switch_channel.
 * That layout shows two devices side by side, each with an image and a flash area, plus close and
 * switch buttons and a title. The layout's views are exposed as final fields, and it holds a
 * dialog and a view model as bindable variables. The static inflate and bind methods go through
 * the data binding library, which returns the concrete subclass mapped to this layout. The
 * abstract setters let that subclass track which views each variable affects.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.control.MultiStereoSwitchChannelDialog;
import com.quavorio.multichannel.MultiStereoSwitchChannelViewModel;

public abstract class DialogMultiChannelStereoSwitchChannelBinding extends ViewDataBinding {
    /**
     * Non-null views from the layout. The subclass finds layoutTitle, tvTitle, layoutMultiDevices,
     * layoutLeftDevice and layoutRightDevice by id, and the rest by binding tag.
     */
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView btnSwitch;
    @NonNull
    public final ImageView ivLeftDeviceImage;
    @NonNull
    public final ImageView ivRightDeviceImage;
    @NonNull
    public final FrameLayout layoutFlashLeft;
    @NonNull
    public final FrameLayout layoutFlashRight;
    @NonNull
    public final LinearLayout layoutLeftDevice;
    @NonNull
    public final ConstraintLayout layoutMultiDevices;
    @NonNull
    public final LinearLayout layoutRightDevice;
    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bindable variables, written by the subclass setters and returned by the getters below.
     * Either may be null.
     */
    @Bindable
    protected MultiStereoSwitchChannelDialog mDialog;
    @Bindable
    protected MultiStereoSwitchChannelViewModel mViewModel;

    /**
     * Receives views the subclass has already mapped from the inflated layout. _localFieldCount
     * reserves observed-value slots for the LiveData the subclass registers.
     */
    protected DialogMultiChannelStereoSwitchChannelBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView btnClose, ImageView btnSwitch, ImageView ivLeftDeviceImage,
            ImageView ivRightDeviceImage, FrameLayout layoutFlashLeft, FrameLayout layoutFlashRight,
            LinearLayout layoutLeftDevice, ConstraintLayout layoutMultiDevices, LinearLayout layoutRightDevice,
            ConstraintLayout layoutTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnSwitch = btnSwitch;
        this.ivLeftDeviceImage = ivLeftDeviceImage;
        this.ivRightDeviceImage = ivRightDeviceImage;
        this.layoutFlashLeft = layoutFlashLeft;
        this.layoutFlashRight = layoutFlashRight;
        this.layoutLeftDevice = layoutLeftDevice;
        this.layoutMultiDevices = layoutMultiDevices;
        this.layoutRightDevice = layoutRightDevice;
        this.layoutTitle = layoutTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static DialogMultiChannelStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMultiChannelStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding mapped to it, which is the
        // concrete subclass.
        return ViewDataBinding.<DialogMultiChannelStereoSwitchChannelBinding>inflateInternal(inflater, R.layout.dialog_multi_channel_stereo_switch_channel, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMultiChannelStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMultiChannelStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view, for example
        // as a dialog's content.
        return ViewDataBinding.<DialogMultiChannelStereoSwitchChannelBinding>inflateInternal(inflater, R.layout.dialog_multi_channel_stereo_switch_channel, null, false, component);
    }

    @NonNull
    public static DialogMultiChannelStereoSwitchChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMultiChannelStereoSwitchChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an existing view under this layout id; the cast
        // assumes the view came from this layout.
        return (DialogMultiChannelStereoSwitchChannelBinding)bind(component, view, R.layout.dialog_multi_channel_stereo_switch_channel);
    }

    /**
     * The subclass setter records a dirty bit and requests a rebind.
     */
    public abstract void setDialog(@Nullable MultiStereoSwitchChannelDialog dialog);

    @Nullable
    public MultiStereoSwitchChannelDialog getDialog() {
        return mDialog;
    }

    /**
     * The subclass setter stores the view model, marks it dirty and requests a rebind, so its
     * LiveData values are read on the next pass.
     */
    public abstract void setViewModel(@Nullable MultiStereoSwitchChannelViewModel viewModel);

    @Nullable
    public MultiStereoSwitchChannelViewModel getViewModel() {
        return mViewModel;
    }
}
