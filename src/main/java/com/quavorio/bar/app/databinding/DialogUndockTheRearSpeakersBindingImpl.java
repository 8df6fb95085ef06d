/*
 * Binds the undock-rear-speakers layout to an UndockTheRearSpeakersDialog, which is used only to
 * receive the click from the layout's button. No observable fields are tracked, so the only
 * visible work executeBindings does is attaching that one click listener during a full refresh.
 * Setting the dialog only marks a bit and requests a rebind. The listener reads mDialog on every
 * click, so whichever dialog is current when the button is pressed gets the onBackBtnClick call.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogUndockTheRearSpeakersBindingImpl extends DialogUndockTheRearSpeakersBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids get fixed slots: tv_title at 2 and iv_demo at 3. Slot 0 is the root,
        // and slot 1 is the button, which is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_demo, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView1;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback618;

    public DialogUndockTheRearSpeakersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the highest slot index, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogUndockTheRearSpeakersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange handles no
        // slots.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galsaza.view.component.ComponentButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback618 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; bit 0x1 belongs to the dialog variable.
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
        // Variable id 11 selects the dialog, the same id that setDialog reports through
        // notifyPropertyChanged.
        if (11 == variableId) {
            setDialog((com.quavorio.calibration.UndockTheRearSpeakersDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.calibration.UndockTheRearSpeakersDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Only bit 0x1 is set here, and executeBindings tests only 0x2, so setting a dialog
            // changes no view: 0x1 & 0x2 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every notification returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Dialog
        com.quavorio.calibration.UndockTheRearSpeakersDialog dialog = mDialog;

        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on a full refresh, and the same instance is reused
            // each time.
            this.mboundView1.setOnClickListener(mCallback618);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // Dialog
        com.quavorio.calibration.UndockTheRearSpeakersDialog dialog = mDialog;



        // dialog != null
        dialogJavaLangObjectNull = (dialog) != (null);
        // A click with no bound dialog is ignored.
        if (dialogJavaLangObjectNull) {


            dialog.onBackBtnClick();
        }
    }
}
