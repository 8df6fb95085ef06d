/*
 * Concrete binding for activity_drum_setting that finds every view with an id in a single pass
 * over the inflated hierarchy and passes them to the parent's constructor. The layout has no
 * variables and no observable fields, so the dirty flags only record whether a rebind is pending.
 * executeBindings has nothing to write to the views and just clears that flag.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ActivityDrumSettingBindingImpl extends ActivityDrumSettingBinding {

    /**
     * Null tells mapBindings there are no include entries to resolve; the app bar is found by its
     * id instead and wrapped with ViewAppbar2Binding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so 15
        // ids need an array of 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.tv_track_setting, 2);
        sViewsWithIds.put(R.id.layout_device, 3);
        sViewsWithIds.put(R.id.ivSub, 4);
        sViewsWithIds.put(R.id.tvBpm, 5);
        sViewsWithIds.put(R.id.ivAdd, 6);
        sViewsWithIds.put(R.id.tv_rhythm_title, 7);
        sViewsWithIds.put(R.id.rgBeat, 8);
        sViewsWithIds.put(R.id.rbBeat44, 9);
        sViewsWithIds.put(R.id.rbBeat43, 10);
        sViewsWithIds.put(R.id.rbBeat42, 11);
        sViewsWithIds.put(R.id.rbBeat68, 12);
        sViewsWithIds.put(R.id.rbBeat128, 13);
        sViewsWithIds.put(R.id.tv_metronome_tips, 14);
        sViewsWithIds.put(R.id.rvTypes, 15);
    }

    public ActivityDrumSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-slot array, with each found view placed at the
        // slot given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDrumSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match sViewsWithIds: ivAdd comes from slot 6 because R.id.ivAdd was put with
        // 6, and slot 0, the root, becomes main; the literal 0 is the local field count.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ViewAppbar2Binding.bind((View) bindings[1]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag stores this binding on root, so DataBindingUtil
        // can later find the binding from the view.
        this.main.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, because there are no variables needing bits of their
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x1, and
     * executeBindings resets it to 0, each under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
