/*
 * Connects a confirm dialog layout with two buttons to a dialog object. The constructor maps the
 * views once, creates two click listeners with source ids 1 and 2, and schedules a first bind.
 * Each click is forwarded to the dialog's restore or cancel handler. A dirty-flag long, guarded by
 * synchronizing on this binding, records what changed: setDialog and invalidateAll set bits and
 * request a rebind, and executeBindings later clears them and attaches the listeners. Clicks read
 * mDialog at click time, so a dialog replaced later is used without waiting for a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogRestoreFactoryConfirmBindingImpl extends DialogRestoreFactoryConfirmBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the content text view is found by id, and it fills slot 3 of the bindings array;
        // slots 0 to 2 hold the root and the two buttons.
        sViewsWithIds.put(R.id.tv_content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView2;
    // runtime
    @Nullable
    private final android.view.View.OnClickListener mCallback238;
    @Nullable
    private final android.view.View.OnClickListener mCallback239;

    public DialogRestoreFactoryConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array and matches slots 0 to 3, which the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogRestoreFactoryConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btnRestore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.galsaza.view.component.ComponentButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback238 = new OnClickListener(this, 1);
        mCallback239 = new OnClickListener(this, 2);
        // Sets bit 0x2, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending dialog bit 0x1 is dropped; that costs
                // nothing here because executeBindings only acts on 0x2.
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
        // 11 is the id for the dialog variable; any other id returns false so the caller knows
        // this layout has no such variable.
        if (11 == variableId) {
            setDialog((com.quavorio.product.setting.RestoreFactoryConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.product.setting.RestoreFactoryConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 marks the dialog as changed, but executeBindings does view work only for bit
            // 0x2, so a new dialog alone changes no views.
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
        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // marks its change for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.setting.RestoreFactoryConfirmDialog dialog = mDialog;
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 is dirty, that is on the first bind or after invalidateAll;
            // flags of 0x1 from setDialog skip this block.
            this.btnRestore.setOnClickListener(mCallback238);
            this.mboundView2.setOnClickListener(mCallback239);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.product.setting.RestoreFactoryConfirmDialog dialog = mDialog;



                // A null dialog makes the click do nothing instead of throwing.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onRestoreClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.product.setting.RestoreFactoryConfirmDialog dialog = mDialog;



                // As with the restore click, a null dialog turns the cancel click into a no-op.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onCancelClick();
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
