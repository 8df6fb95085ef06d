/*
 * Two-way binds the group-rename screen to its activity. The name field follows the activity's
 * groupName LiveData and writes user edits back into it, the save button's state follows
 * saveBtnEnable, and both buttons forward clicks to the activity. The two LiveData objects occupy
 * observed slots 0 and 1; onFieldChange turns a change in either into dirty bit 0x1 or 0x2,
 * setActivity sets 0x4, and invalidateAll sets 0x8, as the flag table at the end records.
 * executeBindings takes the bits under the lock and re-runs only the expressions whose mask (0xc,
 * 0xd or 0xe) shares a bit with them.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ActivityGroupRenameBindingImpl extends ActivityGroupRenameBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the header and title need plain fields; slots 0 to 3 go to tagged views cast in the
        // constructor.
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback281;
    /**
     * Click proxies use source id 1 for the back icon and id 2 for the save button, as dispatched
     * in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback282;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etGroupNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes and pushes the current text into
        // activity.groupName; the edit is dropped if either the activity or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of activity.groupName.getValue()
            //         is activity.groupName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGroupName);
            // localize variables for thread safety
            // activity.groupName != null
            boolean activityGroupNameJavaLangObjectNull = false;
            // activity
            com.quavorio.control.GroupRenameActivity activity = mActivity;
            // activity.groupName
            androidx.lifecycle.MutableLiveData<java.lang.String> activityGroupName = null;
            // activity != null
            boolean activityJavaLangObjectNull = false;



            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityGroupName = activity.getGroupName();

                activityGroupNameJavaLangObjectNull = (activityGroupName) != (null);
                if (activityGroupNameJavaLangObjectNull) {




                    // Setting the value fires onChangeActivityGroupName, which sets bit 0x1 and
                    // schedules a pass that writes the same string back through setText.
                    activityGroupName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    /**
     * mapBindings fills six slots, 0 to 5, matching the indices cast in the private constructor.
     */
    public ActivityGroupRenameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGroupRenameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observed slots used by updateLiveDataRegistration: 0 for
        // groupName and 1 for saveBtnEnable.
        super(bindingComponent, root, 2
            , (com.quavorio.widget.RoundCornerButton) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.btnSave.setTag(null);
        this.etGroupName.setTag(null);
        this.icBack.setTag(null);
        // The root layout has no public field, so it is kept here only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback281 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback282 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass because each of the masks 0xc, 0xd and 0xe
                // includes it.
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
        // Only variable id 1 is accepted, the same id setActivity passes to notifyPropertyChanged;
        // anything else returns false.
        switch(variableId) {
            case 1 :
                setActivity((com.quavorio.control.GroupRenameActivity) variable);
                break;
            default :
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.control.GroupRenameActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 lies in all three masks, so a new activity re-reads every activity-derived
            // value and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so 0 is groupName
        // and 1 is saveBtnEnable.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityGroupName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivitySaveBtnEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityGroupName(androidx.lifecycle.MutableLiveData<java.lang.String> ActivityGroupName, int fieldId) {
        // Only fieldId 0 marks the name dirty; returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivitySaveBtnEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivitySaveBtnEnable, int fieldId) {
        // Same rule for the save-enable LiveData, which sets bit 0x2 instead.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a LiveData change arriving during the pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.getSaveBtnEnable()
        androidx.lifecycle.LiveData<java.lang.Boolean> activityGetSaveBtnEnable = null;
        // activity.saveBtnEnable.getValue()
        java.lang.Boolean activitySaveBtnEnableGetValue = null;
        // activity
        com.quavorio.control.GroupRenameActivity activity = mActivity;
        // activity.getGroupName()
        androidx.lifecycle.MutableLiveData<java.lang.String> activityGroupNameGetValue = null;
        // activity.groupName.getValue()
        java.lang.String activityGroupNameGetValueGetValue = null;
        // activity.getGroupNameTextWatcher()
        android.text.TextWatcher activityGetGroupNameTextWatcher = null;
        // activity.getEtFilters()
        android.text.InputFilter[] activityGetEtFilters = null;

        // 0xf matches any bit at all; each inner block then checks its own narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is the activity or a full rebind: the watcher and filters come from the activity
            // object itself, not from a LiveData, so they need no other trigger.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read activity != null
                    activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activityGetGroupNameTextWatcher = activity.getGroupNameTextWatcher();
                    activityGetEtFilters = activity.getEtFilters();
                }
            }

            // Worked example: after the user types, only 0x1 is set. 0x1 & 0xd is nonzero, so this
            // block runs, while 0x1 & 0xc and 0x1 & 0xe are zero and those blocks are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read activity != null
                    activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activityGroupNameGetValue = activity.getGroupName();
                }
                // Registers slot 0 on the current LiveData; passing null when there is no activity
                // drops any earlier registration.
                updateLiveDataRegistration(0, activityGroupNameGetValue);


                    // read activity.groupName.getValue()
                    activityGroupNameGetValueGetValue = activityGroupNameGetValue != null ? activityGroupNameGetValue.getValue() : null;
            }

            // 0xe covers saveBtnEnable, the activity and a full rebind; a missing activity or
            // LiveData leaves a null Boolean for decoEnable.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read activity != null
                    activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activityGetSaveBtnEnable = activity.getSaveBtnEnable();
                }
                updateLiveDataRegistration(1, activityGetSaveBtnEnable);


                    // read activity.saveBtnEnable.getValue()
                    activitySaveBtnEnableGetValue = activityGetSaveBtnEnable != null ? activityGetSaveBtnEnable.getValue() : null;
            }
        }
        // The click listeners and the inverse text listener are attached only on a full rebind,
        // not on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setOnClickListener(mCallback282);
            // The three null callbacks leave only etGroupNameandroidTextAttrChanged, the listener
            // that copies edits back into groupName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGroupName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGroupNameandroidTextAttrChanged);
            this.icBack.setOnClickListener(mCallback281);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.quavorio.BindingAdapterKt.decoEnable(this.btnSave, activitySaveBtnEnableGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The library's setText adapter leaves the field untouched when its text already
            // equals the value, so the write-back that follows an edit does not replace the user's
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGroupName, activityGroupNameGetValueGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The watcher and input filters are set together, so both change only when the
            // activity changes or on a full rebind.
            com.quavorio.BindingAdapterKt.bindAfterTextChanged(this.etGroupName, activityGetGroupNameTextWatcher);
            com.quavorio.BindingAdapterKt.setFilters(this.etGroupName, activityGetEtFilters);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the back icon and 2 the save button, as assigned in the constructor;
        // while no activity is set, a tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.control.GroupRenameActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onBackBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.control.GroupRenameActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onSaveBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.groupName
        flag 1 (0x2L): activity.saveBtnEnable
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
