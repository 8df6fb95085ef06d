/*
 * Concrete binding for the bottom alert dialog that turns three view clicks into calls on the
 * bound fragment. The constructor maps seven slots, clears the tags on the bound views, creates
 * three click listeners tagged with source ids 1 to 3, and calls invalidateAll so flag 0x2 queues
 * the first rebind. executeBindings attaches the listeners only when that initial flag is set.
 * Each click reads mFragment at that moment, so replacing the fragment needs no listener change.
 * mDirtyFlags is the shared state, guarded by synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogFragmentBottomAlertBindingImpl extends DialogFragmentBottomAlertBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 6 are mapped by id here. Slots 1 to 3, the clickable views, are not in
        // this table, so mapBindings must find them by their layout tags.
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.guideline, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback278;
    private final android.view.View.OnClickListener mCallback279;
    private final android.view.View.OnClickListener mCallback277;

    public DialogFragmentBottomAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogFragmentBottomAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galsaza.view.component.ComponentButton) bindings[3]
                , (com.galsaza.view.component.ComponentButton) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[1]
        );
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewTouchOutside.setTag(null);
        setRootTag(root);
        // listeners
        mCallback278 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback279 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback277 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs last so the listener fields are set before any rebind can read them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 18 is the binding id of the "fragment" variable
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.BottomAlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.BottomAlertDialogFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Sets only the fragment bit 0x1, not the initial bit 0x2, so a later rebind does not
            // reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the fragment property (id 18) before scheduling the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during the rebind sets
            // fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.BottomAlertDialogFragment fragment = mFragment;
        // Example: after construction the flags are 0x2, and setFragment makes them 0x3. Since 0x3
        // & 0x2 is nonzero, the three listeners are attached. A later setFragment leaves 0x1, and
        // 0x1 & 0x2 is 0, so nothing is done.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnNegative.setOnClickListener(mCallback279);
            this.btnPositive.setOnClickListener(mCallback278);
            this.viewTouchOutside.setOnClickListener(mCallback277);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null fragment at click time means the click is ignored, and unknown source ids fall
        // through the switch with no effect.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.galsaza.view.account.BottomAlertDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickPositive();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.galsaza.view.account.BottomAlertDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickNegative();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.galsaza.view.account.BottomAlertDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickOutSide();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): initial bindings
    flag mapping end*/
}
