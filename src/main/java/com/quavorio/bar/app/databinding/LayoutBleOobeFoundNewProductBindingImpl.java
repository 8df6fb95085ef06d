/*
 * Implements the found-new-product binding: it maps four tagged views, fills the device image and
 * name text from the dialog, and wires the two buttons of the double button control to the
 * dialog's click handlers. setDialog sets a dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits and reads the device name and device from the dialog when the
 * dialog bit or the full-rebind bit is set. It attaches the listeners only on a full pass. Clicks
 * come back through _internalCallbackOnClick, which reads mDialog at click time.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutBleOobeFoundNewProductBindingImpl extends LayoutBleOobeFoundNewProductBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view has a binding tag, so no views are looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback621;
    private final android.view.View.OnClickListener mCallback620;

    public LayoutBleOobeFoundNewProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 tvSpeakerName, 2 ivDevice, 3 layoutControl.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeFoundNewProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No tracked local fields: the dialog is read directly, not observed.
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
        mCallback621 = new OnClickListener(this, 2);
        mCallback620 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value with the full bit 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is also part of mask 0xa, so a full pass fills the image and text and
                // attaches both listeners.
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
        // Ids are 17 flow, 11 dialog and 41 viewModel; other ids return false and change nothing.
        if (17 == variableId) {
            setFlow((com.quavorio.oobe.ble.flow.IOOBEFlow) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.oobe.ble.BLEOOBEDialog) variable);
        }
        else if (41 != variableId) {
            variableSet = false;
        } else {
            setViewModel((com.quavorio.oobe.ble.BLEOOBEViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Only stores the flow: it sets no dirty bit, sends no notification and requests no rebind.
     */
    public void setFlow(@Nullable com.quavorio.oobe.ble.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
    }
    /**
     * Bit 0x2 falls within mask 0xa, so the next pass reloads the name and image for the new
     * dialog.
     */
    public void setDialog(@Nullable com.quavorio.oobe.ble.BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.ble.BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so setters running during the pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogDeviceName = null;
        com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;
        com.quavorio.discover.bean.BaseDevice dialogGetDevice = null;

        // Mask 0xa is dialog bit 0x2 | full bit 0x8. Example: setDialog(null) leaves dirtyFlags at
        // 0x2, and 0x2 & 0xa = 0x2, so both values stay null. The next block then sets null text
        // and passes a null device.
        if ((dirtyFlags & 0xaL) != 0) {



                if (dialog != null) {
                    // read dialog.deviceName
                    dialogDeviceName = dialog.getDeviceName();
                    // read dialog.device
                    dialogGetDevice = dialog.getDevice();
                }
        }
        // Uses the same mask as the reads above; reading and writing are split into two blocks but
        // always run together.
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogGetDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeakerName, dialogDeviceName);
        }
        // The listener objects never change, so they are attached only on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {

            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, (android.view.View.OnClickListener)mCallback620);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, (android.view.View.OnClickListener)mCallback621);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Negative button: forwards to dialog.onNegativeButtonClick. With no dialog set, the
            // click is dropped.
            case 1: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onNegativeButtonClick();
                }
                break;
            }
            // Positive button: forwards to dialog.onPositiveButtonClick, and is likewise skipped
            // when mDialog is null.
            case 2: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;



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
    /* flag mapping
        flag 0 (0x1L): flow
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
