/*
 * Binds the disable-confirm layout to a DisableAuraCastSqConfirmDialog through two buttons.
 * btnRestore sends source id 1 to onDisableAuraCastSq, and the second button, mboundView2, sends
 * source id 2 to onCancelClick. Both listeners are created in the constructor and attached only
 * when executeBindings sees the 0x2 bit that invalidateAll sets. setDialog marks 0x1 and requests
 * a rebind, but the dialog is read only when a button is tapped, in _internalCallbackOnClick.
 * Setters and executeBindings share mDirtyFlags under synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogDisableAuracastSqConfirmBindingImpl extends DialogDisableAuracastSqConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_content is looked up by id, into slot 3. The root and both buttons, slots 0 to
        // 2, are found through their tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.tv_content, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback560;
    @Nullable
    private final android.view.View.OnClickListener mCallback559;

    public DialogDisableAuracastSqConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, btnRestore, the second button and tv_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDisableAuracastSqConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btnRestore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This button has no public field in the parent class, so it is kept here to receive the
        // cancel listener.
        this.mboundView2 = (com.galsaza.view.component.ComponentButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source ids let one callback method serve both buttons: 2 for cancel, 1 for the disable
        // action.
        mCallback560 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback559 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit; bit 0x1 is left for setDialog to set.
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
        // Only id 11 is accepted. Every other id returns false and leaves the binding unchanged.
        if (11 == variableId) {
            setDialog((com.quavorio.product.setting.DisableAuraCastSqConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.product.setting.DisableAuraCastSqConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // The requested rebind finds only 0x1 set, which executeBindings does not test, so no view
        // changes. The new dialog is used from the next tap.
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
            // Clearing inside the lock keeps any bit set by a concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        com.quavorio.product.setting.DisableAuraCastSqConfirmDialog dialog = mDialog;

        // Both listeners are set together and only on a full rebind, because the callback objects
        // never change after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRestore.setOnClickListener(mCallback559);
            this.mboundView2.setOnClickListener(mCallback560);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.product.setting.DisableAuraCastSqConfirmDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;

        // A source id other than 1 or 2 matches no case, and the tap is ignored. A tap is also
        // ignored while the dialog is null.
        switch(sourceId) {
            case 2: {
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onCancelClick();
                }
                break;
            }
            case 1: {
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onDisableAuraCastSq();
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
