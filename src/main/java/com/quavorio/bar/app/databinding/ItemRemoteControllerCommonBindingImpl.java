/*
 * Shows one image on a remote control button and, when the root is tapped, sends the bound command
 * to the bound listener. The setters for drawableRes, listener and command OR bits 0x1, 0x2 and
 * 0x4 into mDirtyFlags. executeBindings redraws the image only for the drawable bit or a full
 * refresh (0x8), and attaches the root click callback only on a full refresh. Listener and command
 * are read at tap time, so changing them needs no view work.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRemoteControllerCommonBindingImpl extends ItemRemoteControllerCommonBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback465;

    public ItemRemoteControllerCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the ImageView that shows drawableRes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRemoteControllerCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback465 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Leaves only the full-refresh bit, which passes both masks in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // drawableRes
        if (14 == variableId) {
            // The (int) cast unboxes an Integer. A null value throws NullPointerException, and a
            // non-Integer throws ClassCastException.
            setDrawableRes((int) variable);
        }
        // listener
        else if (21 == variableId) {
            setListener((com.quavorio.control.controller.IRemoteControllerClickListener) variable);
        }
        // command
        else if (6 == variableId) {
            setCommand((com.quavorio.control.controller.EnumRemoteControllerCmd) variable);
        }
        else {
            // Any id other than 14, 21 or 6 is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDrawableRes(int DrawableRes) {
        this.mDrawableRes = DrawableRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setListener(@Nullable com.quavorio.control.controller.IRemoteControllerClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener and command bits match no mask in executeBindings; they only mark the
            // binding pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setCommand(@Nullable com.quavorio.control.controller.EnumRemoteControllerCmd Command) {
        this.mCommand = Command;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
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
            // Copy and clear happen under the lock, so a setter that runs during the pass starts
            // another rebind.
            mDirtyFlags = 0;
        }
        int drawableRes = mDrawableRes;
        com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;
        com.quavorio.control.controller.EnumRemoteControllerCmd command = mCommand;

        // 0x9 is the drawable bit 0x1 plus the full-refresh bit 0x8. Example: setDrawableRes alone
        // gives 0x1, and 0x1 & 0x9 = 0x1, so setImgRes runs; 0x1 & 0x8 = 0, so the callback is not
        // reattached. setCommand alone gives 0x4, which matches neither mask.
        if ((dirtyFlags & 0x9L) != 0) {

            // Before any setDrawableRes call, drawableRes is 0, and a full refresh passes that 0.
            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView1, drawableRes);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The same mCallback465, with source id 1, serves every tap.
            this.mboundView0.setOnClickListener(mCallback465);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.quavorio.control.controller.IRemoteControllerClickListener listener = mListener;
                // command
                com.quavorio.control.controller.EnumRemoteControllerCmd command = mCommand;


                // Listener and command are copied before the check. The command may be null and is
                // passed as it stands, and with no listener the tap is ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onClick(command);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawableRes
        flag 1 (0x2L): listener
        flag 2 (0x4L): command
        flag 3 (0x8L): null
    flag mapping end*/
}
