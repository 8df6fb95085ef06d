/*
 * Declares the typed view handles for the second placement step screen and the static entry points
 * that create or attach it. Every inflate and bind overload resolves to
 * R.layout.layout_calibration_sod_first_placement_step_two and casts what the ViewDataBinding
 * helpers return. The concrete subclass for that layout implements setActivity and wires the
 * confirm and previous buttons, and the activity reference is kept in mActivity for getActivity
 * and for the click handlers.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.calibration.CalibrationSODActivity;
import com.quavorio.widget.RoundCornerButton;

public abstract class LayoutCalibrationSodFirstPlacementStepTwoBinding extends ViewDataBinding {

    @NonNull
    public final RoundCornerButton btnConfirm;
    /**
     * Typed as a TextView, yet the subclass gives it a click listener just like the confirm
     * button.
     */
    @NonNull
    public final TextView btnPrevious;
    /**
     * guideline and layoutControl are exposed only as handles; the binding sets no values on them.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView ivStepTwo;
    @NonNull
    public final ConstraintLayout layoutControl;
    /**
     * A handle to the nested dots binding rather than a plain view; the subclass sets its step.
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
     * Arguments arrive in this order from the subclass, each cast from a mapped slot;
     * _localFieldCount tells the base class how many observed fields to track.
     */
    protected LayoutCalibrationSodFirstPlacementStepTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundCornerButton btnConfirm, TextView btnPrevious, Guideline guideline, ImageView ivStepTwo, ConstraintLayout layoutControl, LayoutCalibrationSodDotsBinding layoutStepDots, TextView tvTips, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnPrevious = btnPrevious;
        this.guideline = guideline;
        this.ivStepTwo = ivStepTwo;
        this.layoutControl = layoutControl;
        this.layoutStepDots = layoutStepDots;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the layout-specific subclass can set its dirty bit and request a rebind when the
     * activity changes.
     */
    public abstract void setActivity(CalibrationSODActivity activity);

    /**
     * Returns whatever setActivity last stored, or null if it has not been called.
     */
    public CalibrationSODActivity getActivity() {
        return mActivity;
    }


    /**
     * Uses the default DataBindingComponent from DataBindingUtil; root and attachToRoot behave as
     * they do for LayoutInflater.
     */
    @NonNull
    public static LayoutCalibrationSodFirstPlacementStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component; inflateInternal inflates the layout and returns its binding,
     * cast here to this type.
     */
    @NonNull
    @Deprecated
    public static LayoutCalibrationSodFirstPlacementStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutCalibrationSodFirstPlacementStepTwoBinding)inflateInternal(inflater, R.layout.layout_calibration_sod_first_placement_step_two, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCalibrationSodFirstPlacementStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and attachToRoot false, the view is inflated detached from any container.
     */
    @NonNull
    @Deprecated
    public static LayoutCalibrationSodFirstPlacementStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutCalibrationSodFirstPlacementStepTwoBinding)inflateInternal(inflater, R.layout.layout_calibration_sod_first_placement_step_two, null, false, component);
    }
    public static LayoutCalibrationSodFirstPlacementStepTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated; the layout id passed here selects which binding is
     * built for it.
     */
    @Deprecated
    public static LayoutCalibrationSodFirstPlacementStepTwoBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutCalibrationSodFirstPlacementStepTwoBinding)bind(component, view, R.layout.layout_calibration_sod_first_placement_step_two);
    }
}
