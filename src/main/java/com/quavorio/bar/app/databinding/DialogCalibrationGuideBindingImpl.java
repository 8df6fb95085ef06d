/*
 * Concrete binding for the calibration guide dialog: it places the layout's views in a 12-slot
 * array, sends clicks on the two buttons to the dialog, and keeps the device image and time-tips
 * row in step with the dialog. The dialog's cid and pid LiveData are watched in local fields 0 and
 * 1, so a new value on either sets bit 0x1 or 0x2 and requests a rebind. executeBindings takes the
 * flags under the lock, re-reads both values on any change, and passes them to deviceImgForce.
 * Rear-speaker support is read only when the dialog changed or everything was invalidated.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCalibrationGuideBindingImpl extends DialogCalibrationGuideBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 11 hold views found by id; slots 0 to 4 are the root, device image, time-tips
        // row and the two buttons, which carry bindings.
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 5);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_tips, 6);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.ic_sod_volume, 7);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_time_tips, 8);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_tone_tips, 9);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.ic_volume, 10);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_tone_tips, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback33;

    public DialogCalibrationGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogCalibrationGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, for dialog.cid (0) and dialog.pid (1).
        super(bindingComponent, root, 2
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (com.galsaza.view.component.ComponentButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.btnCalibration.setTag(null);
        this.btnLater.setTag(null);
        // Tags are cleared only on views that carry listeners or bound values: both buttons, the
        // device image and the time-tips row.
        this.ivDevice.setTag(null);
        this.layoutTimeTips.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Id 1 goes to the calibration button and id 2 to the later button, as executeBindings
        // attaches them.
        mCallback33 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside masks 0xf, 0xc and 0x8, so this one bit makes the first pass run
                // every block.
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
            setDialog((com.quavorio.calibration.CalibrationGuideDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.calibration.CalibrationGuideDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x4 is in 0xf and 0xc, so a new dialog re-reads cid, pid and rear-speaker
            // support and re-registers the observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is dialog.cid and 1 is dialog.pid, matching the updateLiveDataRegistration
        // slots.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogCid((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogPid((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogCid(androidx.lifecycle.LiveData<java.lang.String> DialogCid, int fieldId) {
        // A cid change sets 0x1, which lies only in mask 0xf, so the image is refreshed but
        // supportRearSpeaker is not re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogPid(androidx.lifecycle.LiveData<java.lang.String> DialogPid, int fieldId) {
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
        com.quavorio.calibration.CalibrationGuideDialog dialog = mDialog;
        boolean dialogSupportRearSpeaker = false;
        androidx.lifecycle.LiveData<java.lang.String> dialogCid = null;
        androidx.lifecycle.LiveData<java.lang.String> dialogPid = null;
        java.lang.String dialogCidGetValue = null;
        java.lang.String dialogPidGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Example: after a pid change the flags are 0x2, and 0x2 & 0xc is 0, so rear
                // support is not read; the 0xc block that uses it is skipped too, leaving the row
                // as it was.
                if ((dirtyFlags & 0xcL) != 0 && dialog != null) {
                    // read dialog.supportRearSpeaker()
                    dialogSupportRearSpeaker = dialog.supportRearSpeaker();
                }
                if (dialog != null) {
                    // read dialog.cid
                    dialogCid = dialog.getCid();
                    // read dialog.pid
                    dialogPid = dialog.getPid();
                }
                // Re-registering on each pass follows any new LiveData the dialog returns and
                // drops the old observers; null clears the slot.
                updateLiveDataRegistration(0, dialogCid);
                updateLiveDataRegistration(1, dialogPid);


                if (dialogCid != null) {
                    // read dialog.cid.getValue()
                    dialogCidGetValue = dialogCid.getValue();
                }
                if (dialogPid != null) {
                    // read dialog.pid.getValue()
                    dialogPidGetValue = dialogPid.getValue();
                }
        }
        // The listeners are fixed objects, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnCalibration.setOnClickListener(mCallback33);
            this.btnLater.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Either value is null when the dialog, its LiveData or the LiveData's value is
            // missing; pid is passed before cid.
            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogPidGetValue, dialogCidGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no dialog, false is passed here.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutTimeTips, dialogSupportRearSpeaker);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.calibration.CalibrationGuideDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        dialogJavaLangObjectNull = (dialog) != (null);
        // The null check comes before the switch, so with no dialog set neither button does
        // anything.
        if (dialogJavaLangObjectNull) {




            switch(sourceId) {
                case 2: {









                    dialog.onLaterBtnClick();
                    break;
                }
                case 1: {









                    dialog.onCalibrationBtnClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.cid
        flag 1 (0x2L): dialog.pid
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
