/*
 * Binds the network-setup loading layout to the Wi-Fi setup dialog. The dialog's isPageInLoading
 * LiveData drives the loading image, its setupWiFiLoadingText LiveData drives the title, and its
 * device picks the device image. Setting the dialog, or a change in either LiveData, sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings then snapshots the bits and updates only the
 * matching views. Bits: 0x1 loading, 0x2 text, 0x4 dialog, 0x20 full rebind. The flow and the view
 * model are stored but drive nothing here.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavorio.discover.bean.OneDevice;

public class LayoutOobeSetNetworkBindingImpl extends LayoutOobeSetNetworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id-only slot, so all four views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutOobeSetNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the title, 2 the device image and 3 the loading image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSetNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots: 0 for isPageInLoading and 1 for setupWiFiLoadingText.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.ivDevice.setTag(null);
        this.ivLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask used by executeBindings, so the next pass re-reads
                // everything.
                mDirtyFlags = 0x20L;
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
        // variable ids: 11 = dialog, 17 = flow, 41 = viewModel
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
            // 0x4 is in masks 0x24, 0x25 and 0x26, so a new dialog refreshes all three views and
            // moves both observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        // Neither the flow nor the view model sets a dirty bit or requests a rebind, and this
        // layout's bindings never read them.
        this.mFlow = Flow;
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots given to updateLiveDataRegistration below; a true result
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogIsPageInLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogSetupWiFiLoadingText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogIsPageInLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Dialog_isPageInLoading, int fieldId) {
        // Only field id 0, the signal a LiveData observer sends, marks the loading bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogSetupWiFiLoadingText(androidx.lifecycle.LiveData<java.lang.String> Dialog_setupWiFiLoadingText, int fieldId) {
        // 0x2 matches only mask 0x26, so only the title is refreshed.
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
            // The bits are taken and cleared under the lock, so changes made during the pass queue
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OneDevice dialogDevice = null;
        java.lang.String dialogSetupWiFiLoadingTextGetValue = null;
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        java.lang.Boolean dialogIsPageInLoadingGetValue = null;
        LiveData<Boolean> dialogIsPageInLoadingLiveData = null;
        LiveData<String> dialogSetupWiFiLoadingTextLiveData = null;

        // 0x27 covers the full, dialog and both LiveData bits. Example: dirty 0x2 matches 0x26
        // only, so only the title text is re-read and set.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {
                if (dialog != null) {
                    // read dialog.isPageInLoading
                    dialogIsPageInLoadingLiveData = dialog.isPageInLoading();
                }
                // This call is made even with a null dialog, so slot 0 drops any observer left on
                // a previous dialog's LiveData.
                updateLiveDataRegistration(0, dialogIsPageInLoadingLiveData);


                if ((dirtyFlags & 0x25L) != 0) {
                    if(dialogIsPageInLoadingLiveData != null) {
                        // read dialog.isPageInLoading.getValue()
                        dialogIsPageInLoadingGetValue = dialogIsPageInLoadingLiveData.getValue();
                    }
                }
            }
            // The device is not observed; it changes on screen only after a full bind or a new
            // dialog.
            if ((dirtyFlags & 0x24L) != 0) {

                if (dialog != null) {
                    // read dialog.getDevice()
                    dialogDevice = dialog.getDevice();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {


                if (dialog != null) {
                    // read dialog.setupWiFiLoadingText
                    dialogSetupWiFiLoadingTextLiveData = dialog.getSetupWiFiLoadingText();
                }
                updateLiveDataRegistration(1, dialogSetupWiFiLoadingTextLiveData);


                if ((dirtyFlags & 0x26L) != 0) {
                    if(dialogSetupWiFiLoadingTextLiveData != null) {
                        // read dialog.setupWiFiLoadingText.getValue()
                        dialogSetupWiFiLoadingTextGetValue = dialogSetupWiFiLoadingTextLiveData.getValue();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogDevice);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The raw Boolean goes to loadingStyle2 unconverted, so it is null when there is no
            // dialog or no value.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, dialogIsPageInLoadingGetValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dialogSetupWiFiLoadingTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
