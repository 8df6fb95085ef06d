/*
 * Implements the stereo channel switch dialog binding. It shows the left and right device images
 * and an identify icon from three LiveData values on the dialog, and forwards clicks on the close
 * button, the switch button and the two flash frames to the dialog. Five dirty bits drive the
 * work: one for each LiveData, one for a new dialog and one for full invalidation. Each write path
 * sets its bit under the object lock and requests a rebind. executeBindings takes and clears the
 * bits, re-reads and re-registers only the LiveData whose masks match, updates just the affected
 * views, and reattaches click listeners only on a full invalidation.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogStereoSwitchChannelBindingImpl extends DialogStereoSwitchChannelBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression get fixed slots 9 to 13 in the bindings
        // array. The tagged views fill slots 0 to 8, which gives the array size of 14 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.layout_multi_devices, 11);
        sViewsWithIds.put(R.id.layout_left_device, 12);
        sViewsWithIds.put(R.id.layout_right_device, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView5 and mboundView8 have no public field; both display the same identify icon.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback534;
    @Nullable
    private final android.view.View.OnClickListener mCallback533;
    @Nullable
    private final android.view.View.OnClickListener mCallback535;
    @Nullable
    private final android.view.View.OnClickListener mCallback532;

    public DialogStereoSwitchChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogStereoSwitchChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are used: 0 for identifyIcon, 1 for rightDeviceImgPath and 2 for
        // leftDeviceImgPath. These numbers match onFieldChange and the updateLiveDataRegistration
        // calls. Indexes 9 to 13 here are the id-only views from sViewsWithIds.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.btnClose.setTag(null);
        this.btnSwitch.setTag(null);
        this.ivLeftDeviceImage.setTag(null);
        this.ivRightDeviceImage.setTag(null);
        this.layoutFlashLeft.setTag(null);
        this.layoutFlashRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback534 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback533 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback535 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback532 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Leaves only 0x10 set, so the first executeBindings reads all three LiveData values and
        // attaches the four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x10),
                // so this single bit redoes all bindings.
                mDirtyFlags = 0x10L;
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
        // Only id 11 is accepted, the id setDialog passes to notifyPropertyChanged. Any other id
        // returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.control.StereoSwitchChannelDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.control.StereoSwitchChannelDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x8 is in the 0x19, 0x1a and 0x1c masks. A new dialog therefore re-reads and
            // re-registers all three LiveData values and refreshes all four image views, but does
            // not reattach listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which LiveData changed. These slot numbers must match the first
        // argument of each updateLiveDataRegistration call in executeBindings, otherwise a change
        // would set the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogIdentifyIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDialogRightDeviceImgPath((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDialogLeftDeviceImgPath((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogIdentifyIcon(androidx.lifecycle.LiveData<java.lang.Integer> DialogIdentifyIcon, int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1, so only the identify icon branch
        // (mask 0x19) runs on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogRightDeviceImgPath(androidx.lifecycle.LiveData<java.lang.String> DialogRightDeviceImgPath, int fieldId) {
        // Sets 0x2, which selects only the right image branch (mask 0x1a).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogLeftDeviceImgPath(androidx.lifecycle.LiveData<java.lang.String> DialogLeftDeviceImgPath, int fieldId) {
        // Sets 0x4, which selects only the left image branch (mask 0x1c).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets changes made during this pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dialogIdentifyIconGet = null;
        java.lang.String dialogRightDeviceImgPathGet = null;
        java.lang.String dialogLeftDeviceImgPathGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogIdentifyIcon = null;
        com.quavorio.control.StereoSwitchChannelDialog dialog = mDialog;
        androidx.lifecycle.LiveData<java.lang.String> dialogRightDeviceImgPath = null;
        androidx.lifecycle.LiveData<java.lang.String> dialogLeftDeviceImgPath = null;

        // 0x1f is the union of all five bits. When it tests zero, nothing is read, and every later
        // mask also tests zero.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: a full invalidation, a new dialog or an identifyIcon
            // change. For example, dirtyFlags 0x2 (right path changed) fails this test and the
            // 0x1c test, so only the right image is reloaded.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (dialog != null) {
                        // read dialog.identifyIcon
                        dialogIdentifyIcon = dialog.getIdentifyIcon();
                    }
                    // This runs even when the dialog is null, so slot 0 tracks the current
                    // dialog's LiveData; with no dialog the icon value stays null.
                    updateLiveDataRegistration(0, dialogIdentifyIcon);


                    if (dialogIdentifyIcon != null) {
                        // read dialog.identifyIcon.getValue()
                        dialogIdentifyIconGet = dialogIdentifyIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (dialog != null) {
                        // read dialog.rightDeviceImgPath
                        dialogRightDeviceImgPath = dialog.getRightDeviceImgPath();
                    }
                    // Slot 1 follows rightDeviceImgPath in the same way, and a null path reaches
                    // loadImage as null.
                    updateLiveDataRegistration(1, dialogRightDeviceImgPath);


                    if (dialogRightDeviceImgPath != null) {
                        // read dialog.rightDeviceImgPath.getValue()
                        dialogRightDeviceImgPathGet = dialogRightDeviceImgPath.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (dialog != null) {
                        // read dialog.leftDeviceImgPath
                        dialogLeftDeviceImgPath = dialog.getLeftDeviceImgPath();
                    }
                    // Slot 2 follows leftDeviceImgPath. The guard of this branch and the loadImage
                    // call below test the same mask, 0x1c.
                    updateLiveDataRegistration(2, dialogLeftDeviceImgPath);


                    if (dialogLeftDeviceImgPath != null) {
                        // read dialog.leftDeviceImgPath.getValue()
                        dialogLeftDeviceImgPathGet = dialogLeftDeviceImgPath.getValue();
                    }
            }
        }
        // Listeners are reset only on full invalidation, because the callback objects are final
        // and never replaced.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnClose.setOnClickListener(mCallback532);
            this.btnSwitch.setOnClickListener(mCallback533);
            this.layoutFlashLeft.setOnClickListener(mCallback534);
            this.layoutFlashRight.setOnClickListener(mCallback535);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.quavorio.BindingAdapterKt.loadImage(this.ivLeftDeviceImage, dialogLeftDeviceImgPathGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quavorio.BindingAdapterKt.loadImage(this.ivRightDeviceImage, dialogRightDeviceImgPathGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both identify icon views receive the same Integer, which is null when there is no
            // dialog or no value.
            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView5, dialogIdentifyIconGet);
            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView8, dialogIdentifyIconGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // dialog
                com.quavorio.control.StereoSwitchChannelDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    // Source 3 comes from layoutFlashLeft and passes true; source 4 comes from
                    // layoutFlashRight and passes false.
                    dialog.onFlashLightClick(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog
                com.quavorio.control.StereoSwitchChannelDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onTwsSwitchChannelClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // dialog
                com.quavorio.control.StereoSwitchChannelDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onFlashLightClick(false);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.control.StereoSwitchChannelDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onCloseBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.identifyIcon
        flag 1 (0x2L): dialog.rightDeviceImgPath
        flag 2 (0x4L): dialog.leftDeviceImgPath
        flag 3 (0x8L): dialog
        flag 4 (0x10L): null
    flag mapping end*/
}
