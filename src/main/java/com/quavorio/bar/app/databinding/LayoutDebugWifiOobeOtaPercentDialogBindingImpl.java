/*
 * Concrete binding for the debug dialog layout; it records changes in a dirty-flag bit set and, on
 * each binding pass, copies the dialog's adapter, page-change callback, progress value and the
 * dialog itself into the included percenting binding. setDialog sets 0x4, a change in the observed
 * progress LiveData sets 0x1, and invalidateAll sets 0x8. executeBindings snapshots and clears the
 * flags under the object lock, re-registers the LiveData observer, and then pushes only the values
 * whose flags are set. The included binding is invalidated, given the same lifecycle owner and
 * executed together with this one.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutDebugWifiOobeOtaPercentDialogBindingImpl extends LayoutDebugWifiOobeOtaPercentDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: slot 0 is the root ConstraintLayout, and slot 1 receives the binding
        // of the included layout_oobe_ota_percenting layout, which the constructor reads from
        // bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_oobe_ota_percenting"},
            new int[] {1},
            new int[] {com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting});
        // No other view in this layout needs an id-mapped field, so no id map is given.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDebugWifiOobeOtaPercentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of binding slots collected from the view tree, matching sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutDebugWifiOobeOtaPercentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 2 counts the observed local fields: field 0 is the progress LiveData and field 1 is
        // the included binding, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (com.quavorio.bar.app.databinding.LayoutOobeOtaPercentingBinding) bindings[1]
            );
        // Registers the included binding as a child, so its changes are reported back through
        // onFieldChange with local field 1.
        setContainedBinding(this.includeLayoutOobeOtaPercenting);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills in every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks used in executeBindings (0xd and 0xc) include 0x8, so a full
                // invalidate refreshes every value pushed into the included binding.
                mDirtyFlags = 0x8L;
        }
        includeLayoutOobeOtaPercenting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty flag or if the included binding
            // still has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLayoutOobeOtaPercenting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and it is routed to setDialog; any other id returns
        // false, so the caller knows the variable was not set here.
        if (11 == variableId) {
            setDialog((com.galsaza.app.debug.WiFiOOBEOtaPercentDebugDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.galsaza.app.debug.WiFiOOBEOtaPercentDebugDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x4 is part of both masks in executeBindings, so a new dialog refreshes the progress
            // as well as the adapter, the callback and the dialog reference.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 11 that setVariable matches.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so that its own LiveData observation follows
        // the same lifecycle.
        includeLayoutOobeOtaPercenting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeIncludeLayoutOobeOtaPercenting((com.quavorio.bar.app.databinding.LayoutOobeOtaPercentingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogProgress(androidx.lifecycle.LiveData<java.lang.Integer> DialogProgress, int fieldId) {
        // Only fieldId 0 marks the progress dirty; returning true tells the library that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLayoutOobeOtaPercenting(com.quavorio.bar.app.databinding.LayoutOobeOtaPercentingBinding IncludeLayoutOobeOtaPercenting, int fieldId) {
        // Sets 0x2, which neither mask in executeBindings tests, so this change only leads to a
        // pass that ends in executeBindingsOn for the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so changes that arrive during the
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dialogProgressGetValue = null;
        com.galsaza.app.debug.WiFiOOBEOtaPercentDebugDialog dialog = mDialog;
        com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback dialogPageChangeCallback = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogProgress = null;
        com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter dialogAdapter = null;

        // 0xd covers flags 0, 2 and 3 (progress, dialog, full invalidate). For example, after
        // setDialog alone dirtyFlags is 0x4, and 0x4 & 0xd is 4, so this branch runs.
        if ((dirtyFlags & 0xdL) != 0) {



                if (dialog != null) {
                    // read dialog.progress
                    dialogProgress = dialog.getProgress();
                }
            // Runs even when dialogProgress is null, which drops the observer of any LiveData
            // registered on an earlier pass, for example after setDialog(null).
            updateLiveDataRegistration(0, dialogProgress);


                if (dialogProgress != null) {
                    // read dialog.progress.getValue()
                    dialogProgressGetValue = dialogProgress.getValue();
                }

            // 0xc covers only flags 2 and 3. When only 0x1 is dirty, 0x1 & 0xc is 0, so the
            // adapter and callback are neither read nor pushed.
            if ((dirtyFlags & 0xcL) != 0) {

                if (dialog != null) {
                    // read dialog.getPageChangeCallback()
                    dialogPageChangeCallback = dialog.getPageChangeCallback();
                    // read dialog.getAdapter()
                    dialogAdapter = dialog.getAdapter();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeLayoutOobeOtaPercenting.setAdapter(dialogAdapter);
            this.includeLayoutOobeOtaPercenting.setDialog(dialog);
            this.includeLayoutOobeOtaPercenting.setPageChangeCallback(dialogPageChangeCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Sends null when the dialog is null, when its progress is null, or when the LiveData
            // holds no value yet.
            this.includeLayoutOobeOtaPercenting.setProgress(dialogProgressGetValue);
        }
        // Runs the included binding's pending work now, so it updates in the same pass.
        executeBindingsOn(includeLayoutOobeOtaPercenting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.progress
        flag 1 (0x2L): includeLayoutOobeOtaPercenting
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
