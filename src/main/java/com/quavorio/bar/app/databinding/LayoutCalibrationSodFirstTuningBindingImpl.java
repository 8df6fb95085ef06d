/*
 * Concrete binding for the first tuning layout. It watches the activity's lottieRes and loading
 * LiveData and the included dots binding, and records each change as a bit in mDirtyFlags. Setters
 * and change callbacks only set bits and request a rebind. executeBindings later takes the bits
 * under the lock, re-reads the activity's LiveData where needed, re-registers observers on it and
 * updates only the affected views. The dots binding shares invalidation, pending checks, lifecycle
 * owner and execution with this one, and is set to step 2.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class LayoutCalibrationSodFirstTuningBindingImpl extends LayoutCalibrationSodFirstTuningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the root at index 0 includes the dots layout in slot 3, which the
        // constructor reads as bindings[3].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_calibration_sod_dots"},
            new int[] {3},
            new int[] {com.quavorio.bar.app.R.layout.layout_calibration_sod_dots});
        // These views are found by id instead of by tag: tv_title goes to slot 4, tv_tips to slot
        // 5, layout_anim to slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_tips, 5);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_anim, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCalibrationSodFirstTuningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a seven-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationSodFirstTuningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching onFieldChange: 0 is the dots binding, 1 is lottieRes, 2 is
        // loading.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to find these views during mapping.
        this.ivLoading.setTag(null);
        // Makes the dots binding route its rebind requests through this binding.
        setContainedBinding(this.layoutStepDots);
        this.lottieView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Leaves only the 0x10 bit set, which is enough for the first pass to do everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that executeBindings tests (0x1e, 0x1a, 0x1c and
                // 0x10), so this one bit rebinds all views.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well; its work runs through executeBindingsOn at the end of
        // executeBindings.
        layoutStepDots.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set here or while the child has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutStepDots.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than 1, so callers can tell the variable does not belong to
     * this layout.
     */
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

    public void setActivity(@Nullable com.quavorio.calibration.CalibrationSODActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x8 is in both 0x1a and 0x1c, so both LiveData objects are fetched from the new
            // activity and their observers are moved to them.
            mDirtyFlags |= 0x8L;
        }
        // Informs Observable listeners that property id 1, the activity, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down to the child as well; without an owner, the LiveData registered
        // in executeBindings does not deliver updates.
        super.setLifecycleOwner(lifecycleOwner);
        layoutStepDots.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field slot to its dirty bit; returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStepDots((com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) object, fieldId);
            case 1 :
                return onChangeActivityLottieRes((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStepDots(com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding LayoutStepDots, int fieldId) {
        // The child's bit 0x1 is tested by no mask below; the child's own pass in
        // executeBindingsOn handles the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityLottieRes(androidx.lifecycle.LiveData<java.lang.String> ActivityLottieRes, int fieldId) {
        // fieldId 0 means the whole value changed. Bit 0x2 is tested only by mask 0x1a, so only
        // the animation is reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityLoading, int fieldId) {
        // Bit 0x4 is tested only by mask 0x1c, so only ivLoading is restyled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change that arrives
            // mid-pass sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> activityLottieRes = null;
        java.lang.Boolean activityLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityLoading = null;
        java.lang.String activityLottieResGetValue = null;
        // Reads the field once, so the whole pass works with a single instance.
        com.quavorio.calibration.CalibrationSODActivity activity = mActivity;

        // 0x1e combines every bit whose handling needs a LiveData read.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    // With a null activity the LiveData stays null, and registering null in slot 1
                    // drops the observer from any earlier LiveData.
                    if (activity != null) {
                        // read activity.lottieRes
                        activityLottieRes = activity.getLottieRes();
                    }
                    updateLiveDataRegistration(1, activityLottieRes);


                    // A null LiveData or an unset value leaves the string null, and null is passed
                    // on to the lottie adapter.
                    if (activityLottieRes != null) {
                        // read activity.lottieRes.getValue()
                        activityLottieResGetValue = activityLottieRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (activity != null) {
                        // read activity.loading
                        activityLoading = activity.getLoading();
                    }
                    updateLiveDataRegistration(2, activityLoading);


                    // As above, a missing LiveData or value reaches loadingStyle2 as null.
                    if (activityLoading != null) {
                        // read activity.loading.getValue()
                        activityLoadingGetValue = activityLoading.getValue();
                    }
            }
        }
        // Same mask as the loading read, so ivLoading is restyled only when that value may have
        // changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, activityLoadingGetValue);
        }
        // Applied only on full invalidation: the dots show step 2, and a repeat count of -1 makes
        // Lottie repeat without end.
        if ((dirtyFlags & 0x10L) != 0) {

            this.layoutStepDots.setStep(2);
            this.lottieView.setRepeatCount(-1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quavorio.BindingAdapterKt.lottie(this.lottieView, activityLottieResGetValue);
        }
        // Runs the child's pending bindings after this layout's own.
        executeBindingsOn(layoutStepDots);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStepDots
        flag 1 (0x2L): activity.lottieRes
        flag 2 (0x4L): activity.loading
        flag 3 (0x8L): activity
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
