/*
 * Abstract binding for the calibration guide dialog layout, exposing its views as final fields
 * along with one bindable CalibrationGuideDialog. These views include two ComponentButton buttons
 * and several image and text views. Static inflate and bind methods build the concrete binding for
 * R.layout.dialog_calibration_guide. Callers then set the dialog so the subclass can read its data
 * and send the two button clicks to it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavorio.calibration.CalibrationGuideDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogCalibrationGuideBinding extends ViewDataBinding {

    /**
     * The subclass reads the device image data, the time-tips visibility and both click targets
     * from this; it may be null.
     */
    @Bindable
    protected CalibrationGuideDialog mDialog;

    @NonNull
    public final ComponentButton btnCalibration;
    @NonNull
    public final ComponentButton btnLater;
    @NonNull
    public final ImageView icSodVolume;
    @NonNull
    public final ImageView icVolume;
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final ConstraintLayout layoutTimeTips;
    @NonNull
    public final LinearLayout layoutTips;
    @NonNull
    public final ConstraintLayout layoutToneTips;
    @NonNull
    public final TextView tvTimeTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToneTips;

    /**
     * Parameters follow field order; the subclass passes views from its bindings array, taken from
     * non-consecutive slots.
     */
    protected DialogCalibrationGuideBinding(Object bindingComponent, View root, int localFieldCount,
            ComponentButton btnCalibration, ComponentButton btnLater, ImageView icSodVolume, ImageView icVolume,
            ImageView ivDevice, ConstraintLayout layoutTimeTips, LinearLayout layoutTips,
            ConstraintLayout layoutToneTips, TextView tvTimeTips, TextView tvTitle, TextView tvToneTips) {
        super(bindingComponent, root, localFieldCount);
        this.btnCalibration = btnCalibration;
        this.btnLater = btnLater;
        this.icSodVolume = icSodVolume;
        this.icVolume = icVolume;
        this.ivDevice = ivDevice;
        this.layoutTimeTips = layoutTimeTips;
        this.layoutTips = layoutTips;
        this.layoutToneTips = layoutToneTips;
        this.tvTimeTips = tvTimeTips;
        this.tvTitle = tvTitle;
        this.tvToneTips = tvToneTips;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated view is added to
     * root.
     */
    @NonNull
    public static DialogCalibrationGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCalibrationGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding registered for it; the cast
        // relies on that layout mapping to this class.
        return (DialogCalibrationGuideBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_calibration_guide, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCalibrationGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCalibrationGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attach, the root view receives no layout parameters from a
        // parent.
        return (DialogCalibrationGuideBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_calibration_guide, null, false, component);
    }

    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static DialogCalibrationGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCalibrationGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCalibrationGuideBinding) bind(component, view, R.layout.dialog_calibration_guide);
    }

    @Nullable
    public CalibrationGuideDialog getDialog() {
        return mDialog;
    }

    /**
     * The subclass stores the dialog and schedules a rebind.
     */
    public abstract void setDialog(@Nullable CalibrationGuideDialog dialog);
}
