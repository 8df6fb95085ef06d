/*
 * Concrete binding for the BLE group failure tip layout. The constructor takes views from a
 * four-slot bindings array, clears their tags, creates two click callbacks and requests a first
 * rebind. executeBindings does only static work, attaching the callbacks when bit 0x2 is set; the
 * dialog bit 0x1 changes no view. Clicks return through _internalCallbackOnClick, which reads
 * mDialog at click time, so a dialog set later still receives clicks without new listeners.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogBleGroupFailTipBindingImpl extends DialogBleGroupFailTipBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_title needs a lookup by id. It lands in slot 3, which the private constructor
        // passes on as the title TextView.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.widget.RoundCornerButton mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback565;
    @Nullable
    private final android.view.View.OnClickListener mCallback564;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): static bindings
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public DialogBleGroupFailTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3: the root ConstraintLayout, the close ImageView, the
        // RoundCornerButton and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogBleGroupFailTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btnClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.quavorio.widget.RoundCornerButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback565 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback564 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the static-bindings bit and the only one executeBindings tests, so this
                // is what gets the listeners attached.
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
        // 11 is the dialog variable id, also passed to notifyPropertyChanged in setDialog. Other
        // ids return false.
        if (11 == variableId) {
            setDialog((com.quavorio.multichannel.ble.BLEGroupFailTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.multichannel.ble.BLEGroupFailTipDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Raises bit 0x1, which executeBindings does not test, so the rebind requested here
            // clears the flags without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.multichannel.ble.BLEGroupFailTipDialog dialog = mDialog;
        // The listeners hold no dialog reference, so replacing the dialog needs no new listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnClose.setOnClickListener(mCallback564);
            this.mboundView2.setOnClickListener(mCallback565);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.multichannel.ble.BLEGroupFailTipDialog dialog = mDialog;
                // With a null dialog the click is ignored.
                if (dialog != null) {
                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                com.quavorio.multichannel.ble.BLEGroupFailTipDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onContinueBtnClick();
                }
                break;
            }
        }
    }
}
