/*
 * Binds a constraint-layout row to a Content item and a settings activity. The row holds a toggle
 * button and two text views. Setters and LiveData callbacks set bits in a shared dirty-flag word
 * and request a rebind. executeBindings later takes and clears those bits, rereads only the inputs
 * whose bits are set, and pushes the background resource and the toggle's checked state to the
 * views. A click on the toggle goes through a numbered callback to the activity's onItemClick with
 * the current content.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Implements the callback listener so that mCallback, built with source id 1, reports toggle
 * clicks to _internalCallbackOnClick.
 */
public class ItemProductSettingGsTopPanelLockBindingImpl extends ItemProductSettingGsTopPanelLockBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two text views are found by id rather than by binding tag. The numbers are their
        // slots in the bindings array, after the root at 0 and the toggle at 1.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ItemProductSettingGsTopPanelLockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root, the toggle, and the two id-only text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsTopPanelLockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which executeBindings uses for
        // the activity's topPanelLockOn LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read, so the views keep
        // no leftover tag.
        this.mboundView0.setTag(null);
        this.switcher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Runs after the field initializer, so it replaces the all-ones start value with just 0x8.
        // The first executeBindings then fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. 0x8 alone meets both masks 0xa and 0xd
                // and the 0x8 check, so every binding is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 7 and 1 match those sent by notifyPropertyChanged in setContent and setActivity.
        // Any other id leaves the binding unchanged and returns false.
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

    public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            // Flag 0x2 feeds only mask 0xa, so a new content rereads the background resource but
            // not the toggle state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x4 feeds mask 0xd, so a new activity rereads topPanelLockOn and moves the
            // LiveData observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityTopPanelLockOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTopPanelLockOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityTopPanelLockOn, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true; other ids are ignored and cause no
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
            // The flags are read and zeroed under one lock, so a change made during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.setting.Content content = mContent;
        java.lang.Integer contentBackgroundResId = null;
        java.lang.Boolean activityTopPanelLockOnGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityTopPanelLockOn = null;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        boolean activityTopPanelLockOnValueBoolean = false;

        // Mask 0xa is content (0x2) or full invalidation (0x8). For example, a pass with only 0x1
        // set skips this block and the background call below.
        if ((dirtyFlags & 0xaL) != 0) {



                if (content != null) {
                    // read content.backgroundResId
                    contentBackgroundResId = content.getBackgroundResId();
                }
        }
        // Mask 0xd is 0x1 + 0x4 + 0x8: a LiveData change, a new activity, or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (activity != null) {
                    // read activity.topPanelLockOn
                    activityTopPanelLockOn = activity.getTopPanelLockOn();
                }
                // Registers slot 0 on the current LiveData, replacing any earlier one. With a null
                // activity, null is registered and nothing is observed.
                updateLiveDataRegistration(0, activityTopPanelLockOn);


                // A null LiveData or a null value leaves activityTopPanelLockOnGetValue null,
                // which safeUnbox turns into false, so the toggle shows unchecked.
                if (activityTopPanelLockOn != null) {
                    // read activity.topPanelLockOn.getValue()
                    activityTopPanelLockOnGetValue = activityTopPanelLockOn.getValue();
                }


                // read ViewDataBinding.safeUnbox(activity.topPanelLockOn.getValue())
                activityTopPanelLockOnValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityTopPanelLockOnGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, activityTopPanelLockOnValueBoolean);
        }
        // The listener is set only on a full invalidation, since mCallback is final and never
        // changes after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.switcher.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // content
        com.quavorio.product.setting.Content content = mContent;
        // activity
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;



        // The fields are read at click time, so the click uses whatever content and activity are
        // set then, even before a rebind. With no activity the click does nothing; a null content
        // is passed through as is.
        if (activity != null) {
            // activity.onItemClick(content)
            activity.onItemClick(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.topPanelLockOn
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
