/*
 * Binds a two-icon remote-control row so that taps on icBt and icTv reach an
 * IRemoteControllerClickListener as the BT and TV commands. The constructor maps three views from
 * the root and creates two OnClickListener callbacks with source ids 2 and 1. It then calls
 * invalidateAll so the first executeBindings pass attaches those callbacks. Dirty state lives in
 * mDirtyFlags under the object's monitor: bit 0x1 marks a new listener and bit 0x2 marks a full
 * rebind. Clicks go through _internalCallbackOnClick, which reads mListener at click time, so a
 * replaced listener takes effect without reattaching any click handler.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ItemRemoteControllerTvBtBindingImpl extends ItemRemoteControllerTvBtBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback440;
    @NonNull
    private final android.view.View.OnClickListener mCallback439;

    public ItemRemoteControllerTvBtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRemoteControllerTvBtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can always return false. Slot 2 of the mapped views is icBt and slot 1 is
        // icTv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so the views carry no binding
        // tag afterwards.
        this.icBt.setTag(null);
        this.icTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback440 = new OnClickListener(this, 2);
        mCallback439 = new OnClickListener(this, 1);
        // runs until the first time the binding is required
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-rebind bit remains; any pending 0x1 is
                // dropped, which costs nothing here because executeBindings never reads 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 alone, even though executeBindings would change no
            // view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the listener variable id; any other id returns false so the caller knows this
        // layout has no such variable.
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
            // Bit 0x1 alone changes no view in executeBindings; the new listener is still used
            // because the click callbacks read mListener when a tap happens.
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
            // The flags are copied and cleared inside the lock, so a setListener racing after this
            // point sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.quavorio.control.controller.IRemoteControllerClickListener Listener = mListener;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind (bit 0x2), which after construction is the first pass;
            // the handlers stay attached because later listener changes set only 0x1.
            this.icBt.setOnClickListener(mCallback440);
            this.icTv.setOnClickListener(mCallback439);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback at construction: 2 for icBt, 1 for icTv.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;
                // listener != null
                boolean listenerIcBtJavaLangObjectNull = false;



                // With no listener set, the tap is dropped silently.
                listenerIcBtJavaLangObjectNull = (listener) != (null);


                if (listenerIcBtJavaLangObjectNull) {
                    listener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.BT);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;
                // listener != null
                boolean listenerIcTvJavaLangObjectNull = false;



                listenerIcTvJavaLangObjectNull = (listener) != (null);


                if (listenerIcTvJavaLangObjectNull) {
                    // icTv taps send TV, mirroring the BT branch above.
                    listener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.TV);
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
