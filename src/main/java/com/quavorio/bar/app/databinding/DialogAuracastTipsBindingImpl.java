/*
 * Connects the got-it button of the tips layout to the bound dialog. The constructor resolves
 * three view slots, clears their tags, creates one click callback with source id 1 and calls
 * invalidateAll. invalidateAll sets dirty bit 0x2 and requests a rebind. executeBindings then
 * consumes the dirty bits, and only bit 0x2 installs the callback on btnGotIt. Clicks go to
 * _internalCallbackOnClick, which reads mDialog at tap time, so a dialog set after the listener
 * was attached is still the one notified. setDialog marks bit 0x1, which changes no view here.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogAuracastTipsBindingImpl extends DialogAuracastTipsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_title has an id but no binding expression, so it is located by id and stored in slot
        // 2 of the bindings array.
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback368;

    public DialogAuracastTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: slot 0 is the root layout, slot 1 the button and
        // slot 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogAuracastTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.quavorio.widget.RoundCornerButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.btnGotIt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback368 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, which drops a pending 0x1 bit; that bit drives no
                // view update here, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the same id that setDialog passes to notifyPropertyChanged. Any other id returns
        // false and the value is ignored. A value under id 11 that is not an AuracastTipsDialog
        // fails the cast with ClassCastException.
        if (11 == variableId) {
            setDialog((com.quavorio.product.list.AuracastTipsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.product.list.AuracastTipsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Marks bit 0x1 under the lock, then notifies property 11 and asks for a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // The bits are copied and cleared under the lock. A change made during this pass
            // therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.list.AuracastTipsDialog dialog = mDialog;
        // The listener is attached only on a full invalidation, which the constructor always
        // triggers. Replacing the dialog later does not need a reattach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnGotIt.setOnClickListener(mCallback368);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.product.list.AuracastTipsDialog dialog = mDialog;
            // dialog != null
            boolean dialogJavaLangObjectNull = false;



            // A tap before any dialog is set, or after it was set to null, does nothing.
            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {

                dialog.onGotItBtnClick();
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
