/*
 * Drives the battery-saving row from a Content item and a BaseProductSettingsActivity. The root
 * background tracks the content, the toggle's checked state tracks the activity's Boolean
 * LiveData, and tapping the toggle calls the activity's onItemClick with the current content. Each
 * setter or LiveData change marks a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes the bits, clears them and updates only the views whose mask overlaps. invalidateAll
 * at the end of the constructor makes the first pass cover every view, including the one-time
 * listener setup.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingGsBatterySavingBindingImpl extends ItemProductSettingGsBatterySavingBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Title and description are located by id at slots 2 and 3; slot 0 is the root and slot 1
        // the toggle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback536;

    public ItemProductSettingGsBatterySavingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a 4-slot array, one slot for each of the four views cast in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsBatterySavingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: toggle from slot 1, description from slot
        // 3, title from slot 2.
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
        mCallback536 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, 0xa and 0xd, so one bit is enough to refresh the
                // background, the toggle and the listener.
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
        // Returns false for any id other than 7 or 1, without changing state.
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
        // Written before bit 0x4 is set, so the rebind that bit triggers reads this activity.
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
                return onChangeActivityBatterySavingOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityBatterySavingOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityBatterySavingOn, int fieldId) {
        // Other field ids are ignored and return false.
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
            // Reset under the same lock as the read, so changes during binding are kept as new
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean activityBatterySavingOnGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityBatterySavingOn = null;
        java.lang.Integer contentBackgroundResId = null;
        boolean activityBatterySavingOnJavaLangObjectNullswitcherSetCheckedActivityBatterySavingOnGetValue = false;
        com.quavorio.product.setting.Content content = mContent;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

        // Example: after setActivity only, dirtyFlags is 0x4; 0x4 & 0xa is 0, so the background is
        // skipped, while 0x4 & 0xd is 0x4, so the LiveData is fetched again.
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
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.batterySavingOn
                    activityBatterySavingOn = activity.getBatterySavingOn();
                }
                // Called with null when there is no activity, which drops observation of any
                // LiveData registered before.
                updateLiveDataRegistration(0, activityBatterySavingOn);


                // When the LiveData or its value is null, safeUnbox yields false and the toggle is
                // unchecked.
                if (activityBatterySavingOn != null) {
                    // read activity.batterySavingOn.getValue()
                    activityBatterySavingOnGetValue = activityBatterySavingOn.getValue();
                }


                // read safeUnbox(activity.batterySavingOn.getValue())
                activityBatterySavingOnJavaLangObjectNullswitcherSetCheckedActivityBatterySavingOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityBatterySavingOnGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // With no content, null is passed as the resource id.
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, activityBatterySavingOnJavaLangObjectNullswitcherSetCheckedActivityBatterySavingOnGetValue);
        }
        // Reached only when bit 0x8 is set, that is, on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.switcher.setOnClickListener(mCallback536);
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



        // Works on the locals read above, so the check and the call see the same activity even if
        // a setter runs meanwhile.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // Forwards content even when it is null; nothing happens when there is no activity.
            activity.onItemClick(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.batterySavingOn
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
