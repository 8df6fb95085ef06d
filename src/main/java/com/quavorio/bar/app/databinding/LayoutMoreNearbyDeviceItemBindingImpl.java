/*
 * Implements the nearby-device row binding. Changes to the device update the detail text and image
 * through binding adapters, and a click on the row root passes the current device to the dialog.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under a lock and runs only the blocks whose bits are set. The dialog is never
 * used in view updates and is only read at click time, so changing it affects the next click
 * without any view refresh.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutMoreNearbyDeviceItemBindingImpl extends LayoutMoreNearbyDeviceItemBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so the three views are located through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    
    private final android.view.View.OnClickListener mCallback;

    public LayoutMoreNearbyDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: 0 is the root ConstraintLayout, 1 the ImageView and 2
        // the TextView. Note that the super call passes index 2 first, as the detail text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMoreNearbyDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.layoutDeviceDetail.setTag(null);
        this.layoutDeviceImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback exists so that the first binding pass can attach it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone refreshes everything: 0x4 & 0x6 = 0x4 runs the device adapters
                // even while the device is still null, and 0x4 & 0x4 attaches the listener.
                mDirtyFlags = 0x4L;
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
        // Variable id 11 is the dialog and 10 is the device; any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.BaseDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // No test in executeBindings includes 0x1, so a dialog change rebinds no view; only
            // the click handler reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDevice(@Nullable com.quavorio.discover.bean.BaseDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x2 is tested through the 0x6 mask, which reruns both device adapters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 there are no cases, and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass
            // instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // dialog
        com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog dialog = mDialog;
        // device
        com.quavorio.discover.bean.BaseDevice device = mDevice;

        // 0x6 combines the device bit 0x2 and the full-refresh bit 0x4. The device is passed to
        // the adapters as is, including null.
        if ((dirtyFlags & 0x6L) != 0) {

                    // deviceName(TextView, BaseDevice)
                    com.quavorio.BindingAdapterKt.deviceName(this.layoutDeviceDetail, device);
                    // auraCastDeviceImgForce(ImageView, BaseDevice)
                    com.quavorio.BindingAdapterKt.auraCastDeviceImgForce(this.layoutDeviceImg, device);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback is fixed for the life of the binding, so it is attached only on a full
            // invalidation.
            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog dialog = mDialog;
        // device
        com.quavorio.discover.bean.BaseDevice device = mDevice;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        dialogJavaLangObjectNull = (dialog) != (null);
        // Clicks are ignored until a dialog is set; the device is passed even if it is null.
        if (dialogJavaLangObjectNull) {




            // sourceId is not checked because the only callback was created with id 1.
            dialog.onDeviceSelected(device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): device
        flag 2 (0x4L): null
    flag mapping end*/
}
