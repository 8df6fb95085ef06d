/*
 * Binds the loading image to the dialog's RunLoading LiveData. executeBindings reads
 * dialog.getRunLoading(), registers that LiveData as local field 0, and passes its current value
 * to loadingStyle2 for ivLoading. Changes arrive in three ways, each setting a dirty bit:
 * setDialog sets 0x2, a LiveData change reported through onFieldChange sets 0x1, and invalidateAll
 * sets 0x4. A null dialog or null LiveData leaves the value null, and that null still reaches
 * loadingStyle2.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogCustomLoadingBindingImpl extends DialogCustomLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are reached through bindings slots 0 and 1 alone, so no ID table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCustomLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the root LinearLayout and bindings[1] is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogCustomLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the RunLoading LiveData, observed as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.ivLoading.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind and falls inside executeBindings' mask of 0x7.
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
        if (11 == variableId) {
            setDialog((com.quavorio.CustomLoadingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.CustomLoadingDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is only ever registered with the RunLoading LiveData, so this cast
                // holds.
                return onChangeDialogRunLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogRunLoading(androidx.lifecycle.LiveData<java.lang.Boolean> DialogRunLoading, int fieldId) {
        // fieldId 0 means the whole value changed. Returning true lets the base class schedule a
        // rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        java.lang.Boolean dialogRunLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogRunLoading = null;
        com.quavorio.CustomLoadingDialog dialog = mDialog;

        // Any of the three bits reruns the whole chain. For example, flags of 0x1 after a LiveData
        // update cause the dialog to be read again, the registration to be refreshed, and the new
        // value to be sent to the image.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.RunLoading
                    dialogRunLoading = dialog.getRunLoading();
                }
                // Registering on each pass switches the observer to a new LiveData when the dialog
                // changes, and drops it when the result is null. LiveData changes only arrive once
                // the binding has a lifecycle owner.
                updateLiveDataRegistration(0, dialogRunLoading);


                if (dialogRunLoading != null) {
                    // read dialog.RunLoading.getValue()
                    dialogRunLoadingGetValue = dialogRunLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Also called with null when there is no dialog, no LiveData, or no value yet.
            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, dialogRunLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.RunLoading
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
