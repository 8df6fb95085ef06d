/*
 * Connects taps on the BT and HDMI images of a remote control row to an
 * IRemoteControllerClickListener, sending EnumRemoteControllerCmd.BT or HDMI. Each image gets its
 * own click callback with a source id, 1 for BT and 2 for HDMI, and _internalCallbackOnClick
 * switches on that id. Bit 0x1 of mDirtyFlags marks a new listener and 0x2 a full refresh. Only
 * the full refresh attaches the callbacks. The listener is read at tap time, so changing it needs
 * no view update.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRemoteControllerBtHdmiBindingImpl extends ItemRemoteControllerBtHdmiBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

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
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback554;
    @NonNull
    private final android.view.View.OnClickListener mCallback553;

    public ItemRemoteControllerBtHdmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots. Slot 0 is the root ConstraintLayout; slots 1 and 2 go to
        // the base constructor as icBt and icHdmi.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRemoteControllerBtHdmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.icBt.setTag(null);
        this.icHdmi.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback554 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Carries source id 1; with the id-2 callback above, these are the two cases handled in
        // _internalCallbackOnClick.
        mCallback553 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so only the full-refresh bit remains, which is all
                // executeBindings needs to attach both callbacks.
                mDirtyFlags = 0x2L;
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
        // listener
        if (21 == variableId) {
            // Any other id returns false below.
            setListener((com.quavorio.control.controller.IRemoteControllerClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.quavorio.control.controller.IRemoteControllerClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // This bit is never tested in executeBindings. It only makes hasPendingBindings report
            // true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;

        // Example: after setListener alone, dirtyFlags is 0x1 and 0x1 & 0x2 = 0, so no view is
        // touched. After invalidateAll it is 0x2, and both images get their callbacks.
        if ((dirtyFlags & 0x2L) != 0) {

            this.icBt.setOnClickListener(mCallback553);
            this.icHdmi.setOnClickListener(mCallback554);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener that fired: 2 for the HDMI image and 1
        // for the BT image.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener.onClick(HDMI)
                com.quavorio.control.controller.EnumRemoteControllerCmd listenerOnClickHdmi = com.quavorio.control.controller.EnumRemoteControllerCmd.HDMI;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;


                // mListener is copied to a local before the null check, so the check and the call
                // use the same reference even if setListener runs meanwhile. With no listener the
                // tap is ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(listenerOnClickHdmi);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener.onClick(BT)
                com.quavorio.control.controller.EnumRemoteControllerCmd listenerOnClickBt = com.quavorio.control.controller.EnumRemoteControllerCmd.BT;
                // listener
                com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;


                // Same pattern as the HDMI case, sending BT.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(listenerOnClickBt);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
