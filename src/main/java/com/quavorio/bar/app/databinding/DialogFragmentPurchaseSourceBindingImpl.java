/*
 * Implements the purchase-source binding. It maps the layout's views into an eight-slot array,
 * passes them to the parent constructor, and wires click handling for tvDone and viewTouchOutside.
 * Dirty flags record what must be rebound: invalidateAll and setFragment set them and request a
 * rebind, and executeBindings clears them and attaches the two listeners. Both listeners route
 * through _internalCallbackOnClick, which forwards each click to clickEvent on the current
 * fragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.galsaza.view.account.PurchaseSourceDialogFragment;

public class DialogFragmentPurchaseSourceBindingImpl extends DialogFragmentPurchaseSourceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array that mapBindings fills; slots 0 to 2 go to
        // the root, viewTouchOutside and tvDone, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.rbJbl, 5);
        sViewsWithIds.put(R.id.rbHarmanAudio, 6);
        sViewsWithIds.put(R.id.rbOther, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback304;
    @Nullable
    private final android.view.View.OnClickListener mCallback303;

    public DialogFragmentPurchaseSourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogFragmentPurchaseSourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers: the first two
        // radio-button arguments come from slots 6 and 5, matching the put calls above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDone.setTag(null);
        this.viewTouchOutside.setTag(null);
        setRootTag(root);
        // listeners
        mCallback304 = new OnClickListener(this, 2);
        mCallback303 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2 and drops any pending fragment bit, since a
                // full rebind covers it.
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
        // Only variable ID 18, the same ID that setFragment notifies, is accepted; any other ID
        // returns false.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.PurchaseSourceDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.PurchaseSourceDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setFragment that arrives during
        // binding marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.PurchaseSourceDialogFragment fragment = mFragment;
        // Listeners are attached only on a full rebind; a fragment change alone needs nothing
        // here, because the callbacks read mFragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvDone.setOnClickListener(mCallback304);
            this.viewTouchOutside.setOnClickListener(mCallback303);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // A click that comes before any fragment is set, or after the fragment is set to
                // null, is ignored.
                PurchaseSourceDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickEvent();
                }
                break;
            }
            case 1: {
                PurchaseSourceDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
