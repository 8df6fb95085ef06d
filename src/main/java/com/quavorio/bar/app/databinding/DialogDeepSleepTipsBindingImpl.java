/*
 * Binds a tips dialog layout to a SingleButtonTipsDialog so that tapping btnCancel calls the
 * dialog's onCloseBtnClick. The constructor maps the inflated views into six slots and creates the
 * click listener. It then calls invalidateAll, so the first executeBindings attaches the listener.
 * mDirtyFlags, guarded by synchronized(this), is the shared state: setters and invalidateAll set
 * bits, and executeBindings takes them and clears them. No view content depends on the dialog,
 * because the click handler reads mDialog only when a tap happens.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogDeepSleepTipsBindingImpl extends DialogDeepSleepTipsBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding expression are found by id and placed at these slot numbers in
        // the array that mapBindings returns. The root and btnCancel, slots 0 and 1, are reached
        // through their tags, which the constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.txt_msg, 3);
        sViewsWithIds.put(R.id.tv_label_1, 4);
        sViewsWithIds.put(R.id.btm_layout, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public DialogDeepSleepTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count: the root, btnCancel and the four ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogDeepSleepTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        // The casts follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.btnCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id used, so _internalCallbackOnClick does not need to check
        // sourceId.
        mCallback8 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit, which is the bit executeBindings tests before attaching
                // the click listener.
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
        // Ids 11 and 10 go to setDialog and setDevice. Any other id returns false, telling the
        // caller that the variable does not belong to this layout.
        if (11 == variableId) {
            setDialog((com.quavorio.product.deep.sleep.SingleButtonTipsDialog) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.OneDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.product.deep.sleep.SingleButtonTipsDialog Dialog) {
        // Sets bit 0x1, notifies and requests a rebind. Since executeBindings acts only on 0x4,
        // that rebind changes no view; later taps pick up the new dialog by reading mDialog.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setDevice(@Nullable com.quavorio.discover.bean.OneDevice Device) {
        // Stores the value only: no dirty bit is set and no rebind is requested, and no binding in
        // this class reads mDevice.
        this.mDevice = Device;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means that a setter running during this pass
            // leaves a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.quavorio.product.deep.sleep.SingleButtonTipsDialog dialog = mDialog;

        // Example: after setDialog alone the flags are 0x1, 0x1 & 0x4 is 0, and the listener is
        // not set again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnCancel.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // Reading mDialog once into a local keeps the null check and the call on the same object
        // even if setDialog runs meanwhile. A null dialog makes the tap do nothing.
        com.quavorio.product.deep.sleep.SingleButtonTipsDialog dialog = mDialog;

        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
            dialog.onCloseBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
