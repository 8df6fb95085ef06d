/*
 * Binds the second placement step screen: it wires the confirm and previous buttons to the
 * activity and fixes the embedded dots row at step 1. Construction maps nine slots, registers the
 * dots binding as a contained child, creates two click callbacks with source ids 1 and 2 and calls
 * invalidateAll. The first executeBindings attaches both listeners and sets the step, and every
 * pass flushes the child. The single click entry point dispatches on the source id and reads
 * mActivity at click time, so a click before setActivity does nothing.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.calibration.CalibrationSODActivity;

public class LayoutCalibrationSodFirstPlacementStepTwoBindingImpl extends LayoutCalibrationSodFirstPlacementStepTwoBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; the dots layout is included at slot 3 under the root at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_calibration_sod_dots"},
            new int[] {3},
            new int[] {com.quavorio.bar.app.R.layout.layout_calibration_sod_dots});
        // Views with ids but no bound values still get slots 4 to 8; the previous and confirm
        // buttons take slots 1 and 2, which are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_tips, 5);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_control, 6);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.guideline, 7);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.iv_step_two, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback577;
    /**
     * mCallback576 carries source id 1 for the previous button and mCallback577 carries source id
     * 2 for confirm; _internalCallbackOnClick tells them apart by that id.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback576;

    public LayoutCalibrationSodFirstPlacementStepTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationSodFirstPlacementStepTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the dots binding; note that the confirm
        // button comes from slot 2 and the previous button from slot 1.
        super(bindingComponent, root, 1
            , (com.quavorio.widget.RoundCornerButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnConfirm.setTag(null);
        this.btnPrevious.setTag(null);
        // Registering the child routes its change notifications to onFieldChange as local field 0.
        setContainedBinding(this.layoutStepDots);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback577 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback576 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Both callbacks exist before invalidateAll, so the scheduled first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit and the only one executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so both bindings rebuild on the next pass.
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
        // A pending change in the dots binding also counts, because this binding flushes it during
        // its own pass.
        if (layoutStepDots.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a value that is not a CalibrationSODActivity makes the
        // cast throw ClassCastException.
        if (1 == variableId) {
            setActivity((com.quavorio.calibration.CalibrationSODActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.calibration.CalibrationSODActivity Activity) {
        // The click handlers read this field on every click, so a new activity affects the next
        // click even though executeBindings does not act on bit 0x2.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that any lifecycle-aware observation in the dots binding uses the same
        // owner.
        layoutStepDots.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the dots binding registered through setContainedBinding.
                return onChangeLayoutStepDots((com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStepDots(com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding LayoutStepDots, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks the base class to rebind;
        // other field ids are ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.calibration.CalibrationSODActivity activity = mActivity;
        // The listeners and the step depend on no variable, so they are applied only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback577);
            this.btnPrevious.setOnClickListener(mCallback576);
            // With step 1, thresholds 0 and 1 hold, so the first two dots are lit and the other
            // three are not.
            this.layoutStepDots.setStep(1);
        }
        // Runs outside the flag test, so the child's pending bindings are executed on every pass
        // of this binding.
        executeBindingsOn(layoutStepDots);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStepDots
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each case copies mActivity to a local, so its null check and call see the same
        // reference; an unknown source id falls through and does nothing.
        switch(sourceId) {
            // Source id 2 belongs to mCallback577, the listener set on btnConfirm.
            case 2: {
                CalibrationSODActivity activity = mActivity;
                if (activity != null) {
                    activity.onFirstPlacementStepTwoConfirmBtnClick();
                }                break;
            }
            // Source id 1 belongs to mCallback576, the listener set on btnPrevious.
            case 1: {
                CalibrationSODActivity activity = mActivity;
                if (activity != null) {
                    activity.onFirstPlacementStepTwoPrevBtnClick();
                }                break;
            }
        }
    }
}
