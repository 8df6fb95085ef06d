/*
 * Binds the found-new-product layout to a WiFiOOBEDialog: the device image and name follow the
 * dialog, and the two buttons of the double-button control forward clicks to it. setDialog sets
 * dirty bit 0x2 and requests a rebind. executeBindings reads the dialog's device and device name
 * when bit 0x2 or the full-refresh bit 0x8 is set. Both click listeners are built once in the
 * constructor with source ids 1 and 2, and _internalCallbackOnClick routes each id to whichever
 * dialog is current at click time. No observable fields are registered, so changes inside the
 * dialog do not trigger a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWifiOobeFoundNewProductBindingImpl extends LayoutWifiOobeFoundNewProductBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback201;
    @Nullable
    private final android.view.View.OnClickListener mCallback202;

    public LayoutWifiOobeFoundNewProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 views arrive as 0 root, 1 name text, 2 device image and 3 button control, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeFoundNewProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.ivDevice.setTag(null);
        this.layoutControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSpeakerName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback201 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback202 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listeners, so they are set once per
                // full invalidate and not on each setDialog.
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
        if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        // Only stores the reference: no dirty bit is set, and executeBindings does not read flow
        // or view model.
        this.mFlow = Flow;
    }
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 11 is the same id that setVariable maps to the dialog, so observers of this binding
        // learn that the dialog changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every call returns false and no field change requests a
        // rebind.
        switch (localFieldId) {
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
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        java.lang.String dialogDeviceName = null;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;

        // 0xa is a new dialog (0x2) plus a full refresh (0x8). With a null dialog, both values
        // stay null and are still pushed to the views. Example: setDialog alone gives flags 0x2,
        // so the image and name refresh but the 0x8 test below fails and the listeners stay as
        // they are.
        if ((dirtyFlags & 0xaL) != 0) {


                if (dialog != null) {
                    // read dialog.deviceName
                    dialogDeviceName = dialog.getDeviceName();
                    // read dialog.device
                    dialogDevice = dialog.getDevice();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeakerName, dialogDeviceName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners read mDialog when clicked, so they stay correct after setDialog
            // without being attached again.
            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mCallback201);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mCallback202);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // Ids other than 1 and 2 have no effect. In both cases, a click while mDialog is null is
        // ignored.
        switch(sourceId) {
            case 1: {
                // dialog
                dialog = mDialog;

                 // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {














                    dialog.onNegativeButtonClick();
                }
                break;
            }
            case 2: {
                // dialog
                dialog = mDialog;

                 // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {














                    dialog.onPositiveButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
