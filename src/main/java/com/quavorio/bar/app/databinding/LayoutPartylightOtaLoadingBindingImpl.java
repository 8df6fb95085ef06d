/*
 * Ties the loading image to the activity's isLoading LiveData: whenever the activity or that
 * LiveData's value changes, loadingStyle2 is called on ivLoading with the current Boolean. Changes
 * are recorded as bits in mDirtyFlags (0x1 LiveData value, 0x2 activity, 0x4 full invalidation),
 * always set under the object lock. setActivity and invalidateAll then call requestRebind, and a
 * LiveData change reported to onFieldChange returns true. executeBindings later takes and clears
 * the flags, re-registers the LiveData at local field 0 and applies its value.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

@SuppressWarnings("unused")
public class LayoutPartylightOtaLoadingBindingImpl extends LayoutPartylightOtaLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives tv_checking_for_update slot 2 of the bindings array. The root (slot 0) and
        // ivLoading (slot 1) are found through their binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_checking_for_update, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPartylightOtaLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, ivLoading and tvCheckingForUpdate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPartylightOtaLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the isLoading LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the loading style is applied even before any activity is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; 0x4 alone still falls inside the 0x7 mask, so the
                // next pass recomputes everything.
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
        // Variable id 1 is the activity, the same id setActivity notifies. Any other id returns
        // false, so the caller can tell the variable was not consumed.
        if (1 == variableId) {
            setActivity((com.quavorio.ota.partylight.PartyLightOtaActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.ota.partylight.PartyLightOtaActivity Activity) {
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
                // The isLoading LiveData is the only watched object; every other local field id
                // reports no change.
                return onChangeActivityIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsLoading, int fieldId) {
        // fieldId 0 means the observed value itself changed. Setting 0x1 and returning true makes
        // the library schedule executeBindings.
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
            // The flags are taken and cleared inside the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean activityIsLoadingGetValue = null;
        com.quavorio.ota.partylight.PartyLightOtaActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsLoading = null;

        // 0x7 covers all three flags, so any single change re-reads both the activity and its
        // LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activity != null) {
                    // read activity.isLoading()
                    activityIsLoading = activity.isLoading();
                }
                // Runs even when activityIsLoading is null, which drops the registration for a
                // previous LiveData. The current one is registered so its later value changes
                // reach onFieldChange.
                updateLiveDataRegistration(0, activityIsLoading);


                if (activityIsLoading != null) {
                    // read activity.isLoading().getValue()
                    activityIsLoadingGetValue = activityIsLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when there is no activity, no LiveData or no value yet, and it is
            // passed on unchanged.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, activityIsLoadingGetValue);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll overwrites this with 0x4 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.isLoading()
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
