/*
 * Binds a calibration screen layout that holds an included step-dots layout, a loading image and a
 * Lottie animation to a CalibrationSODActivity. Inputs that change set bits in mDirtyFlags:
 * setActivity, the activity's lottieRes and loading LiveData callbacks, and invalidateAll.
 * executeBindings then takes and clears that mask and updates only the views whose bits are set.
 * Local field 0 is the included dots binding, and fields 1 and 2 are the two LiveData observers
 * registered during executeBindings.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutCalibrationSodSecondTuningBindingImpl extends LayoutCalibrationSodSecondTuningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the bindings array that mapBindings fills. Entry 0 says the root view
        // includes the dots layout, whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_calibration_sod_dots"},
            new int[] {3},
            new int[] {com.quavorio.bar.app.R.layout.layout_calibration_sod_dots});
        // Views that have ids but no binding expressions are mapped to slots 4 to 6, which the
        // constructor passes to super by those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_tips, 5);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_anim, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCalibrationSodSecondTuningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationSodSecondTuningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: dots binding (0), lottieRes (1) and
        // loading (2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.ivLoading.setTag(null);
        // Links the included dots binding to this one, so the two bindings are handled together.
        setContainedBinding(this.layoutStepDots);
        this.lottieView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings applies every view, including the
        // one-time setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 is flag 4, which both masks 0x1a and 0x1c
                // contain, so one bit refreshes every group: for example, 0x10 & 0x1a = 0x10,
                // which is not zero.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        // hasPendingBindings checks it too.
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
        if (layoutStepDots.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 (activity) is accepted. Any other id returns false so the caller
        // knows nothing was set.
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
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 3 (0x8) is in both 0x1a and 0x1c. Replacing the activity therefore re-reads
            // both LiveData values and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner so its own LiveData observation
        // follows the same lifecycle.
        layoutStepDots.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the indices passed to updateLiveDataRegistration (1 and 2) and the
        // dots binding (0). Unknown ids return false.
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
        // Only fieldId 0, meaning the whole value changed, marks the bit dirty. Any other property
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityLottieRes(androidx.lifecycle.LiveData<java.lang.String> ActivityLottieRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityLoading, int fieldId) {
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
            // The mask is copied and cleared under the lock, so changes that arrive during this
            // pass set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> activityLottieRes = null;
        com.quavorio.calibration.CalibrationSODActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityLoading = null;
        java.lang.Boolean activityLoadingGetValue = null;
        java.lang.String activityLottieResGetValue = null;

        // 0x1a covers bits 1, 3 and 4: lottieRes changed, activity replaced, or full refresh. For
        // example, after setActivity alone, 0x8 & 0x1a = 0x8, so this block runs.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (activity != null) {
                    // read activity.lottieRes
                    activityLottieRes = activity.getLottieRes();
                }
                // This runs even when the value is null, so an old activity's LiveData stops being
                // observed once the activity changes or is cleared.
                updateLiveDataRegistration(1, activityLottieRes);


                if (activityLottieRes != null) {
                    // read activity.lottieRes.getValue()
                    activityLottieResGetValue = activityLottieRes.getValue();
                }
        }
        // 0x1c covers bits 2, 3 and 4: loading changed, activity replaced, or full refresh.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (activity != null) {
                    // read activity.loading
                    activityLoading = activity.getLoading();
                }
                updateLiveDataRegistration(2, activityLoading);


                if (activityLoading != null) {
                    // read activity.loading.getValue()
                    activityLoadingGetValue = activityLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null activity or LiveData passes a null Boolean to the adapter.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, activityLoadingGetValue);
        }
        // This runs only after invalidateAll: it fixes the dots at step 4 and sets the animation
        // to repeat without end (-1).
        if ((dirtyFlags & 0x10L) != 0) {

            this.layoutStepDots.setStep(4);
            this.lottieView.setRepeatCount(-1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quavorio.BindingAdapterKt.lottie(this.lottieView, activityLottieResGetValue);
        }
        // The included dots binding applies its own pending changes after this binding's views are
        // updated.
        executeBindingsOn(layoutStepDots);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStepDots
        flag 1 (0x2L): activity.lottieRes
        flag 2 (0x4L): activity.loading
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    flag mapping end*/
}
