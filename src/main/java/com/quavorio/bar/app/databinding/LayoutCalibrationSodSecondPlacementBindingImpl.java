/*
 * Concrete binding for the second placement layout. Its only dynamic behavior is the button's
 * click callback, which reads mActivity when a click arrives and calls onSecondPlacementBtnClick
 * if the activity isn't null. executeBindings acts only on full invalidation: it attaches the
 * click listener and sets the dots to step 3. Invalidation, pending checks, lifecycle owner and
 * execution are shared with the included dots binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class LayoutCalibrationSodSecondPlacementBindingImpl extends LayoutCalibrationSodSecondPlacementBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the root at index 0 includes the dots layout in slot 2, which the constructor
        // reads as bindings[2].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_calibration_sod_dots"},
            new int[] {2},
            new int[] {com.quavorio.bar.app.R.layout.layout_calibration_sod_dots});
        // Views found by id: tv_title goes to slot 3, tv_tips to slot 4, iv_second_placement to
        // slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_tips, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.iv_second_placement, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback146;

    public LayoutCalibrationSodSecondPlacementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationSodSecondPlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the dots binding.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnIvePlacedThem.setTag(null);
        // Routes the dots binding's rebind requests through this binding.
        setContainedBinding(this.layoutStepDots);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback146 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // The listener is created just above, so the pass this schedules can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the mask that executeBindings checks before attaching the listener and
                // setting the step.
                mDirtyFlags = 0x4L;
        }
        layoutStepDots.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here.
        if (layoutStepDots.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of "activity"
        if (1 == variableId) {
            setActivity((com.quavorio.calibration.CalibrationSODActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view reads the activity during binding. The click handler reads mActivity at the moment
     * of the click, so a new value applies to the next click.
     */
    public void setActivity(@Nullable com.quavorio.calibration.CalibrationSODActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the child binding follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutStepDots.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStepDots((com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStepDots(com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding LayoutStepDots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared together under the lock, so changes made during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.calibration.CalibrationSODActivity activity = mActivity;
        // Runs on the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnIvePlacedThem.setOnClickListener(mCallback146);
            this.layoutStepDots.setStep(3);
        }
        // The child's bindings run after this layout's own.
        executeBindingsOn(layoutStepDots);
    }
    /**
     * sourceId is the number given to the listener (1) and is not checked, since the layout has a
     * single callback. A click that arrives while the activity is null does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.calibration.CalibrationSODActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onSecondPlacementBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStepDots
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
