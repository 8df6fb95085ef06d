/*
 * Binds the group calibration failure tip layout to a GroupCalibrationFailTipDialog, handling only
 * clicks. The constructor fills four view slots, clears their tags, makes click callbacks with
 * source ids 1 and 2, and calls invalidateAll. A full rebind (bit 0x2) attaches callback 1 to the
 * close icon and callback 2 to the round-corner button. _internalCallbackOnClick forwards them to
 * onCloseBtnClick and onContinueBtnClick on the dialog present at click time, and ignores them
 * while it is null.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.multichannel.GroupCalibrationFailTipDialog;
import com.quavorio.widget.RoundCornerButton;

public class DialogGroupCalibrationFailTipBindingImpl extends DialogGroupCalibrationFailTipBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RoundCornerButton mboundView2;
    @Nullable
    private final View.OnClickListener mCallback518;
    @Nullable
    private final View.OnClickListener mCallback517;
    /**
     * Bit 0x1 marks a new dialog and bit 0x2 marks a full rebind; invalidateAll in the constructor
     * replaces the starting all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the title has an id without expressions; it takes slot 3, which the constructor
        // passes as tvTitle.
        sViewsWithIds.put(R.id.tv_title, 3);
    }


    public DialogGroupCalibrationFailTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 close icon, 2 continue button, 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogGroupCalibrationFailTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed.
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
        mCallback518 = new OnClickListener(this, 2);
        mCallback517 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment clears any pending 0x1; only 0x2 matters to executeBindings here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only one accepted, matching notifyPropertyChanged; other ids return false.
        if (11 == variableId) {
            setDialog((GroupCalibrationFailTipDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable GroupCalibrationFailTipDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // executeBindings does not test this bit, since the click handlers read mDialog when a
            // click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock keeps a concurrent setDialog from being
            // lost between the read and the reset.
            mDirtyFlags = 0;
        }
        GroupCalibrationFailTipDialog Dialog = mDialog;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnClose.setOnClickListener(mCallback517);
            // Listeners are attached only on a full rebind; after that, a new dialog is picked up
            // through mDialog alone.
            this.mboundView2.setOnClickListener(mCallback518);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A local copy of mDialog keeps the null check and the call on the same object.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // Dialog
                GroupCalibrationFailTipDialog Dialog = mDialog;
                // Dialog != null
                boolean DialogJavaLangObjectNull = false;

                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {


                    Dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Dialog
                GroupCalibrationFailTipDialog Dialog = mDialog;
                // Dialog != null
                boolean DialogJavaLangObjectNull = false;

                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {


                    Dialog.onContinueBtnClick();
                }
                break;
            }
        }
    }

}
