/*
 * Shows the activity's isGrouping LiveData as the loading style of ivCheckingDevice. setActivity
 * and LiveData updates set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object lock and re-reads activity.isGrouping. It re-registers
 * that LiveData in observer slot 0 and passes the current value to loadingStyle2, while
 * onFieldChange turns a LiveData update into dirty bit 0x1.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutPartyboxTwsPairProgressBindingImpl extends LayoutPartyboxTwsPairProgressBinding  {

    /**
     * Both stay null: no included layouts and no views addressed by id, so mapBindings places the
     * root and the image view only by their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPartyboxTwsPairProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root LinearLayout, index 1 the
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxTwsPairProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which executeBindings uses for the isGrouping LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that located the views once they have been captured.
        this.ivCheckingDevice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules the first full pass through bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x8 alone already passes the 0xb test in
                // executeBindings, so any older bits add nothing.
                mDirtyFlags = 0x8L;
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
        // Id 1 goes to setActivity and id 41 to setViewModel; any other id returns false, telling
        // the caller this layout has no such variable.
        if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.partybox.PartyBoxTwsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityIsGrouping((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1; returning true makes the base request a rebind, while false
     * leaves the change ignored.
     */
    private boolean onChangeActivityIsGrouping(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsGrouping, int fieldId) {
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
        // Copy and clear under the lock, so a change arriving during binding sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsGrouping = null;
        com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
        java.lang.Boolean activityIsGroupingBoxedVh = null;

        // 0xb is 0x1 | 0x2 | 0x8 (isGrouping changed, activity replaced, full pass); bit 0x4 is
        // outside the mask. Example: setActivity leaves 0x2, and 0x2 & 0xb = 0x2, so the LiveData
        // is read again.
        if ((dirtyFlags & 0xbL) != 0) {

                if (activity != null) {
                    // read activity.isGrouping
                    activityIsGrouping = activity.isGrouping();
                }
                // Runs even when the LiveData is null, so slot 0 follows whatever the current
                // activity provides.
                updateLiveDataRegistration(0, activityIsGrouping);

                if (activityIsGrouping != null) {
                    // read activity.isGrouping.getValue()
                    activityIsGroupingBoxedVh = activityIsGrouping.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The Boolean reaches loadingStyle2 as is and is null when there is no activity, no
            // LiveData or no value yet.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivCheckingDevice, activityIsGroupingBoxedVh);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.isGrouping
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
