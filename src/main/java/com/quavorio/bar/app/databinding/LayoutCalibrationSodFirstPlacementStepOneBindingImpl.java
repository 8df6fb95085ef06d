/*
 * Binds the first placement step screen: it wires the single button to the activity, fixes the
 * embedded dots row at step 0 and keeps that nested binding in step with this one. Construction
 * maps six tagged views, registers the dots binding as a contained child and calls invalidateAll.
 * The first executeBindings then sets the click listener and the step, and every pass flushes the
 * child with executeBindingsOn. mActivity is read at click time, so setActivity needs no rebind to
 * take effect, and a click before it is set does nothing.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.view.component.ComponentButton;

public class LayoutCalibrationSodFirstPlacementStepOneBindingImpl extends LayoutCalibrationSodFirstPlacementStepOneBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all; the dots layout is included at slot 2 under the root at index
        // 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_calibration_sod_dots"},
            new int[] {2},
            new int[] {com.quavorio.bar.app.R.layout.layout_calibration_sod_dots});
        // Views that have ids but no bound values still get slots: title 3, tips 4 and image 5.
        // The button takes slot 1, which is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 3);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_tips, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.iv_step_one, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback120;

    public LayoutCalibrationSodFirstPlacementStepOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationSodFirstPlacementStepOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the contained dots binding, matching case
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (ComponentButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnIvePlacedThem.setTag(null);
        // Registering the child routes its change notifications to onFieldChange as local field 0.
        setContainedBinding(this.layoutStepDots);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback120 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // The click callback is created before invalidateAll, so the scheduled first pass has a
        // listener to attach; its source id 1 comes back in _internalCallbackOnClick.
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
        // A pending change in the dots binding also counts, because this binding flushes the child
        // during its own pass.
        if (layoutStepDots.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a value of any other type than CalibrationSODActivity
        // makes the cast throw ClassCastException.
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
        // The click handler reads this field on every click, so a new activity affects the next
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
        // owner as this binding.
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
        // The listener and the step depend on no variable, so they are applied only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnIvePlacedThem.setOnClickListener(mCallback120);
            // With step 0, only the first of the five dots meets its threshold and is lit.
            this.layoutStepDots.setStep(0);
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

        // sourceId is not checked because 1 is the only callback id this binding creates; the
        // activity is copied to a local so the null check and the call see the same reference.
        com.quavorio.calibration.CalibrationSODActivity activity = mActivity;
        if (activity != null) {
            activity.onFirstPlacementStepOneBtnClick();
        }
    }
}
