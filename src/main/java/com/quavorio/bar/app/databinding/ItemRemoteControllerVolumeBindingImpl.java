/*
 * Binds the volume row so taps on icVolumeDown and icVolumeUp send VOLUME_DOWN and VOLUME_UP to
 * the current IRemoteControllerClickListener. Both icons also get the touch listener that this
 * listener exposes. mDirtyFlags uses bit 0x1 for a listener change and bit 0x2 for a full rebind.
 * executeBindings attaches the click callbacks only on 0x2, but re-reads and reapplies the touch
 * listener when either bit is set. Clicks are routed by source id through
 * _internalCallbackOnClick, which reads mListener at tap time.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ItemRemoteControllerVolumeBindingImpl extends ItemRemoteControllerVolumeBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback284;
    @NonNull
    private final android.view.View.OnClickListener mCallback283;

    public ItemRemoteControllerVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRemoteControllerVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 of the mapped views is icVolumeDown and slot 1 is icVolumeUp, matching the
        // superclass constructor order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.icVolumeDown.setTag(null);
        this.icVolumeUp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback284 = new OnClickListener(this, 2);
        mCallback283 = new OnClickListener(this, 1);
        // runs until the first time the binding is required
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, but because the touch step tests the mask 0x3, a
                // full rebind still refreshes the touch listener.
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
        // Variable id 21 is the listener; any other id returns false.
        if (21 == variableId) {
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
            // Unlike the TV/BT row, bit 0x1 does change views here, because the touch-listener
            // step runs for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a change made after this line raises
            // a new bit and is handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;
        // listener.touchListener
        android.view.View.OnTouchListener listenerTouchListener = null;

        // After setListener alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the touch
        // listener is refreshed while the 0x2 click block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null listener, listenerTouchListener stays null and that null is what gets
            // passed to both icons below.
            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {


                listenerTouchListener = listener.getTouchListener();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Click callbacks are attached once per full rebind; they need no refresh on a
            // listener change because they look up mListener when tapped.
            this.icVolumeDown.setOnClickListener(mCallback284);
            this.icVolumeUp.setOnClickListener(mCallback283);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both icons receive the same touch-listener instance taken from the listener.
            com.quavorio.BindingAdapterKt.setOnTouchListener(this.icVolumeDown, listenerTouchListener);
            com.quavorio.BindingAdapterKt.setOnTouchListener(this.icVolumeUp, listenerTouchListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;
                // listener != null
                boolean listenerIcVolumeDownJavaLangObjectNull = false;



                listenerIcVolumeDownJavaLangObjectNull = (listener) != (null);


                if (listenerIcVolumeDownJavaLangObjectNull) {
                    // A null listener drops the tap without sending a command.
                    listener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.VOLUME_DOWN);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;
                // listener != null
                boolean listenerIcVolumeUpJavaLangObjectNull = false;



                listenerIcVolumeUpJavaLangObjectNull = (listener) != (null);


                if (listenerIcVolumeUpJavaLangObjectNull) {
                    listener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.VOLUME_UP);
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
