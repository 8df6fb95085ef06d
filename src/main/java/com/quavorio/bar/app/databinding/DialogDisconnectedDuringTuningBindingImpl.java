/*
 * Binds the disconnected-during-tuning layout to a DisconnectDuringTuningDialog. Two click
 * callbacks route to the dialog's positive and negative handlers. Two LiveData values from the
 * dialog drive the positive button's enabled state and its text. The local field count of 2 makes
 * ViewDataBinding observe those LiveData objects in slots 0 and 1. A change arrives through
 * onFieldChange and sets a dirty bit, and the next executeBindings re-reads only what that bit
 * covers. mDirtyFlags, used under synchronized(this), links setDialog, onFieldChange,
 * invalidateAll and executeBindings.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;

public class DialogDisconnectedDuringTuningBindingImpl extends DialogDisconnectedDuringTuningBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and the demo image go into slots 3 and 4 by id. The root and the two buttons,
        // slots 0 to 2, come from their tags, which the constructor clears.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_demo, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;

    public DialogDisconnectedDuringTuningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogDisconnectedDuringTuningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as btnNegative and slot 1 as btnPositive, which matches the source ids
        // their callbacks get below.
        super(bindingComponent, root, 2
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 2 goes to onNegativeBtnClick and source id 1 to onPositiveBtnClick, in
        // _internalCallbackOnClick.
        mCallback76 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback75 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone gives a full first bind, because both masks in
                // executeBindings, 0xd and 0xe, include it.
                mDirtyFlags = 0x8L;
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
        if (11 == variableId) {
            setDialog((com.quavorio.calibration.DisconnectDuringTuningDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.calibration.DisconnectDuringTuningDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x4 falls within both 0xd and 0xe, so a new dialog re-reads both LiveData values and
            // moves both observations to the new dialog's objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts rely on executeBindings registering slot 0 with the enable
                // LiveData and slot 1 with the text-resource LiveData.
                return onChangeDialogIsPositiveBtnEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogPositiveBtnTextRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogIsPositiveBtnEnable(androidx.lifecycle.LiveData<java.lang.Boolean> DialogIsPositiveBtnEnable, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogPositiveBtnTextRes(androidx.lifecycle.LiveData<java.lang.Integer> DialogPositiveBtnTextRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogIsPositiveBtnEnable = null;
        java.lang.Boolean dialogIsPositiveBtnEnableGetValue = null;
        boolean safeUnboxDialogIsPositiveBtnEnableGetValue = false;
        com.quavorio.calibration.DisconnectDuringTuningDialog dialog = mDialog;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogPositiveBtnTextRes = null;
        java.lang.Integer dialogPositiveBtnTextResGetValue = null;

        // 0xf covers every bit, so this outer test skips the reads only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is flags 0, 2 and 3: the enable value changed, the dialog changed, or a full
            // rebind is pending.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dialog != null) {
                        // read dialog.isPositiveBtnEnable
                        dialogIsPositiveBtnEnable = dialog.isPositiveBtnEnable();
                    }
                    // Registers slot 0 with the current LiveData. When dialog is null this value
                    // is null, which leaves slot 0 watching nothing.
                    updateLiveDataRegistration(0, dialogIsPositiveBtnEnable);

                    if (dialogIsPositiveBtnEnable != null) {
                        // read dialog.isPositiveBtnEnable.getValue()
                        dialogIsPositiveBtnEnableGetValue = dialogIsPositiveBtnEnable.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(dialog.isPositiveBtnEnable.getValue())
                    safeUnboxDialogIsPositiveBtnEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dialogIsPositiveBtnEnableGetValue);
            }

            // 0xe is flags 1, 2 and 3. Example: if only the text LiveData changes, the flags are
            // 0x2, so this block runs while the 0xd block and the listener block are skipped, and
            // only setTextResource is called.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dialog != null) {
                        // read dialog.getPositiveBtnTextRes
                        dialogPositiveBtnTextRes = dialog.getPositiveBtnTextRes();
                    }
                    // Slot 1 follows the same rule as slot 0, tracking whatever LiveData the
                    // current dialog returns.
                    updateLiveDataRegistration(1, dialogPositiveBtnTextRes);

                    if (dialogPositiveBtnTextRes != null) {
                        // read dialog.getPositiveBtnTextRes.getValue()
                        dialogPositiveBtnTextResGetValue = dialogPositiveBtnTextRes.getValue();
                    }
            }
        }
        // Listeners are set only on a full rebind, because the callback objects never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnNegative.setOnClickListener(mCallback76);
            this.btnPositive.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                BindingAdapterKt.setEnable(this.btnPositive, safeUnboxDialogIsPositiveBtnEnableGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // The Integer can be null here when the dialog or its value is missing; it is
                // passed on as it is, without unboxing.
                BindingAdapterKt.setTextResource(this.btnPositive, dialogPositiveBtnTextResGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.quavorio.calibration.DisconnectDuringTuningDialog dialog = mDialog;

        // A source id other than 1 or 2 matches no case, and the tap is ignored, just as it is
        // while the dialog is null.
        switch(sourceId) {
            case 2: {
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onNegativeBtnClick();
                }
                break;
            }
            case 1: {
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onPositiveBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.isPositiveBtnEnable
        flag 1 (0x2L): dialog.getPositiveBtnTextRes
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
