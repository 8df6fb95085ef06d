/*
 * Concrete binding for the BLE new-product screen: it keeps a FrameLayout root with three included
 * sub-bindings and forwards the dialog, the view model and the view model's current flow to all
 * three. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and reapplies just the parts whose bits
 * are set. Which included layout is visible is decided from the dialog's foundNewProductUIStatus
 * value. Two LiveData observer slots, 0 for the view model's currentFlow and 1 for that status,
 * feed changes back in as dirty bits.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutBleOobeNewProductBindingImpl extends LayoutBleOobeNewProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the includes under view index 0: three layout names, their binding indices 1
        // to 3 and their layout ids, so mapBindings can create a child binding for each and put it
        // in bindings[1..3].
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ble_oobe_found_new_product", "layout_ble_oobe_connect_product", "layout_ble_oobe_connect_fail"},
            new int[] {1, 2, 3},
            new int[] {com.quavorio.bar.app.R.layout.layout_ble_oobe_found_new_product, com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_product, com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_fail});
        // No view here needs an id-only slot, so all four binding indices come from the root and
        // the includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutBleOobeFoundNewProductBinding mboundView01;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutBleOobeConnectProductBinding mboundView02;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutBleOobeConnectFailBinding mboundView03;

    public LayoutBleOobeNewProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns four entries: the root FrameLayout at index
        // 0 and the three included bindings at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeNewProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, the ids 0 and 1 later passed to
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag mapBindings used to locate this view, now that the reference is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.quavorio.bar.app.databinding.LayoutBleOobeFoundNewProductBinding) bindings[1];
        // Marks the included binding as owned by this one, so its rebind requests are routed
        // through this parent.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.quavorio.bar.app.databinding.LayoutBleOobeConnectProductBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.quavorio.bar.app.databinding.LayoutBleOobeConnectFailBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // Starts with everything marked dirty so the first pass applies all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit, and every mask tested in executeBindings includes it,
                // so one pass rebinds everything; plain assignment is enough because it covers the
                // other bits.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own dirty state and are invalidated separately;
        // requestRebind then schedules a single pass from this parent.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's bits are nonzero or if any included binding still
            // has its own pending changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variableId values come from the binding's variable id table; any id not listed here
        // returns false, telling the caller this layout has no such variable.
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.ble.BLEOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.ble.flow.IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.ble.BLEOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.oobe.ble.BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x4 marks the dialog as changed; executeBindings tests it through mask 0x26 for
            // visibility and mask 0x24 for passing the dialog down.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear that property 11 changed before the rebind is requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable com.quavorio.oobe.ble.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.ble.BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks the view model; it is part of mask 0x31, which rereads currentFlow, and
            // mask 0x30, which passes the view model down.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so the LiveData it observes follows the same
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 is
        // viewModel.currentFlow and 1 is dialog.foundNewProductUIStatus. Returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentFlow((androidx.lifecycle.LiveData<com.quavorio.oobe.ble.flow.IOOBEFlow>) object, fieldId);
            case 1 :
                return onChangeDialogFoundNewProductUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFlow(androidx.lifecycle.LiveData<com.quavorio.oobe.ble.flow.IOOBEFlow> ViewModelCurrentFlow, int fieldId) {
        // Only fieldId 0, the LiveData value as a whole, counts as a change; other ids return
        // false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogFoundNewProductUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> DialogFoundNewProductUIStatus, int fieldId) {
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
        synchronized(this) {
            // Reading and clearing the bits in one synchronized block means a setter running
            // during this pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass uses one consistent dialog and view model
        // even if a setter runs meanwhile.
        com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;
        com.quavorio.oobe.ble.BLEOOBEViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> dialogFoundNewProductUIStatus = null;
        boolean dialogFoundNewProductUIStatusGetValueFOUNDNEWPRODUCTDialogFoundNewProductUIStatusGetValueBoolean = false;
        boolean dialogFoundNewProductUIStatusGetValueCONNECTFAILDialogFoundNewProductUIStatusGetValueBoolean = false;
        boolean dialogFoundNewProductUIStatusGetValueCONNECTDialogFoundNewProductUIStatusGetValueBoolean = false;
        androidx.lifecycle.LiveData<com.quavorio.oobe.ble.flow.IOOBEFlow> viewModelCurrentFlow = null;
        com.quavorio.oobe.ble.flow.IOOBEFlow viewModelCurrentFlowGetValue = null;
        com.quavorio.oobe.FoundNewProductUIState dialogFoundNewProductUIStatusGetValue = null;

        // 0x26 = dialog (0x4) | status LiveData (0x2) | full invalidate (0x20).
        if ((dirtyFlags & 0x26L) != 0) {

                if (dialog != null) {
                    // read dialog.foundNewProductUIStatus
                    dialogFoundNewProductUIStatus = dialog.getFoundNewProductUIStatus();
                }
                // Moves slot 1 onto the current status LiveData, which may be a different object
                // or null after the dialog changed, so later status changes arrive through
                // onFieldChange with localFieldId 1.
                updateLiveDataRegistration(1, dialogFoundNewProductUIStatus);


                // A null dialog or LiveData leaves the state null, so all three comparisons below
                // are false and every included layout is hidden. For CONNECT the results are found
                // false, connect true and fail false, so only the connect layout shows.
                if (dialogFoundNewProductUIStatus != null) {
                    // read dialog.foundNewProductUIStatus.getValue()
                    dialogFoundNewProductUIStatusGetValue = dialogFoundNewProductUIStatus.getValue();
                }

                // read (dialog.foundNewProductUIStatus.getValue()) == (com.quavorio.oobe.FoundNewProductUIState.CONNECT_FAIL)
                dialogFoundNewProductUIStatusGetValueCONNECTFAILDialogFoundNewProductUIStatusGetValueBoolean = (dialogFoundNewProductUIStatusGetValue) == (com.quavorio.oobe.FoundNewProductUIState.CONNECT_FAIL);
                // read (dialog.foundNewProductUIStatus.getValue()) == (com.quavorio.oobe.FoundNewProductUIState.CONNECT)
                dialogFoundNewProductUIStatusGetValueCONNECTDialogFoundNewProductUIStatusGetValueBoolean = (dialogFoundNewProductUIStatusGetValue) == (com.quavorio.oobe.FoundNewProductUIState.CONNECT);
                // read (dialog.foundNewProductUIStatus.getValue()) == (com.quavorio.oobe.FoundNewProductUIState.FOUND_NEW_PRODUCT)
                dialogFoundNewProductUIStatusGetValueFOUNDNEWPRODUCTDialogFoundNewProductUIStatusGetValueBoolean = (dialogFoundNewProductUIStatusGetValue) == (com.quavorio.oobe.FoundNewProductUIState.FOUND_NEW_PRODUCT);
        }
        // 0x31 = viewModel (0x10) | currentFlow LiveData (0x1) | full invalidate (0x20).
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentFlow
                    viewModelCurrentFlow = viewModel.getCurrentFlow();
                }
                // Slot 0 follows whichever currentFlow LiveData the view model now exposes, so a
                // new flow value sets bit 0x1 and reruns this block.
                updateLiveDataRegistration(0, viewModelCurrentFlow);


                if (viewModelCurrentFlow != null) {
                    // read viewModel.currentFlow.getValue()
                    viewModelCurrentFlowGetValue = viewModelCurrentFlow.getValue();
                }
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // Each include receives its own flag; at most one is true because the status is
            // compared against three distinct constants.
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView01.getRoot(), dialogFoundNewProductUIStatusGetValueFOUNDNEWPRODUCTDialogFoundNewProductUIStatusGetValueBoolean);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView02.getRoot(), dialogFoundNewProductUIStatusGetValueCONNECTDialogFoundNewProductUIStatusGetValueBoolean);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView03.getRoot(), dialogFoundNewProductUIStatusGetValueCONNECTFAILDialogFoundNewProductUIStatusGetValueBoolean);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The dialog is passed down only when it changed or on a full invalidate, not on a
            // status change alone.
            this.mboundView01.setDialog(dialog);
            this.mboundView02.setDialog(dialog);
            this.mboundView03.setDialog(dialog);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each include receives the flow value read above, which is null when the view model
            // or its LiveData is null.
            this.mboundView01.setFlow(viewModelCurrentFlowGetValue);
            this.mboundView02.setFlow(viewModelCurrentFlowGetValue);
            this.mboundView03.setFlow(viewModelCurrentFlowGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView01.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
            this.mboundView03.setViewModel(viewModel);
        }
        // Runs the included bindings' pending work now, so their views reflect the values set in
        // this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.currentFlow
        0x2L: dialog.foundNewProductUIStatus
        0x4L: dialog
        0x10L: viewModel
        0x20L: null
    flag mapping end*/
}
