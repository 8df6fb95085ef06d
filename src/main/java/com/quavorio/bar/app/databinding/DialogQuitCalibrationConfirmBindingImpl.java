/*
 * Concrete binding for the quit-calibration dialog layout: it resolves the views into fields,
 * attaches one click listener to each button, and routes clicks to the current
 * QuitCalibrationConfirmDialog. State lives in mDirtyFlags, guarded by synchronizing on this. Bit
 * 0x1 records a new dialog and bit 0x2 requests that listeners be attached. setDialog and
 * invalidateAll set bits and request a rebind; executeBindings later takes and clears the bits
 * and, when 0x2 is set, installs the listeners. Clicks read mDialog at click time, so a dialog
 * change needs no listener update.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogQuitCalibrationConfirmBindingImpl extends DialogQuitCalibrationConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This view is found by id rather than by binding tag, and tv_title lands in slot 3 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogQuitCalibrationConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 is the root layout, slots 1 and 2 are the
        // tagged buttons, and slot 3 is the title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogQuitCalibrationConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes btnExit and slot 1 becomes btnStay. A local field count of 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to locate views once mapping is done.
        this.btnExit.setTag(null);
        this.btnStay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The source id picks the branch in _internalCallbackOnClick: id 2 goes to onStayBtnClick
        // and id 1 goes to onCancelBtnClick.
        mCallback562 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback561 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings pass attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 dialog bit is dropped;
                // executeBindings does not act on that bit in any case.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for the dialog or the listeners, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the variable this binding handles as the dialog. Any other id returns false, so
        // callers know it was not applied. An object of the wrong type throws ClassCastException
        // at the cast.
        if (11 == variableId) {
            setDialog((com.quavorio.calibration.QuitCalibrationConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.calibration.QuitCalibrationConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Marks the dialog bit and notifies observers before scheduling the rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setDialog arriving during
        // this pass sets its bit again and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.calibration.QuitCalibrationConfirmDialog dialog = mDialog;
        // Only the 0x2 bit does work here: the listeners are attached after invalidateAll, and a
        // dialog change alone leaves the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnExit.setOnClickListener(mCallback561);
            this.btnStay.setOnClickListener(mCallback562);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.quavorio.calibration.QuitCalibrationConfirmDialog dialog = mDialog;
                // A click before setDialog, or after the dialog is set to null, is ignored.
                if (dialog != null) {
                    dialog.onCancelBtnClick();
                }
                break;
            }
            case 2: {
                com.quavorio.calibration.QuitCalibrationConfirmDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onStayBtnClick();
                }
                break;
            }
        }
    }

    private final android.view.View.OnClickListener mCallback562;
    private final android.view.View.OnClickListener mCallback561;
    /**
     * The constructor's call to invalidateAll replaces this initial value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
        flag mapping end*/
}
