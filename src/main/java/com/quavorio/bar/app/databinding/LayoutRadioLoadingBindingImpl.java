/*
 * Binds the loading layout's image to one LiveData from the RadioActivity. setActivity sets bit
 * 0x2, and a change from the observed switchingSource LiveData sets bit 0x1 through onFieldChange.
 * executeBindings takes and clears the bits under the lock, registers the observer on the
 * activity's current LiveData, and passes its value to loadingStyle2 for ivLoading. tvLoading is
 * only found by id and is never updated here.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutRadioLoadingBindingImpl extends LayoutRadioLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_loading is found by id into slot 2. Slot 1 (the image) and slot 0 (the root) come
        // from the layout's binding markers.
        sViewsWithIds.put(R.id.tv_loading, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Array size 3 covers slots 0 to 2.
     */
    public LayoutRadioLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutRadioLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot, number 0, used for switchingSource.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivLoading.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it is inside the 0x7 mask that every check in
                // executeBindings uses.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the activity, is accepted; other ids return false.
        if (1 == variableId) {
            setActivity((com.quavorio.radio.RadioActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.radio.RadioActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivitySwitchingSource((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitySwitchingSource(androidx.lifecycle.LiveData<java.lang.Boolean> Activity_switchingSource, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1.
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
        androidx.lifecycle.LiveData<java.lang.Boolean> activitySwitchingSource = null;
        java.lang.Boolean activitySwitchingSourceGetValue = null;
        com.quavorio.radio.RadioActivity activity = mActivity;

        // The single mask 0x7 means any of the three bits re-reads the LiveData and refreshes the
        // image; the inner check repeats the same test.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (activity != null) {
                        // read Activity.switchingSource
                        activitySwitchingSource = activity.getSwitchingSource();
                    }
                    // Registering on each pass follows the activity's current LiveData; with no
                    // activity, passing null drops the observer.
                    updateLiveDataRegistration(0, activitySwitchingSource);


                    if (activitySwitchingSource != null) {
                        // read Activity.switchingSource.getValue()
                        activitySwitchingSourceGetValue = activitySwitchingSource.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The Boolean is null when there is no activity, no LiveData, or no value yet.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, activitySwitchingSourceGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.switchingSource
        flag 1 (0x2L): activity
    flag mapping end*/
}
