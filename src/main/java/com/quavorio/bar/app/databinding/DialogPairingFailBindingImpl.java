/*
 * Concrete binding for the pairing-failure layout. It pulls the views out of the inflated tree
 * into a four-slot array, installs the button click listeners, and forwards each click to the
 * current dialog. Two dirty bits drive the rebinding: 0x2 is set by invalidateAll and 0x1 is set
 * when the dialog changes. executeBindings only acts on 0x2, so the listeners are installed on a
 * full rebind, while changing the dialog alters no view. Click handlers read mDialog at the moment
 * of the click, so a newly set dialog takes effect at once.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogPairingFailBindingImpl extends DialogPairingFailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout contains no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers tv_content under slot 3 so that mapBindings finds it by id. The buttons and
        // the root reach their slots 0 to 2 through mapBindings, and their tags are cleared
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPairingFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must cover the highest slot used below, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPairingFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, which matches
        // onFieldChange returning false. Slot 2 is the cancel-grouping button, slot 1 is
        // try-again, and slot 3 is the content text.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags left on the mapped views, so that the views no longer carry them after
        // binding.
        this.btnCancelGrouping.setTag(null);
        this.btnTryAgain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view so that it can later be mapped back to this binding instance.
        setRootTag(root);
        // listeners
        mCancelGroupingCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mTryAgainCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Must run after the callbacks exist, because the first executeBindings pass installs them
        // as listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full rebind supersedes any pending 0x1, and
                // executeBindings only needs 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value and 0x1 left by
            // setDialog.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the dialog variable, the same id that setDialog passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller this layout does
        // not use it.
        if (11 == variableId) {
            setDialog((com.quavorio.partybox.PairingFailDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.partybox.PairingFailDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Sets bit 0x1; executeBindings ignores it, so the requested rebind touches no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never anything to rebind for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock. A setDialog that arrives after this
            // point sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read but not used by the bindings below.
        com.quavorio.partybox.PairingFailDialog dialog = mDialog;
    // After setDialog alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listeners are not
    // installed again. After invalidateAll the flags are 0x2, so they are installed.
    if ((dirtyFlags & 0x2L) != 0) {
        this.btnCancelGrouping.setOnClickListener(mCancelGroupingCallback);
        this.btnTryAgain.setOnClickListener(mTryAgainCallback);
    }
    }
    // callback impls
    private final android.view.View.OnClickListener mCancelGroupingCallback;
    private final android.view.View.OnClickListener mTryAgainCallback;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback at construction: 2 for cancel grouping and 1
        // for try again.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.quavorio.partybox.PairingFailDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // If no dialog is set when the button is clicked, the click is silently ignored.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onCancelGroupingClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.quavorio.partybox.PairingFailDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // Same null check as above, for the try-again button.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onTryAgainClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
