/*
 * Implements the date-picker dialog binding. It maps the inflated views into fields, wires two
 * click listeners once, and forwards clicks to the current fragment. A dirty-flag word, guarded by
 * synchronizing on this, records what needs rebinding. invalidateAll and setFragment set flags and
 * request a rebind, and executeBindings later consumes them. Click handlers read mFragment at
 * click time, so setting the fragment after the listeners are attached still takes effect.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogFragmentDatePickerBindingImpl extends DialogFragmentDatePickerBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry IDs but no expressions are mapped to slots 3 and 4 of the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.hmWheelDatePicker, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogFragmentDatePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are collected: 0 is the root, 1 is viewTouchOutside, 2 is btnPositive, 3 is
        // layout_content and 4 is the wheel picker, matching the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentDatePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.quavorio.widget.wheel.HMWheelDatePicker) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Clears the tags on the root and the two clickable views. setRootTag then records this
        // binding on the root.
        this.btnPositive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewTouchOutside.setTag(null);
        setRootTag(root);
        // listeners
        mCallback313 = new OnClickListener(this, 2);
        mCallback312 = new OnClickListener(this, 1);
        // Runs last, so the first rebind sees the listener fields already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after invalidation only the 0x2 flag is pending. It
                // replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag still set means executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ID that setFragment also notifies is accepted. Any other ID returns false and
        // leaves the binding unchanged.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.DatePickerDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.DatePickerDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment flag is ORed in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a setFragment racing with this method
            // sets a fresh flag for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.DatePickerDialogFragment fragment = mFragment;

        // Only the 0x2 flag attaches listeners. A setFragment alone sets 0x1, which changes
        // nothing here because the callbacks fetch mFragment themselves.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPositive.setOnClickListener(mCallback313);
            this.viewTouchOutside.setOnClickListener(mCallback312);
        }
    }
    // Callback Impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.galsaza.view.account.DatePickerDialogFragment fragment = mFragment;



                // With no fragment set, the click is silently ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.clickPositive();
                }
                break;
            }
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.galsaza.view.account.DatePickerDialogFragment fragment = mFragment;



                // Same null guard as the positive branch. Taps outside do nothing until a fragment
                // is set.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.clickOutside();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback313;
    /**
     * Both listeners are created once in the constructor and stay final, so rebinding reattaches
     * the same instances.
     */
    private final View.OnClickListener mCallback312;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
