/*
 * Drives a row of five dot views from one integer step value. setStep stores the value, sets dirty
 * bit 0x1 and requests a rebind; executeBindings later reads the value, compares it with 0 to 4 to
 * pick dot_sp_brand_r3 or dot_58595b_r3 for each dot, and applies the drawables as backgrounds.
 * mDirtyFlags is the state shared by the setter, invalidateAll and executeBindings, guarded by
 * synchronized(this) and cleared when a binding pass starts. The root LinearLayout is captured and
 * untagged but gets no bound value.
 */
package com.quavorio.bar.app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quavorio.bar.app.R;

public class LayoutCalibrationSodDotsBindingImpl extends LayoutCalibrationSodDotsBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills just the six tagged
     * slots, indices 0 to 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 through mboundView5 are the five dots, taken from slots 1 to 5 of the mapped
     * array in the private constructor.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    public LayoutCalibrationSodDotsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 6 views indexed by their
        // binding tags; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationSodDotsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means this binding observes no observable objects, which is
        // why onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag held the binding index that mapBindings read; once the view is captured in a
        // field, the tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view can
        // find it instead of building a new one.
        setRootTag(root);
        // Schedules a first pass so the dots get backgrounds before any setStep call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with only the
                // 0x2 bit, which executeBindings treats the same as a step change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count here; it has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 39 is the only one accepted; any other id returns false, so the caller can
        // tell the value was not applied.
        if (39 == variableId) {
            setStep((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(int Step) {
        // The value is stored before the flag is set, so the pass that the flag triggers reads the
        // new step; notifyPropertyChanged then tells listeners on id 39, and requestRebind
        // schedules executeBindings.
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every field change notification is ignored and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setStep arriving during the pass
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mStep is read once, after the flags, so all five dots in one pass use the same step
        // value.
        int step = mStep;

        boolean stepAtLeast0 = false;
        boolean stepAtLeast1 = false;
        boolean stepAtLeast2 = false;
        boolean stepAtLeast3 = false;
        boolean stepAtLeast4 = false;
        Drawable mboundView1Background = null;
        Drawable mboundView2Background = null;
        Drawable mboundView3Background = null;
        Drawable mboundView4Background = null;
        Drawable mboundView5Background = null;

        // Mask 0x3 covers both a step change (0x1) and invalidateAll (0x2); with neither set, the
        // pass leaves every background as it is.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each threshold is computed once and reused for its dot; a negative step makes
                // all five false, so every dot gets dot_58595b_r3.
                stepAtLeast2 = step >= 2;
                stepAtLeast0 = step >= 0;
                stepAtLeast4 = step >= 4;
                stepAtLeast3 = step >= 3;
                stepAtLeast1 = step >= 1;

                // These branches set bits 0x4 to 0x800 on the local dirtyFlags copy, following the
                // flag mapping at the end of the class; mDirtyFlags itself is not touched here.
                if((dirtyFlags & 0x3L) != 0) {
                    if(stepAtLeast2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(stepAtLeast0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(stepAtLeast4) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(stepAtLeast3) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(stepAtLeast1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // dot n is highlighted once the step has reached n - 1
                mboundView3Background = AppCompatResources.getDrawable(mboundView3.getContext(), stepAtLeast2 ? R.drawable.dot_sp_brand_r3 : R.drawable.dot_58595b_r3);
                // For step 2, thresholds 0, 1 and 2 hold, so mboundView1, 2 and 3 get
                // dot_sp_brand_r3 and mboundView4 and 5 get dot_58595b_r3; step 4 or more lights
                // all five. Each drawable is loaded through AppCompatResources with the dot's own
                // context.
                mboundView1Background = AppCompatResources.getDrawable(mboundView1.getContext(), stepAtLeast0 ? R.drawable.dot_sp_brand_r3 : R.drawable.dot_58595b_r3);
                mboundView5Background = AppCompatResources.getDrawable(mboundView5.getContext(), stepAtLeast4 ? R.drawable.dot_sp_brand_r3 : R.drawable.dot_58595b_r3);
                mboundView4Background = AppCompatResources.getDrawable(mboundView4.getContext(), stepAtLeast3 ? R.drawable.dot_sp_brand_r3 : R.drawable.dot_58595b_r3);
                mboundView2Background = AppCompatResources.getDrawable(mboundView2.getContext(), stepAtLeast1 ? R.drawable.dot_sp_brand_r3 : R.drawable.dot_58595b_r3);
        }
        // Backgrounds are set under the same 0x3 test as the block above, so a view is touched
        // only when its drawable was computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            ViewBindingAdapter.setBackground(this.mboundView3, mboundView3Background);
            ViewBindingAdapter.setBackground(this.mboundView4, mboundView4Background);
            ViewBindingAdapter.setBackground(this.mboundView5, mboundView5Background);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): step
        flag 1 (0x2L): null
        flag 2 (0x4L): step >= 4 ? dot_sp_brand_r3 : dot_58595b_r3 == false
        flag 3 (0x8L): step >= 4 ? dot_sp_brand_r3 : dot_58595b_r3 == true
        flag 4 (0x10L): step >= 1 ? dot_sp_brand_r3 : dot_58595b_r3 == false
        flag 5 (0x20L): step >= 1 ? dot_sp_brand_r3 : dot_58595b_r3 == true
        flag 6 (0x40L): step >= 2 ? dot_sp_brand_r3 : dot_58595b_r3 == false
        flag 7 (0x80L): step >= 2 ? dot_sp_brand_r3 : dot_58595b_r3 == true
        flag 8 (0x100L): step >= 0 ? dot_sp_brand_r3 : dot_58595b_r3 == false
        flag 9 (0x200L): step >= 0 ? dot_sp_brand_r3 : dot_58595b_r3 == true
        flag 10 (0x400L): step >= 3 ? dot_sp_brand_r3 : dot_58595b_r3 == false
        flag 11 (0x800L): step >= 3 ? dot_sp_brand_r3 : dot_58595b_r3 == true
    flag mapping end*/
}
