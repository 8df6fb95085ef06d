/*
 * Implements the Google Cast availability binding. Its only view work is to forward the
 * IGoogleCastDialog variable into the included layout_google_cast binding. Changes set bits in
 * mDirtyFlags under the object's lock. executeBindings later takes and clears those bits, pushes
 * the variable into the included binding when either bit is set, and then runs that binding's own
 * pending work. invalidateAll, lifecycle changes and pending-binding checks all reach the included
 * binding as well, so both always update together.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quavorio.bar.app.R;
import com.quavorio.streaming.google.IGoogleCastDialog;

public class DialogGoogleCastAvailableBindingImpl extends DialogGoogleCastAvailableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include, placed under the root view at index 0. Its binding lands in slot 1
        // of the mapped array, which is why two slots are requested.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_google_cast"},
            new int[] {1},
            new int[] {R.layout.layout_google_cast});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutGoogleCastBinding mboundView01;

    public DialogGoogleCastAvailableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array with two slots: index 0 holds
        // the root ConstraintLayout and index 1 holds the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogGoogleCastAvailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view, leaving the tag free.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.quavorio.bar.app.databinding.LayoutGoogleCastBinding) bindings[1];
        // Registers the included binding as contained, so it follows this binding's lifecycle and
        // rebind cycle.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Must come after mboundView01 is assigned, because invalidateAll calls into the included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-rebind flag, so the next pass pushes the current
                // variable even if it never changed.
                mDirtyFlags = 0x2L;
        }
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
        // The included binding may hold its own pending work even when this binding has none.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the only variable id handled here. Any other id returns false and leaves the state
        // unchanged.
        if (19 == variableId) {
            setIGoogleCast((IGoogleCastDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIGoogleCast(@Nullable IGoogleCastDialog IGoogleCast) {
        this.mIGoogleCast = IGoogleCast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // Only schedules the pass, so several setter calls before a frame lead to a single
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under one lock means a setter running on another
            // thread marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IGoogleCastDialog iGoogleCast = mIGoogleCast;

        // The mask 0x3 covers both flags: either a new variable or a full rebind forwards the
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setIGoogleCast(iGoogleCast);
        }
        // Runs the included binding immediately, so it never lags behind the value just passed to
        // it.
        executeBindingsOn(mboundView01);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iGoogleCast
        flag 1 (0x2L): null
    flag mapping end*/
}
