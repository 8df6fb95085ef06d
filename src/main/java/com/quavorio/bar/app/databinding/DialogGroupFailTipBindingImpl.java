/*
 * Finds the group-fail tip's root, continue button and title, and sends continue taps to the bound
 * dialog. setDialog sets dirty bit 0x1 and invalidateAll sets bit 0x2, and executeBindings takes
 * and clears both under the lock. Only bit 0x2 is acted on, by attaching the one click listener.
 * The title is never written here, and a new dialog is picked up when the button is tapped.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogGroupFailTipBindingImpl extends DialogGroupFailTipBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id, in slot 2; slot 0 is the root LinearLayout and slot 1 is
        // the continue button.
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.galsaza.view.component.ComponentButton btnContinue;
    // listeners
    private final android.view.View.OnClickListener mCallback337;

    public DialogGroupFailTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array length, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGroupFailTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnContinue = (com.galsaza.view.component.ComponentButton) bindings[1];
        this.btnContinue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback337 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so the first executeBindings attaches the listener.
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
        // 11 is the dialog's property id, as notified in setDialog; any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.multichannel.GroupFailTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.multichannel.GroupFailTipDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a flag raised during the update is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.quavorio.multichannel.GroupFailTipDialog dialog = mDialog;

        // Only a full invalidation attaches the listener, so a setDialog call leaves the views
        // untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnContinue.setOnClickListener(mCallback337);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.multichannel.GroupFailTipDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // With a single listener, sourceId is not checked; a tap while mDialog is null does
        // nothing.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {




            dialog.onContinueBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
