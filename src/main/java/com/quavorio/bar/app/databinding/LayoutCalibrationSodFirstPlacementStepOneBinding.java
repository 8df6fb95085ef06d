/*
 * Declares the typed view handles for the first placement step screen and the static entry points
 * that create or attach it. Each inflate and bind overload ends in
 * R.layout.layout_calibration_sod_first_placement_step_one and casts what the ViewDataBinding
 * helpers return. The concrete subclass for that layout supplies setActivity and the binding
 * logic, while the activity reference lives in mActivity and is read back through getActivity.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.calibration.CalibrationSODActivity;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutCalibrationSodFirstPlacementStepOneBinding extends ViewDataBinding {

    @NonNull
    public final ComponentButton btnIvePlacedThem;
    @NonNull
    public final ImageView ivStepOne;
    /**
     * A handle to the nested dots binding rather than a plain view; the subclass drives its step
     * value.
     */
    @NonNull
    public final LayoutCalibrationSodDotsBinding layoutStepDots;
    @NonNull
    public final TextView tvTips;


    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected CalibrationSODActivity mActivity;

    /**
     * The subclass passes views cast from its mapped slots in this argument order, and
     * _localFieldCount tells the base class how many observed fields to track.
     */
    protected LayoutCalibrationSodFirstPlacementStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount, ComponentButton btnIvePlacedThem, ImageView ivStepOne, LayoutCalibrationSodDotsBinding layoutStepDots, TextView tvTips, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnIvePlacedThem = btnIvePlacedThem;
        this.ivStepOne = ivStepOne;

        this.layoutStepDots = layoutStepDots;
        this.tvTips = tvTips;

        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the layout-specific subclass can set its dirty flag and request a rebind when
     * the activity changes.
     */
    public abstract void setActivity(CalibrationSODActivity activity);

    public CalibrationSODActivity getActivity() {
        return mActivity;
    }


    /**
     * Uses the default DataBindingComponent from DataBindingUtil; root and attachToRoot behave as
     * they do for LayoutInflater.
     */
    @NonNull
    public static LayoutCalibrationSodFirstPlacementStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component; inflateInternal inflates the layout and returns its binding,
     * which is cast here to this type.
     */
    @NonNull
    @Deprecated
    public static LayoutCalibrationSodFirstPlacementStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutCalibrationSodFirstPlacementStepOneBinding)inflateInternal(inflater, R.layout.layout_calibration_sod_first_placement_step_one, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCalibrationSodFirstPlacementStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and attachToRoot false, the view is inflated detached from any container.
     */
    @NonNull
    @Deprecated
    public static LayoutCalibrationSodFirstPlacementStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutCalibrationSodFirstPlacementStepOneBinding)inflateInternal(inflater, R.layout.layout_calibration_sod_first_placement_step_one, null, false, component);
    }
    public static LayoutCalibrationSodFirstPlacementStepOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated; the layout id passed here selects which binding is
     * built for that view.
     */
    @Deprecated
    public static LayoutCalibrationSodFirstPlacementStepOneBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutCalibrationSodFirstPlacementStepOneBinding)bind(component, view, R.layout.layout_calibration_sod_first_placement_step_one);
    }
}
