/*
 * Keeps the backward-screen row in step with its Content and BaseProductSettingsActivity: the
 * root's background follows the content, the toggle's checked state follows the activity's Boolean
 * LiveData, and a click on the toggle calls the activity's onItemClick with the current content.
 * setContent, setActivity and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, then refreshes just the views whose mask matches.
 * The constructor ends with invalidateAll so that the first pass sets every view and attaches the
 * click listener.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingGsBackwardScreenBindingImpl extends ItemProductSettingGsBackwardScreenBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the title and description are found by id, at slots 2 and 3; slot 0 is the root and
        // slot 1 the toggle, matching the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback619;

    public ItemProductSettingGsBackwardScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 4-slot array: root, toggle, title and description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsBackwardScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameters: toggle from slot 1,
        // description from slot 3, title from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switcher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback619 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone drives every block, because 0x8 & 0xa and 0x8 & 0xd are both 0x8.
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
        // Unknown ids return false and leave both variables untouched.
        if (7 == variableId) {
            setContent((com.quavorio.product.setting.Content) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.product.setting.activity.BaseProductSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        // The field is stored before bit 0x4 is set under the lock, so a pass that sees the bit
        // also sees the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityBackwardScreenOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityBackwardScreenOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityBackwardScreenOn, int fieldId) {
        // A notification with any field id other than 0 is reported as no change.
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
            // Clearing inside the same lock means a LiveData change that arrives mid-binding sets
            // bit 0x1 again and causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean activityBackwardScreenOnGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityBackwardScreenOn = null;
        java.lang.Integer contentBackgroundResId = null;
        boolean activityBackwardScreenOnJavaLangObjectNullswitcherSetCheckedActivityBackwardScreenOnGetValue = false;
        com.quavorio.product.setting.Content content = mContent;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

        if ((dirtyFlags & 0xaL) != 0) {
            // read content != null
            boolean contentJavaLangObjectNull = false;
            // read content
            contentJavaLangObjectNull = (content) != (null);
            if (contentJavaLangObjectNull) {


                // read content.backgroundResId
                contentBackgroundResId = content.getBackgroundResId();
            }
        }
        // Example: a new backward-screen value gives dirtyFlags 0x1; 0x1 & 0xd is 0x1, so the
        // toggle is refreshed, while 0x1 & 0xa is 0, so the background is left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.backwardScreenOn
                    activityBackwardScreenOn = activity.getBackwardScreenOn();
                }
                // Runs even with no activity, registering null so that slot 0 stops observing any
                // earlier LiveData.
                updateLiveDataRegistration(0, activityBackwardScreenOn);


                // A missing LiveData or a null value leaves the Boolean null, which safeUnbox
                // turns into false, so the toggle shows unchecked.
                if (activityBackwardScreenOn != null) {
                    // read activity.backwardScreenOn.getValue()
                    activityBackwardScreenOnGetValue = activityBackwardScreenOn.getValue();
                }


                // read safeUnbox(activity.backwardScreenOn.getValue())
                activityBackwardScreenOnJavaLangObjectNullswitcherSetCheckedActivityBackwardScreenOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityBackwardScreenOnGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, activityBackwardScreenOnJavaLangObjectNullswitcherSetCheckedActivityBackwardScreenOnGetValue);
        }
        // Attached only on full invalidation; a later setActivity needs no new listener because
        // the callback reads mActivity at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.switcher.setOnClickListener(mCallback619);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.product.setting.Content content = mContent;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Locals were taken first, so a setter on another thread cannot clear the activity between
        // this check and the call.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // content may be null and is passed as is; with no activity the click is dropped.
            activity.onItemClick(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.backwardScreenOn
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
