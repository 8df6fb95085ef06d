/*
 * Implements the connect-product binding: it maps four tagged views, observes the LiveData
 * dialog.getFoundNewProductUIStatus() and refreshes three views from the dialog. setDialog sets a
 * dirty bit and requests a rebind, and a LiveData change reaches onFieldChange, which sets a
 * second bit. executeBindings then snapshots the bits, re-registers the LiveData observer and sets
 * the loading style from whether the current state is FoundNewProductUIState.CONNECT. It updates
 * the device image and name only when the dialog itself changed or a full pass was requested.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutBleOobeConnectProductBindingImpl extends LayoutBleOobeConnectProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone, because every view the binding touches carries a binding
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBleOobeConnectProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 tvSpeakerName, 2 ivDevice, 3 ivLoading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeConnectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One tracked local field; slot 0 holds the foundNewProductUIStatus LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.ivDevice.setTag(null);
        this.ivLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSpeakerName.setTag(null);
        setRootTag(root);
        // Turns the all-ones starting value into the full-rebind bit 0x10 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks, 0x13 and 0x12, so a full pass refreshes the loading
                // image, the device image and the name.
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
        // Ids are 11 dialog, 17 flow and 41 viewModel; unknown ids return false and change
        // nothing.
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.ble.BLEOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.ble.flow.IOOBEFlow) variable);
        }
        else if (41 != variableId) {
            variableSet = false;
        } else {
            setViewModel((com.quavorio.oobe.ble.BLEOOBEViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is in both masks, so a new dialog has its LiveData and device re-read on the next
     * pass.
     */
    public void setDialog(@Nullable com.quavorio.oobe.ble.BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Stores the flow only; it marks nothing dirty and requests no rebind.
     */
    public void setFlow(@Nullable com.quavorio.oobe.ble.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
    }
    public void setViewModel(@Nullable com.quavorio.oobe.ble.BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only tracked field. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogFoundNewProductUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogFoundNewProductUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> DialogFoundNewProductUIStatus, int fieldId) {
        // fieldId 0 means the observed value itself changed. Setting 0x1 and returning true lets
        // the base class schedule a rebind that refreshes only the loading style.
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
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a change that arrives during the
            // pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> dialogFoundNewProductUIStatus = null;
        com.quavorio.oobe.FoundNewProductUIState dialogFoundNewProductUIStatusGetValue = null;
        com.quavorio.oobe.FoundNewProductUIState dialogFoundNewProductUIStatusGetValueCONNECT = null;
        com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;
        boolean androidxDatabindingViewDataBindingSafeUnboxDialogFoundNewProductUIStatusGetValueCONNECT = false;
        com.quavorio.discover.bean.BaseDevice dialogGetDevice = null;

        // Mask 0x13 is LiveData bit 0x1 | dialog bit 0x2 | full bit 0x10. Example: a LiveData
        // emission alone leaves dirtyFlags at 0x1. Then 0x1 & 0x13 = 0x1 runs this block, while
        // 0x1 & 0x12 = 0 skips the device image and name.
        if ((dirtyFlags & 0x13L) != 0) {



                if (dialog != null) {
                    // read dialog.foundNewProductUIStatus
                    dialogFoundNewProductUIStatus = dialog.getFoundNewProductUIStatus();
                }
            // Registers the current LiveData in slot 0, replacing any earlier one. If the dialog
            // or its LiveData is null, the argument is null and the slot stops observing.
            // Emissions reach onFieldChange only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, dialogFoundNewProductUIStatus);


            // When the dialog, its LiveData or the LiveData's value is null, the state read here
            // stays null.
            if (dialogFoundNewProductUIStatus != null) {
                // read dialog.foundNewProductUIStatus.getValue()
                dialogFoundNewProductUIStatusGetValue = dialogFoundNewProductUIStatus.getValue();
            }


                // read com.quavorio.oobe.FoundNewProductUIState.CONNECT
                dialogFoundNewProductUIStatusGetValueCONNECT = com.quavorio.oobe.FoundNewProductUIState.CONNECT;


            // read dialog.foundNewProductUIStatus.getValue() == com.quavorio.oobe.FoundNewProductUIState.CONNECT
            androidxDatabindingViewDataBindingSafeUnboxDialogFoundNewProductUIStatusGetValueCONNECT = androidx.databinding.ViewDataBinding.safeUnbox(dialogFoundNewProductUIStatusGetValue == dialogFoundNewProductUIStatusGetValueCONNECT);
        }
        // Mask 0x12 is dialog bit 0x2 | full bit 0x10, so the device is re-read only when the
        // dialog was replaced or a full pass runs, not on a LiveData emission.
        if ((dirtyFlags & 0x12L) != 0) {



                // read dialog.device
                dialogGetDevice = (dialog != null) ? dialog.getDevice() : null;
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // loadingStyle2 receives true only when the state is the same object as
            // FoundNewProductUIState.CONNECT, because the comparison uses == rather than equals.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, androidxDatabindingViewDataBindingSafeUnboxDialogFoundNewProductUIStatusGetValueCONNECT);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null dialog passes a null device to both deviceImgForce and deviceName.
            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogGetDevice);
            com.quavorio.BindingAdapterKt.deviceName(this.tvSpeakerName, dialogGetDevice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.foundNewProductUIStatus
        flag 1 (0x2L): dialog
        flag 2 (0x4L): flow
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
