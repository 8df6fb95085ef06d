/*
 * Concrete binding for activity_one_player that keeps fragmentContainer showing the activity's
 * current top fragment. setActivity and changes to the activity's topFragment LiveData each set a
 * bit in mDirtyFlags under the instance lock and request a rebind. executeBindings then takes and
 * clears those bits, re-reads topFragment, re-registers its observer and hands the value to
 * BindingAdapterKt.bindFragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.music.player.FullPlayerActivity;

public class ActivityOnePlayerBindingImpl extends ActivityOnePlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts and no id-only views, so mapBindings finds only
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits are 0x1 activity.topFragment, 0x2 activity and 0x4 full invalidation. The starting -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityOnePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityOnePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // One local field, slot 0, is used to observe the activity's topFragment LiveData.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[1]
        );
        this.fragmentContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which falls inside the 0x7 mask, so the next pass rebinds the fragment
            // container.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 (activity) is accepted; other ids return false.
        if (1 == variableId) {
            setActivity((FullPlayerActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable FullPlayerActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Marks the activity as changed, so the next pass re-reads topFragment from the new
            // activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActivityTopFragment((androidx.lifecycle.LiveData<com.quavorio.music.player.AbsFullFragment>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivityTopFragment(androidx.lifecycle.LiveData<com.quavorio.music.player.AbsFullFragment> ActivityTopFragment, int fieldId) {
        // Only fieldId 0 marks the layout dirty; other field ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during the pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.music.player.AbsFullFragment activityTopFragmentGetValue = null;
        com.quavorio.music.player.FullPlayerActivity activity = mActivity;
        androidx.lifecycle.LiveData<com.quavorio.music.player.AbsFullFragment> activityTopFragment = null;

        // 0x7 covers all three bits, so any change re-runs the whole lookup.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activity != null) {
                    // read activity.topFragment
                    activityTopFragment = activity.getTopFragment();
                }
            // Observes the topFragment LiveData under slot 0 and replaces any observer from an
            // earlier activity. With a null activity, this is null.
            updateLiveDataRegistration(0, activityTopFragment);


                if (activityTopFragment != null) {
                    // read activity.topFragment.getValue()
                    activityTopFragmentGetValue = activityTopFragment.getValue();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The activity, the tag "top" and the current fragment are handed to the adapter; with
            // no activity or no value, the fragment argument is null.
            com.quavorio.BindingAdapterKt.bindFragment(this.fragmentContainer, activity, "top", activityTopFragmentGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): activity.topFragment
        flag 1 (0x2L): activity
    flag mapping end*/
}
