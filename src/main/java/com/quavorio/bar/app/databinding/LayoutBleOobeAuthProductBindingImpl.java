/*
 * Binds the BLE verify-on-product screen: a demo image and a message chosen from the dialog's
 * device, and a loading indicator whose style depends on whether the dialog's auth state is READY.
 * The dialog setter and the observed auth-state LiveData set bits in mDirtyFlags and request a
 * rebind. executeBindings takes those bits and touches only the views they cover. Flow and view
 * model are only stored, and there are no click handlers.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.oobe.AuthUIState;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;

public class LayoutBleOobeAuthProductBindingImpl extends LayoutBleOobeAuthProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // flags: 0x1 authUIStatus, 0x2 dialog, 0x10 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBleOobeAuthProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: 0 is the root, 1 the title, 2 the demo image and 3 the loading image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeAuthProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the auth state LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.imgAuthTouch.setTag(null);
        this.ivLoading.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits in both masks that executeBindings tests, 0x13 and 0x12, so this alone
                // forces every view to refresh.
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
        // Ids 11, 17 and 41 map to dialog, flow and view model; any other id returns false.
        if (11 == variableId) {
            setDialog((BLEOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((BLEOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable IOOBEFlow Flow) {
        // Stores only; no flag is set and no rebind is requested.
        this.mFlow = Flow;
    }
    @Override
    public void setViewModel(@Nullable BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAuthUIStatus((MutableLiveData<AuthUIState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAuthUIStatus(MutableLiveData<AuthUIState> DialogAuthUIStatus, int fieldId) {
        // fieldId 0 means the LiveData's value changed; returning true makes the base class
        // schedule a rebind.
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
        // Copies and clears the flags under the lock, so bits marked during this pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BLEOOBEDialog dialog = mDialog;
        boolean authUIStatusReady = false;
        BaseDevice dialogGetDevice = null;
        AuthUIState dialogGetAuthUIStatusValue = null;
        MutableLiveData<AuthUIState> dialogAuthUIStatus = null;

        if ((dirtyFlags & 0x13L) != 0) {
            if (dialog != null) {
                // read dialog.getAuthUIStatus()
                dialogAuthUIStatus = dialog.getAuthUIStatus();
            }
            // Switches slot 0 to the current dialog's LiveData, or to nothing when the dialog is
            // null.
            updateLiveDataRegistration(0, dialogAuthUIStatus);

            if (dialogAuthUIStatus != null) {
                // read dialog.getAuthUIStatus().getValue()
                dialogGetAuthUIStatusValue = dialogAuthUIStatus.getValue();
            }
            // Only READY yields true; a null dialog or value, or any other state, yields false.
            authUIStatusReady = (AuthUIState.READY) == (dialogGetAuthUIStatusValue);

            // A pure state change (0x1) skips this read; the device views below test 0x12, so they
            // are skipped in that case too.
            if ((dirtyFlags & 0x12L) != 0 && dialog != null) {
                // read dialog.getDevice()
                dialogGetDevice = dialog.getDevice();
            }
        }

        // Both adapters take the same device, which is null when no dialog is set.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapterKt.deviceOOBEAuthDemo(this.imgAuthTouch, dialogGetDevice);
            BindingAdapterKt.deviceOOBEAuthMessage(this.tvTitle, dialogGetDevice);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs on a state change as well as a dialog change. For example, READY passes true,
            // and a later non-READY state passes false on the next pass.
            BindingAdapterKt.loadingStyle2(this.ivLoading, authUIStatusReady);
        }
    }
}
