/*
 * Connects the unpair dialog layout to an UnpairBtDialog: the negative and positive buttons of the
 * control component call onExit and onOpenUNPair. Both click listeners are built once in the
 * constructor with source ids 1 and 2. executeBindings attaches them only when bit 0x2, which
 * invalidateAll sets, is dirty. Each click goes through _internalCallbackOnClick, which reads the
 * current dialog at click time, so replacing the dialog needs no new listeners.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutUnpairBtDialogBindingImpl extends LayoutUnpairBtDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views in slots 2 and 3 only have ids; slots 0 and 1 hold the tagged root and control
        // views.
        sViewsWithIds.put(R.id.tv_speaker_name, 2);
        sViewsWithIds.put(R.id.iv_device, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback369;
    @Nullable
    private final android.view.View.OnClickListener mCallback370;

    public LayoutUnpairBtDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutUnpairBtDialogBindingImpl(java.lang.Object bindingComponent, View root, java.lang.Object[] bindings) {
        // Zero observed fields: nothing here watches LiveData, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback369 = new OnClickListener(this, 1);
        mCallback370 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so only a full invalidation attaches
                // the listeners.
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
        // 11 is the dialog variable id, the same id that setDialog passes to
        // notifyPropertyChanged.
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.UnpairBtDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.oobe.UnpairBtDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // executeBindings does not test bit 0x1; the listeners read mDialog at click time, so
            // a new dialog takes effect without reattaching them.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.UnpairBtDialog dialog = mDialog;

        // Example: after construction dirtyFlags is 0x2, so both listeners are set; a later
        // setDialog leaves 0x1, and 0x1 & 0x2 is 0, so nothing is set again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mCallback369);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mCallback370);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only sourceId picks the action; the clicked view argument is ignored.
        switch(sourceId) {
            case 1: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.oobe.UnpairBtDialog dialog = mDialog;



                // With no dialog bound, a click does nothing instead of throwing.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onExit();
                }
                break;
            }
            case 2: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.oobe.UnpairBtDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onOpenUNPair();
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
