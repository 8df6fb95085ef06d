/*
 * Binds the switch-source confirmation layout to a SwitchSourceConfirmDialog. The dialog's
 * formatMsg LiveData supplies the text of tvContent, and the two buttons forward clicks to the
 * dialog's onPositive and onNegative. Each change is recorded as a bit in mDirtyFlags under the
 * object's lock and a rebind is requested. executeBindings later clears the bits and applies only
 * the work they select. Click listeners are attached once during a full refresh and read mDialog
 * at click time, so replacing the dialog needs no listener change.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Serves as the Listener for both click callbacks and tells them apart by the source id each one
 * was built with.
 */
public class DialogSwitchSourceConfirmBindingImpl extends DialogSwitchSourceConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView3;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback197;
    private final android.view.View.OnClickListener mCallback198;

    public DialogSwitchSourceConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: 0 is the root layout, 1 tvContent, 2 btnRestore and 3 the second
        // button. No ids are pre-mapped, so the views are found by their binding tags, which the
        // constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSwitchSourceConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the formatMsg LiveData.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once the views are captured, because they were only needed to locate
        // the views.
        this.btnRestore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.galsaza.view.component.ComponentButton) bindings[3];
        this.mboundView3.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback197 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Source id 1 is later attached to btnRestore and id 2 to the second button, and
        // _internalCallbackOnClick switches on these same ids.
        mCallback198 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings both attaches the listeners and
        // fills in the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full refresh. Because the executeBindings mask 0x7 includes it, it
                // also forces the text to be read again.
                mDirtyFlags = 0x4L;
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
        // Variable id 11 is the dialog. Any other id leaves the binding unchanged and returns
        // false.
        if (11 == variableId) {
            setDialog((com.quavorio.control.controller.SwitchSourceConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.control.controller.SwitchSourceConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 marks the dialog variable. For example, 0x2 & 0x7 is nonzero, so the text is
            // recomputed, but 0x2 & 0x4 is zero, so the listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the formatMsg LiveData registered in executeBindings. No other
                // slot exists, so any other slot reports no change.
                return onChangeDialogFormatMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogFormatMsg(androidx.lifecycle.LiveData<java.lang.String> DialogFormatMsg, int fieldId) {
        // Only field id 0, a change of the whole value, sets bit 0x1. Returning true tells the
        // base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> dialogFormatMsg = null;
        com.quavorio.control.controller.SwitchSourceConfirmDialog dialog = mDialog;
        java.lang.String dialogFormatMsgGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read Dialog.formatMsg
                    dialogFormatMsg = dialog.getFormatMsg();
                }
                // Registering null when there is no dialog drops the observer on the previous
                // LiveData. A different LiveData replaces the old registration in slot 0.
                updateLiveDataRegistration(0, dialogFormatMsg);


                // If the LiveData is absent or has no value yet, the text is set to null.
                if (dialogFormatMsg != null) {
                    // read Dialog.formatMsg.getValue()
                    dialogFormatMsgGetValue = dialogFormatMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are set only on a full refresh, and they look up the dialog when clicked.
            this.btnRestore.setOnClickListener(mCallback197);
            this.mboundView3.setOnClickListener(mCallback198);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dialogFormatMsgGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dialog != null
        boolean dialogJavaLangObjectNull = false;
        // Dialog
        com.quavorio.control.controller.SwitchSourceConfirmDialog dialog = mDialog;



        // A click that arrives while no dialog is bound does nothing.
        switch(sourceId) {
            case 1: {
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onPositive();
                }
                break;
            }
            case 2: {
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onNegative();
                }
                break;
            }
        }
    }
}
