/*
 * Binds the layout_calibration_tuning views to a CalibrationActivity, as a smaller version of the
 * SOD binding with no included layout. setActivity, the lottieRes and loading LiveData callbacks,
 * and invalidateAll set bits in mDirtyFlags. executeBindings takes and clears those bits,
 * re-registers the observers, and updates only the affected views. The bit layout here differs
 * from the SOD binding: lottieRes is 0x1, loading 0x2, activity 0x4 and full refresh 0x8.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutCalibrationTuningBindingImpl extends LayoutCalibrationTuningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts. The ids in slots 3 to 5 have no
        // binding expressions.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_tips, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_anim, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCalibrationTuningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationTuningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: lottieRes (0) and loading (1). Their indices must match
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivLoading.setTag(null);
        this.lottieView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which both 0xd and 0xe contain, so a full refresh rebinds every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layout, pending work depends only on this binding's own mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.quavorio.calibration.CalibrationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.calibration.CalibrationActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new activity re-reads both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 here is lottieRes and case 1 is loading. This differs from the SOD binding, where
        // 0 is the dots layout.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityLottieRes((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityLottieRes(androidx.lifecycle.LiveData<java.lang.String> ActivityLottieRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.lifecycle.LiveData<java.lang.String> activityLottieRes = null;
        com.quavorio.calibration.CalibrationActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityLoading = null;
        java.lang.Boolean activityLoadingGetValue = null;
        java.lang.String activityLottieResGetValue = null;

        // 0xd covers bits 0, 2 and 3. For example, when only lottieRes changes, the mask is 0x1:
        // 0x1 & 0xd is not zero, but 0x1 & 0xe = 0, so the loading block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (activity != null) {
                    // read activity.lottieRes
                    activityLottieRes = activity.getLottieRes();
                }
                // Registering null drops any observer left from a previous activity.
                updateLiveDataRegistration(0, activityLottieRes);


                if (activityLottieRes != null) {
                    // read activity.lottieRes.getValue()
                    activityLottieResGetValue = activityLottieRes.getValue();
                }
        }
        // 0xe covers bits 1, 2 and 3: loading changed, activity replaced, or full refresh.
        if ((dirtyFlags & 0xeL) != 0) {

                if (activity != null) {
                    // read activity.loading
                    activityLoading = activity.getLoading();
                }
                updateLiveDataRegistration(1, activityLoading);


                if (activityLoading != null) {
                    // read activity.loading.getValue()
                    activityLoadingGetValue = activityLoading.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, activityLoadingGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.quavorio.BindingAdapterKt.lottie(this.lottieView, activityLottieResGetValue);
        }
        // This applies only on full refresh. The animation then repeats without end (-1).
        if ((dirtyFlags & 0x8L) != 0) {

            this.lottieView.setRepeatCount(-1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.lottieRes
        flag 1 (0x2L): activity.loading
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
