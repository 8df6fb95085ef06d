/*
 * Implements the activity_va binding with a dirty-flag scheme. setActivity, invalidateAll and
 * changes to the observed LiveData set bits in mDirtyFlags, and executeBindings later takes those
 * bits and refreshes the views. Bit 0x1 marks a new topFragment value, 0x2 a new activity and 0x4
 * the one-time setup. executeBindings reads activity.getTopFragment(), keeps an observer on it in
 * slot 0 and passes its current Fragment to bindFragment for the container. Back-button clicks
 * arrive at _internalCallbackOnClick, which calls onBackBtnClick on the activity held at that
 * moment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;

public class ActivityVaBindingImpl extends ActivityVaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback538;

    public ActivityVaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 sizes the bindings array to hold every index from 0 to 4 that the next
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that topFragment uses. Each
        // array entry is cast to the view type the base class stores, for example bindings[2]
        // becomes topFragContainer.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topFragContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback538 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Setting the setup bit makes the first executeBindings install the click listener.
        // Because 0x4 lies inside the 0x7 mask, the same pass also reads the fragment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 alone passes both the 0x7 and
                // the 0x4 tests in executeBindings.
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
        // Variable id 1 is the only one accepted. Any other id leaves the binding unchanged and
        // returns false, so the caller can tell the variable was not taken.
        if (1 == variableId) {
            setActivity((com.quavorio.va.refactor.VAActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.va.refactor.VAActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is the same id setVariable accepts, so property observers hear of the new activity
        // before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeActivityTopFragment((androidx.lifecycle.LiveData<Fragment>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which reports a change of the whole value, sets bit 0x1. Returning true
     * tells the base class that a rebind is needed.
     */
    private boolean onChangeActivityTopFragment(androidx.lifecycle.LiveData<Fragment> ActivityTopFragment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // Copying the flags and clearing them under the lock means a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Fragment> activityTopFragment = null;
        com.quavorio.va.refactor.VAActivity activity = mActivity;
        Fragment topFragContainerTopGetValue = null;

        // For example, after setActivity the flags are 0x2. Then 0x2 & 0x7 is non-zero, so the
        // fragment is read again, while 0x2 & 0x4 is zero, so the listener step is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activity != null) {
                    // read activity.topFragment
                    activityTopFragment = activity.getTopFragment();
                }
                // When no activity is set this registers null, which drops any observer left on
                // the LiveData of a previous activity.
                updateLiveDataRegistration(0, activityTopFragment);


                if (activityTopFragment != null) {
                    // read activity.topFragment.getValue()
                    topFragContainerTopGetValue = activityTopFragment.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivBack.setOnClickListener(mCallback538);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // bindFragment also receives null for the activity or the fragment when no activity is
            // set or the LiveData holds no value yet.
            com.quavorio.BindingAdapterKt.bindFragment(this.topFragContainer, activity, "top", topFragContainerTopGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.va.refactor.VAActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // A click that arrives while no activity is bound does nothing.
        if (activityJavaLangObjectNull) {




            activity.onBackBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.topFragment
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
