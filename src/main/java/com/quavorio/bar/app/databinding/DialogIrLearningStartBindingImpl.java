/*
 * Concrete binding for the IR learning start layout. It stores a single dialog variable (id 11)
 * and wires only the close icon, as source 1, to _internalCallbackOnClick, which calls
 * onCloseBtnClick on the dialog current at click time. executeBindings attaches that listener only
 * after invalidateAll, and setting the dialog alters no view.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.product.irlearn.IRLearningDialog;

public class DialogIrLearningStartBindingImpl extends DialogIrLearningStartBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header, control and hint are found by id at indices 2, 3 and 4. The root and the
        // close icon come from tags at 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.iv_control, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
    }
    // listeners
    private final View.OnClickListener mCallbackClose;

    public DialogIrLearningStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogIrLearningStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the index order: the control is
        // index 3 and the header is index 2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Only the tagged root and close icon carry tags to clear.
        this.container.setTag(null);
        this.ivClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackClose = new OnClickListener(this, 1);
        // Called after the listener exists, so the first bind attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the listener bit, and 0x1 is the dialog bit.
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
        if (11 == variableId) {
            setDialog((IRLearningDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable IRLearningDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // executeBindings never tests 0x1, so this rebind changes nothing. Example: 0x1 & 0x2
            // = 0.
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
            // Takes a snapshot and clears the flags under the lock, so changes made during binding
            // mark the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IRLearningDialog dialog = mDialog;
        // Only invalidateAll sets 0x2, so the listener is attached once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivClose.setOnClickListener(mCallbackClose);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        IRLearningDialog dialog = mDialog;

        // Only source 1 exists. Other ids, or a null dialog, do nothing.
        switch(sourceId) {
            case 1: {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onCloseBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
