/*
 * Binds a connecting-product row (device image, device name and loading indicator) to a
 * WiFiOOBEDialog. setDialog sets dirty bit 0x2 and requests a rebind. executeBindings later takes
 * and clears the dirty bits, reads the dialog's device and its found-new-product status LiveData,
 * and pushes the results through the BindingAdapterKt adapters. The LiveData is observed as local
 * field 0, so a status change reaches onFieldChange, sets bit 0x1 and refreshes only the loading
 * indicator. Bit 0x10 marks a full refresh from invalidateAll, and every access to mDirtyFlags is
 * synchronized on this.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWifiOobeConnectProductBindingImpl extends LayoutWifiOobeConnectProductBinding  {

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

    public LayoutWifiOobeConnectProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views of the layout into an array, indexed as the private
        // constructor reads it: 0 is the root, 1 the name text, 2 the device image and 3 the
        // loading image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeConnectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the status LiveData uses it, as field
        // 0.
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
        // Replaces the all-ones initial dirty value with 0x10 and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in both masks that executeBindings tests (0x12 and 0x13), so a
                // full invalidate refreshes every view.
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
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read flow or view model.
     */
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogFoundNewProductUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. Setting 0x1 makes executeBindings recompute the CONNECT test without
     * re-reading the device.
     */
    private boolean onChangeDialogFoundNewProductUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> DialogFoundNewProductUIStatus, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> dialogFoundNewProductUIStatus = null;
        boolean dialogFoundNewProductUIStatusEqualsCONNECTDialogFoundNewProductUIStateCONNECT = false;
        com.quavorio.oobe.FoundNewProductUIState dialogFoundNewProductUIStatusEquals = null;



        // 0x13 covers a status change (0x1), a new dialog (0x2) and a full refresh (0x10).
        // Example: after a LiveData change only, flags are 0x1, so this block runs but the 0x12
        // test below fails and the device is not read.
        if ((dirtyFlags & 0x13L) != 0) {

                if ((dirtyFlags & 0x12L) != 0) {
                    if (dialog != null) {
                        // read dialog.device
                        dialogDevice = dialog.getDevice();
                    }
                }

                if (dialog != null) {
                    // read dialog.foundNewProductUIStatus
                    dialogFoundNewProductUIStatus = dialog.getFoundNewProductUIStatus();
                }


                // Runs on every pass through this block, so after setDialog the observer follows
                // the new dialog's LiveData; with a null dialog, null is passed.
                updateLiveDataRegistration(0, dialogFoundNewProductUIStatus);


                // A null LiveData or a null value leaves the status null, so the CONNECT
                // comparison below is false and the loading indicator receives false.
                if (dialogFoundNewProductUIStatus != null) {
                    // read dialog.foundNewProductUIStatus.getValue()
                    dialogFoundNewProductUIStatusEquals = dialogFoundNewProductUIStatus.getValue();
                }


                // read dialog.foundNewProductUIStatus.getValue() == CONNECT
                dialogFoundNewProductUIStatusEqualsCONNECTDialogFoundNewProductUIStateCONNECT = (dialogFoundNewProductUIStatusEquals) == (com.quavorio.oobe.FoundNewProductUIState.CONNECT);
        }
        // Example: setDialog alone leaves 0x2, which passes both here and at 0x13, so the image,
        // the name and the loading indicator are all refreshed.
        if ((dirtyFlags & 0x12L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogDevice);
            com.quavorio.BindingAdapterKt.deviceName(this.tvSpeakerName, dialogDevice);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, dialogFoundNewProductUIStatusEqualsCONNECTDialogFoundNewProductUIStateCONNECT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
