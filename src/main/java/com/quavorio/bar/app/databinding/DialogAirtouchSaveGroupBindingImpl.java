/*
 * Wires the two buttons to the dialog and keeps the view model only as a stored reference. The
 * initial all-ones flags and invalidateAll set bit 0x4, which makes executeBindings attach both
 * click listeners; setDialog sets bit 0x1 and requests a rebind. Each click calls
 * _internalCallbackOnClick with its source id, and the handler reads mDialog at that moment. So
 * the dialog that is set when the click happens receives the call.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogAirtouchSaveGroupBindingImpl extends DialogAirtouchSaveGroupBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id go to slots 3 to 7 of the eight-slot bindings array; slots 0 to
        // 2 hold the root and the two buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.txt_msg, 4);
        sViewsWithIds.put(R.id.tv_label_1, 5);
        sViewsWithIds.put(R.id.tv_label_2, 6);
        sViewsWithIds.put(R.id.btm_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAirtouchSaveGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogAirtouchSaveGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has no registration to report and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.btnAccept.setTag(null);
        // Clearing the tags removes the markers mapBindings used to place these views.
        this.btnCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback540 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback539 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings checks only bit 0x4, so a full invalidate re-attaches the
                // listeners.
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
        // Accepts ids 11 and 41; any other id returns false.
        boolean variableSet = true;
        // 11: variable id of "dialog", 41: variable id of "viewModel"
        if (11 == variableId) {
            setDialog((com.quavorio.product.info.OnlineDiagnosisDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.product.info.OnlineDiagnosisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.product.info.OnlineDiagnosisDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // A rebind after this changes no view; clicks pick up the new dialog anyway, because
            // they read mDialog when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.product.info.OnlineDiagnosisViewModel ViewModel) {
        // Only stores the reference: no flag, notification or rebind follows, so nothing in this
        // binding changes when it is set.
        this.mViewModel = ViewModel;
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
            // The flags are taken and cleared together under the lock, so changes made during the
            // pass are kept for the next one.
            mDirtyFlags = 0;
        }
        com.quavorio.product.info.OnlineDiagnosisDialog dialog = mDialog;

        // Example: the first pass starts with all bits set, 0x4 is present, and both listeners are
        // attached. A later setDialog leaves only 0x1 set, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAccept.setOnClickListener(mCallback540);
            this.btnCancel.setOnClickListener(mCallback539);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback540;
    private final android.view.View.OnClickListener mCallback539;
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 2 is btnAccept's callback and calls onGrantBtnClick; case 1 is btnCancel's and
            // calls onDoNotGrantBtnClick.
            case 2: {
                // localize variables for thread safety
                com.quavorio.product.info.OnlineDiagnosisDialog dialog = mDialog;
                // With no dialog set, the click does nothing.
                if (dialog != null) {
                    dialog.onGrantBtnClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.quavorio.product.info.OnlineDiagnosisDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onDoNotGrantBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
