/*
 * Binds the deep-sleep settings row. The switch's checked state follows a Boolean LiveData from
 * the activity, the root background comes from the Content, and clicks on the tips icon and the
 * switch go to the activity. Setters and the LiveData observer set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits under lock, re-registers the observer on the
 * current activity's LiveData and updates only the views whose mask matches. Both clicks arrive at
 * one callback that switches on the id each listener was built with.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ItemProductSettingGsDeepSleepBindingImpl extends ItemProductSettingGsDeepSleepBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are the plain text views; slots 1 and 2 are the icon and switch found by
        // tag, and slot 0 is the root, five in all.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback119;
    @Nullable
    private final android.view.View.OnClickListener mCallback118;

    public ItemProductSettingGsDeepSleepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsDeepSleepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observed deep-sleep LiveData handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to find these views once the views are held in fields.
        this.ivTips.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switcher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback119 = new OnClickListener(this, 2);
        // The ids 1 and 2 are the sourceId values _internalCallbackOnClick switches on: 1 for the
        // tips icon, 2 for the switch.
        mCallback118 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x8 full-rebind bit; masks 0xd and 0xa both include it, so the
                // first pass reads the LiveData and the background.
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
            // The content bit 0x2 is only in mask 0xa, so a new Content refreshes the background
            // without re-reading the LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The activity bit 0x4 is in mask 0xd, so a new activity moves the observer to its
            // LiveData and rereads the switch state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDeepSleepOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDeepSleepOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityDeepSleepOn, int fieldId) {
        // Only fieldId 0 sets the LiveData bit; returning true tells the base class to schedule a
        // rebind.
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
        java.lang.Boolean activityDeepSleepOnLiveDataValue = null;
        com.quavorio.product.setting.Content content = mContent;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityDeepSleepOnLiveData = null;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        java.lang.Integer contentBackgroundResId = null;
        boolean activityDeepSleepOn = false;

        // 0xd is the LiveData value (0x1), the activity (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                if (activity != null) {
                    // read activity.getDeepSleepOn()
                    activityDeepSleepOnLiveData = activity.getDeepSleepOn();
                }

            // Re-registers slot 0 on every matching pass so it tracks the current activity's
            // LiveData; with no activity it receives null, and the earlier LiveData no longer
            // reaches onChangeActivityDeepSleepOn.
            updateLiveDataRegistration(0, activityDeepSleepOnLiveData);


                if (activityDeepSleepOnLiveData != null) {
                    // read activity.getDeepSleepOn().getValue()
                    activityDeepSleepOnLiveDataValue = activityDeepSleepOnLiveData.getValue();
                }
            // Example: no activity, or a LiveData with no value, gives null, which safeUnbox turns
            // into false, so the switch shows unchecked.
            activityDeepSleepOn = androidx.databinding.ViewDataBinding.safeUnbox(activityDeepSleepOnLiveDataValue);
        }
        // 0xa is content (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                if (content != null) {
                    // read content.backgroundResId
                    contentBackgroundResId = content.getBackgroundResId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Both listeners are built once in the constructor, so they are attached only on a
            // full rebind.
            this.ivTips.setOnClickListener(mCallback118);
            this.switcher.setOnClickListener(mCallback119);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs whenever the LiveData, activity or full bit is set, so the switch is put back
            // to the LiveData value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, activityDeepSleepOn);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        // content
        com.quavorio.product.setting.Content content = mContent;

        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                // The outer and inner tests are the same null check; together they make a tips
                // click with no activity do nothing.
                if (activityJavaLangObjectNull) {


                    if (activity != null) {
                        // read activity.onTipsClick(content)
                        activity.onTipsClick(content);
                    }
                }
                break;
            }
            case 2: {


                // A switch click goes to onItemClick with the row's content; the checked state
                // shown afterwards comes from the LiveData binding, not from this handler.
                if (activity != null) {
                    // read activity.onItemClick(content)
                    activity.onItemClick(content);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.deepSleepOn
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
