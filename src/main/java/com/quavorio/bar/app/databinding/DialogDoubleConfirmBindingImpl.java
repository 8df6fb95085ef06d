/*
 * Binds a two-button confirmation layout to a DoubleConfirmDialog. The constructor maps the views
 * into an array, builds click listeners with source ids 1 and 2, and marks the binding dirty. The
 * first executeBindings pass puts those listeners on btnStay and btnExit. Each click comes back
 * through _internalCallbackOnClick, which reads the current mDialog and calls its stay or exit
 * handler. setDialog therefore only stores the dialog and sets a dirty bit. mDirtyFlags is the
 * shared state, and every access to it synchronizes on the binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogDoubleConfirmBindingImpl extends DialogDoubleConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings builds a four-slot array, and this entry places tv_title by id into slot 3.
        // The constructor reads slots 0 to 2 for the root and the two buttons.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback522;
    @Nullable
    private final android.view.View.OnClickListener mCallback521;

    public DialogDoubleConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDoubleConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once the views are mapped into the bindings array.
        this.btnExit.setTag(null);
        this.btnStay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback522 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback521 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field value with 0x2, so the first binding pass attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so a pending 0x1 from setDialog is dropped; that
                // changes nothing, because executeBindings only tests 0x2.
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
        // Only variable id 11 is accepted, the same id setDialog passes to notifyPropertyChanged.
        // Any other id returns false and leaves the binding unchanged, and a value of another type
        // for id 11 throws ClassCastException at the cast.
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.DoubleConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.DoubleConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 triggers no work in executeBindings, so the listeners are not reattached.
            // They need not be, because the click handlers read mDialog when the click happens.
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
        // Flags are copied and cleared in one locked step, so a flag raised while binding runs is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.DoubleConfirmDialog dialog = mDialog;
        // Example: after construction the copied flags are 0x2, so both buttons get their
        // listeners. A pass that follows only a setDialog sees 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnExit.setOnClickListener(mCallback522);
            this.btnStay.setOnClickListener(mCallback521);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.DoubleConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // A click before any dialog is set, or after it is set to null, does nothing.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onExitClick();
                }
                break;
            }
            // Id 1 belongs to the listener on btnStay; under the same null guard it calls
            // onStayClick.
            case 1: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.DoubleConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onStayClick();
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
