/*
 * Implements the multichannel binding by recording which inputs changed as bits in mDirtyFlags,
 * then applying only the matching view updates when executeBindings runs. Setting the activity, or
 * a value change in either of its two LiveData properties, sets a bit and leads to a rebind.
 * executeBindings re-reads the title and top-fragment LiveData, re-registers observation on them,
 * and pushes their values into tvTitle and topFragContainer. A click on ivBack passes through
 * mCallback1 to _internalCallbackOnClick, which forwards it to the activity's back handler. All
 * reads and writes of the flags happen while synchronized on this binding.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ActivityMultichannel2BindingImpl extends ActivityMultichannel2Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_header, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMultichannel2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array using sViewsWithIds; the private constructor then picks
        // views out of it by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMultichannel2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 is the listTitle LiveData and slot 1 is
        // the topFragment LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the bound views, which the mapping step reads when it assigns slots.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topFragContainer.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last so the first executeBindings sees fully set fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, yet this still refreshes everything, because both the 0xd and
                // 0xe masks in executeBindings include 0x8 (0x8 & 0xd = 0x8). It also overwrites
                // the all-ones initial value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit set while no activity is present.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "activity"
        if (1 == variableId) {
            setActivity((com.quavorio.multichannel.MultichannelActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.multichannel.MultichannelActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 lies in both the 0xd and 0xe masks, so both LiveData properties are re-read
            // from the new activity. It is not in 0x8, so the click listener is not set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot is reported
        // as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityListTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityTopFragment((androidx.lifecycle.LiveData<androidx.fragment.app.Fragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityListTitle(androidx.lifecycle.LiveData<java.lang.String> ActivityListTitle, int fieldId) {
        // fieldId 0 is the LiveData value change; the bit is set and the method returns true to
        // ask for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTopFragment(androidx.lifecycle.LiveData<androidx.fragment.app.Fragment> ActivityTopFragment, int fieldId) {
        // Same as the title handler, but sets bit 0x2, which only the 0xe mask picks up.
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
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are updating sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> androidxLifecycleLiveDataStringActivityListTitleGetValue = null;
        java.lang.String activityListTitle = null;
        androidx.lifecycle.LiveData<androidx.fragment.app.Fragment> androidxLifecycleLiveDataFragmentActivityTopFragmentGetValue = null;
        com.quavorio.multichannel.MultichannelActivity activity = mActivity;
        androidx.fragment.app.Fragment activityTopFragment = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Worked case: a title-only change has dirtyFlags 0x1, so 0x1 & 0xd is nonzero and 0x1
            // & 0xe is 0. The title is re-read and set, and the fragment branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (activity != null) {
                        // read activity.listTitle
                        androidxLifecycleLiveDataStringActivityListTitleGetValue = activity.getListTitle();
                    }
                    // Called even when the activity is null, which replaces any earlier
                    // observation in slot 0 with nothing, so an old activity's title no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, androidxLifecycleLiveDataStringActivityListTitleGetValue);


                    if (androidxLifecycleLiveDataStringActivityListTitleGetValue != null) {
                        // read activity.listTitle.getValue()
                        activityListTitle = androidxLifecycleLiveDataStringActivityListTitleGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (activity != null) {
                        // read activity.topFragment
                        androidxLifecycleLiveDataFragmentActivityTopFragmentGetValue = activity.getTopFragment();
                    }
                    // As with the title, a null activity clears slot 1. activityTopFragment then
                    // stays null and is still passed to bindFragment.
                    updateLiveDataRegistration(1, androidxLifecycleLiveDataFragmentActivityTopFragmentGetValue);


                    if (androidxLifecycleLiveDataFragmentActivityTopFragmentGetValue != null) {
                        // read activity.topFragment.getValue()
                        activityTopFragment = androidxLifecycleLiveDataFragmentActivityTopFragmentGetValue.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full refresh (bit 0x8), because the listener object never changes.
            this.ivBack.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The container, the activity, the tag "top" and the current fragment value (possibly
            // null) are all passed through whenever the activity or topFragment changed.
            com.quavorio.BindingAdapterKt.bindFragment(this.topFragContainer, activity, "top", activityTopFragment);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null activity or a LiveData with no value yields a null title, which is passed on
            // as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, activityListTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.multichannel.MultichannelActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        activityJavaLangObjectNull = (activity) != (null);
        // mActivity is read once into a local before the check, so a concurrent setActivity cannot
        // make it null between the check and the call. A click before any activity is set does
        // nothing, and sourceId is not consulted.
        if (activityJavaLangObjectNull) {




            activity.onBackBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.listTitle
        flag 1 (0x2L): activity.topFragment
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
