/*
 * Finds the calibration tip dialog's views in the inflated tree and sends taps on the close and
 * continue buttons to the bound dialog. mDirtyFlags records pending work. setDialog sets bit 0x1
 * and invalidateAll sets bit 0x2, and executeBindings takes and clears both under the object lock.
 * Only bit 0x2 is acted on, and it attaches the two click listeners, so setting a new dialog
 * changes nothing on screen. The listeners read mDialog at click time instead. Both listeners
 * forward to _internalCallbackOnClick with source id 1 or 2.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogGroupCalibrationNegativeTipBindingImpl extends DialogGroupCalibrationNegativeTipBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings. The twelve title views take
        // slots 3 to 14, while slots 0, 1 and 2 hold the root, the close button and the continue
        // button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_title2, 4);
        sViewsWithIds.put(R.id.tv_title3, 5);
        sViewsWithIds.put(R.id.tv_title4, 6);
        sViewsWithIds.put(R.id.tv_title51, 7);
        sViewsWithIds.put(R.id.tv_title52, 8);
        sViewsWithIds.put(R.id.tv_title61, 9);
        sViewsWithIds.put(R.id.tv_title62, 10);
        sViewsWithIds.put(R.id.tv_title71, 11);
        sViewsWithIds.put(R.id.tv_title72, 12);
        sViewsWithIds.put(R.id.tv_title81, 13);
        sViewsWithIds.put(R.id.tv_title82, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.quavorio.widget.RoundCornerButton btnContinue;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public DialogGroupCalibrationNegativeTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogGroupCalibrationNegativeTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags of the views collected into bindings; setRootTag then links this binding
        // to the root view.
        this.btnClose.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnContinue = (com.quavorio.widget.RoundCornerButton) bindings[2];
        this.btnContinue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2 so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, which executeBindings ignores
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True even when only the 0x1 bit from setDialog is pending, although executeBindings
            // then changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the property id of the dialog variable, the same one setDialog notifies. Any other
        // id returns false, which tells the caller this layout has no such variable.
        if (11 == variableId) {
            setDialog((com.quavorio.multichannel.GroupCalibrationNegativeTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.multichannel.GroupCalibrationNegativeTipDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first; the view update runs later, when the requested rebind
        // reaches executeBindings.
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
            // Copying and clearing under the lock means a flag raised while the views are updated
            // triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.quavorio.multichannel.GroupCalibrationNegativeTipDialog dialog = mDialog;

        // Listeners are attached only on a full invalidation, so they stay in place when the
        // dialog changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnClose.setOnClickListener(mCallback3);
            this.btnContinue.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on btnClose arrives with sourceId 1 and calls onCloseBtnClick; a tap on
        // btnContinue arrives with 2 and calls onContinueBtnClick.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.multichannel.GroupCalibrationNegativeTipDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // Tests a local copy of mDialog, so a tap before setDialog or after
                // setDialog(null) does nothing.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog
                com.quavorio.multichannel.GroupCalibrationNegativeTipDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onContinueBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
