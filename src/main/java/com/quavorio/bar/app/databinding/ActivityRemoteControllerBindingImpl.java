/*
 * Connects the activity_remote_controller layout to a RemoteControllerActivity. It tracks the
 * activity and three LiveData values read from it (adapter, UI style and item decoration) as bits
 * in mDirtyFlags. setActivity, the LiveData callbacks routed through onFieldChange, and
 * invalidateAll each set bits and schedule a rebind. executeBindings then takes and clears the
 * bits and pushes only the affected values into the recycler view and the included
 * layout_hk_remote_controller binding. Back-icon clicks come back through _internalCallbackOnClick
 * and are forwarded to the activity when one is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Implements the click Listener so that the back-icon listener can call back into this binding.
 */
public class ActivityRemoteControllerBindingImpl extends ActivityRemoteControllerBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes one included layout: slot 3 of the 6 binding slots holds the binding for
     * layout_hk_remote_controller, which is included under the root view in slot 0.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id instead of by tag: the header goes to
     * slot 4 and the title to slot 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_hk_remote_controller"},
            new int[] {3},
            new int[] {com.quavorio.bar.app.R.layout.layout_hk_remote_controller});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_header, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutHkRemoteControllerBinding mboundView01;
    // listeners
    private final android.view.View.OnClickListener mCallback92;

    public ActivityRemoteControllerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 6 slots from sIncludes and
        // sViewsWithIds. The private constructor then reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the count of observable local fields, one for each LiveData slot handled in
        // onFieldChange. Slots 1 and 2 hold views located by their tags; slots 4 and 5 hold views
        // located by id.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags of tag-located views are cleared once mapping is done.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.quavorio.bar.app.databinding.LayoutHkRemoteControllerBinding) bindings[3];
        // Registers the included binding as a child of this one, so it is treated as part of this
        // binding.
        setContainedBinding(this.mboundView01);
        this.recycleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass sets every value and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 is set, yet it is enough for a full pass, because every mask tested
                // in executeBindings includes 0x10. For example, 0x10 & 0x19 is not zero, so the
                // adapter is read.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated along with this one so that it also redraws fully.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it as
        // part of this pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is recognised. Any other id leaves state untouched and returns false,
        // telling the caller that this layout has no such variable.
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.quavorio.control.controller.RemoteControllerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.control.controller.RemoteControllerActivity Activity) {
        // The field is written before the flag is set. A rebind triggered after the flag is set
        // therefore always sees the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 3 is part of every read mask, so a new activity makes all three LiveData values
            // be read again from it and be passed on to the included binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData read inside the included layout is observed under the same
        // owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the indices used with updateLiveDataRegistration in executeBindings.
        // An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityAdapter((androidx.lifecycle.LiveData<com.quavorio.control.controller.RemoteControllerAdapter>) object, fieldId);
            case 1 :
                return onChangeActivityUiStyle((androidx.lifecycle.LiveData<com.quavorio.control.controller.EnumRemoteUIStyle>) object, fieldId);
            case 2 :
                return onChangeActivityItemDecoration((androidx.lifecycle.LiveData<com.quavorio.control.controller.RemoteControllerActivity.CustomItemDecoration>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityAdapter(androidx.lifecycle.LiveData<com.quavorio.control.controller.RemoteControllerAdapter> ActivityAdapter, int fieldId) {
        // Only a field id of 0 is treated as a change. It sets flag 0, which among the masks used
        // below only 0x19 includes, so the rebind refreshes just the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityUiStyle(androidx.lifecycle.LiveData<com.quavorio.control.controller.EnumRemoteUIStyle> ActivityUiStyle, int fieldId) {
        // Sets flag 1, which triggers only the 0x1a branches: the style is read again and the
        // visibility of both views is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityItemDecoration(androidx.lifecycle.LiveData<com.quavorio.control.controller.RemoteControllerActivity.CustomItemDecoration> ActivityItemDecoration, int fieldId) {
        // Sets flag 2, which limits the rebind to the 0x1c branches that reapply the item
        // decoration.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.quavorio.control.controller.RemoteControllerAdapter> ActivityAdapter = null;
        androidx.lifecycle.LiveData<com.quavorio.control.controller.RemoteControllerActivity.CustomItemDecoration> ActivityItemDecoration = null;
        com.quavorio.control.controller.EnumRemoteUIStyle activityUiStyleGetValue = null;
        // The activity is read once, so the whole pass uses one consistent value.
        com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
        com.quavorio.control.controller.RemoteControllerActivity.CustomItemDecoration activityItemDecorationGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.control.controller.EnumRemoteUIStyle> ActivityUiStyle = null;
        com.quavorio.control.controller.RemoteControllerAdapter activityAdapterGetValue = null;
        boolean activityUiStyleIsJbl = false;
        boolean activityUiStyleIsHk = false;

        // 0x1f covers all five flags, so this outer test only skips the reads when nothing at all
        // is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (activity != null) {
                        // read activity.adapter
                        ActivityAdapter = activity.getAdapter();
                    }
                    // Re-registers slot 0 on every adapter pass, so later changes to this LiveData
                    // come back through onFieldChange case 0, even when it is null.
                    updateLiveDataRegistration(0, ActivityAdapter);

                    if (ActivityAdapter != null) {
                        // read activity.adapter.getValue()
                        activityAdapterGetValue = ActivityAdapter.getValue();
                    }
            }
            // Example: with only flag 1 set (0x02), 0x02 & 0x1a is not zero, while the adapter
            // mask (0x19) and the decoration mask (0x1c) both give zero.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (activity != null) {
                        // read activity.uiStyle
                        ActivityUiStyle = activity.getUiStyle();
                    }
                    updateLiveDataRegistration(1, ActivityUiStyle);

                    if (ActivityUiStyle != null) {
                        // read activity.uiStyle.getValue()
                        activityUiStyleGetValue = ActivityUiStyle.getValue();
                    }
                    // Both flags stay false when the style or the activity is null, or when the
                    // style is neither JBL nor HK.
                    activityUiStyleIsJbl = com.quavorio.control.controller.EnumRemoteUIStyle.JBL == activityUiStyleGetValue;
                    activityUiStyleIsHk = com.quavorio.control.controller.EnumRemoteUIStyle.HK == activityUiStyleGetValue;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (activity != null) {
                        // read activity.itemDecoration
                        ActivityItemDecoration = activity.getItemDecoration();
                    }
                    updateLiveDataRegistration(2, ActivityItemDecoration);

                    if (ActivityItemDecoration != null) {
                        // read activity.itemDecoration.getValue()
                        activityItemDecorationGetValue = ActivityItemDecoration.getValue();
                    }
            }
        }
        // The click listener is set only on a full invalidate (flag 4), because it never changes
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivBack.setOnClickListener(mCallback92);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18 means the included binding receives the activity on a full pass or when
            // the activity changes, but not on LiveData-only changes.
            this.mboundView01.setActivity(activity);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The HK style goes to the included remote layout's root and the JBL style to the
            // recycler view, using the two flags computed above.
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView01.getRoot(), activityUiStyleIsHk);
            com.quavorio.BindingAdapterKt.isVisible(this.recycleView, activityUiStyleIsJbl);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The decoration value may be null when the activity or its LiveData is missing; it is
            // passed through unchanged.
            com.quavorio.BindingAdapterKt.addItemDecoration(this.recycleView, activityItemDecorationGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same 0x19 mask as the read above, so the value passed is always the one
            // read in this pass.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleView, activityAdapterGetValue);
        }
        // Runs the included binding's pending work in the same pass, after it has received the
        // activity above.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;

        // Uses the local copy, so a concurrent setActivity(null) cannot null the reference between
        // this check and the call. A click with no activity set does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackBtnClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.adapter
        flag 1 (0x2L): activity.uiStyle
        flag 2 (0x4L): activity.itemDecoration
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    flag mapping end*/
}
