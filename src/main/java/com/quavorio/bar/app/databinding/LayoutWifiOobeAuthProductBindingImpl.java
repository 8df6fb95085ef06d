/*
 * Binds the auth-product layout. A title text and a demo image are fed from the dialog's device,
 * and a loading image's style follows whether the dialog's auth status LiveData holds READY.
 * Setting the dialog raises dirty bit 0x2, a change in the observed LiveData raises bit 0x1, and a
 * full invalidation sets bit 0x10. requestRebind then leads to executeBindings, which snapshots
 * and clears the bits and refreshes only the views whose mask matches. The flow and view model
 * setters only store their values and raise no bits, so they never cause a redraw here.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutWifiOobeAuthProductBindingImpl extends LayoutWifiOobeAuthProductBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutWifiOobeAuthProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: index 0 is the root ConstraintLayout, 1 the
        // title, 2 the touch image and 3 the loading image, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeAuthProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings uses for the dialog's
        // auth status LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imgAuthTouch.setTag(null);
        this.ivLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts the first binding pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone matches both masks 0x13 and 0x12 in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from a LiveData change not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id matched by none of the branches returns false, telling the caller this layout has
        // no such variable.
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

    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable maps to setDialog.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        // Only stored: no dirty bit is raised, so this call does not rebind the layout.
        this.mFlow = Flow;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAuthUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAuthUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState> DialogAuthUIStatus, int fieldId) {
        // Only field id 0 marks the binding dirty, and returning true tells the base class the
        // change needs a rebind.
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
            // Snapshot and clear under the lock, so bits raised while this pass runs are kept for
            // the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState> dialogAuthUIStatus = null;
        boolean dialogAuthUIStatusGetValueIsReady = false;
        com.quavorio.oobe.AuthUIState dialogAuthUIStatusGetValue = null;

        // 0x13 covers the dialog (0x2), the LiveData value (0x1) and a full refresh (0x10). For
        // example, a LiveData change alone gives 0x1, which matches 0x13 but not 0x12, so only the
        // loading image is refreshed.
        if ((dirtyFlags & 0x13L) != 0) {
                if (dialog != null) {
                    // read dialog.AuthUIStatus
                    dialogAuthUIStatus = dialog.getAuthUIStatus();
                }
            // Re-registers slot 0 whenever the dialog may have changed, so value changes of the
            // current dialog's LiveData come back through onFieldChange; with null, nothing is
            // observed.
            updateLiveDataRegistration(0, dialogAuthUIStatus);

            if (dialogAuthUIStatus != null) {
                // read dialog.AuthUIStatus.getValue()
                dialogAuthUIStatusGetValue = dialogAuthUIStatus.getValue();
            }

                // read (dialog.AuthUIStatus.getValue() == AuthUIState.READY)
                dialogAuthUIStatusGetValueIsReady = com.quavorio.oobe.AuthUIState.READY == dialogAuthUIStatusGetValue;
        }

        // Bit 0x1 is excluded because the device is read from the dialog, not from the auth
        // status.
        if ((dirtyFlags & 0x12L) != 0) {

                if (dialog != null) {
                    // read dialog.device
                    dialogDevice = dialog.getDevice();
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            com.quavorio.BindingAdapterKt.deviceOOBEAuthDemo(this.imgAuthTouch, dialogDevice);
            com.quavorio.BindingAdapterKt.deviceOOBEAuthMessage(this.tvTitle, dialogDevice);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Receives false when the dialog, the LiveData or its value is null, or when the value
            // is any state other than READY.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, dialogAuthUIStatusGetValueIsReady);
        }
    }
}
