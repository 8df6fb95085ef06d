/*
 * Binds the BLE out-of-box dialog layout: a root constraint layout holds a frame with two included
 * sub-layouts, new-product and auth, plus a close-all button. Setting the dialog or view model ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes only the affected values into the button and both included bindings.
 * The view model's current-flow LiveData is observed in local field 0, so a new flow value re-runs
 * the visibility choice: the new-product view shows for a FoundNewProductFlow, and the auth view
 * for an AuthFlow or PartyBandAuthFlow.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBleOobeBindingImpl extends DialogBleOobeBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two layouts included inside the view at binding index 1: their layout names,
     * their slots 3 and 4 in the bindings array, and their layout resources.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_ble_oobe_new_product", "layout_ble_oobe_auth"},
            new int[] {3, 4},
            new int[] {com.quavorio.bar.app.R.layout.layout_ble_oobe_new_product,
                com.quavorio.bar.app.R.layout.layout_ble_oobe_auth});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Binding for the included new-product layout in slot 3; executeBindings drives its root's
     * visibility from the current flow.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutBleOobeNewProductBinding mboundView11;
    /**
     * Binding for the included auth layout in slot 4; it gets the same dialog, view model and flow
     * as the new-product binding.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutBleOobeAuthBinding mboundView12;
    // listeners
    private final android.view.View.OnClickListener mCallback252;

    public DialogBleOobeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 5-slot array: 0 root, 1 frame, 2 close-all
        // button, 3 and 4 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBleOobeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, used for the view model's current-flow
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            );
        this.btnCloseAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.quavorio.bar.app.databinding.LayoutBleOobeNewProductBinding) bindings[3];
        // Registers the included binding as contained in this one; the auth binding below is
        // registered the same way.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.quavorio.bar.app.databinding.LayoutBleOobeAuthBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        // listeners
        mCallback252 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet it lies inside every mask executeBindings tests (0xc,
                // 0xd, 0xa, 0x8), so this one bit makes the next pass run every block.
                mDirtyFlags = 0x8L;
        }
        // Children keep their own dirty flags, so they must be invalidated separately.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either child has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 41 match the notifyPropertyChanged calls in setDialog and setViewModel; any
        // other id returns false so the caller knows the variable is not part of this layout.
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.ble.BLEOOBEDialog) variable);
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
            // Bit 0x2 only feeds the mask 0xa block, which passes the dialog to both children; the
            // click callback reads mDialog directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.ble.BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc and 0xd, so a new view model re-reads its current flow,
            // re-registers the LiveData and goes to both children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so the LiveData they observe follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the current-flow LiveData registered in executeBindings, is
        // observed; returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentFlow((androidx.lifecycle.LiveData<com.quavorio.oobe.ble.flow.IOOBEFlow>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFlow(androidx.lifecycle.LiveData<com.quavorio.oobe.ble.flow.IOOBEFlow> ViewModelCurrentFlow, int fieldId) {
        // Bit 0x1 re-runs only the flow-dependent work under mask 0xd, not the view-model or
        // dialog blocks.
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
            // Copying and clearing in one locked step means a setter racing this pass sets fresh
            // bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;
        com.quavorio.oobe.ble.BLEOOBEViewModel viewModel = mViewModel;
        boolean currentFlowIsPartyBandAuthFlow = false;
        boolean currentFlowIsFoundNewProductFlow = false;
        boolean currentFlowIsAuthFlow = false;
        boolean authViewVisible = false;
        int btnCloseAllVisibility = 0;
        androidx.lifecycle.LiveData<com.quavorio.oobe.ble.flow.IOOBEFlow> viewModelCurrentFlow = null;
        com.quavorio.oobe.ble.flow.IOOBEFlow viewModelCurrentFlowGetValue = null;

        if ((dirtyFlags & 0xcL) != 0) {
            dirtyFlags |= 0x10L;
        }
        // Mask 0xd is 0x1|0x4|0x8; after only setViewModel the flags are 0x4, and 0x4 & 0xd is
        // 0x4, so the flow is re-read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentFlow
                    viewModelCurrentFlow = viewModel.getCurrentFlow();
                }
                // Registering slot 0 moves the observer to the current LiveData, or clears it when
                // the view model or its LiveData is null, so an old flow no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, viewModelCurrentFlow);


                if (viewModelCurrentFlow != null) {
                    // read viewModel.currentFlow.getValue()
                    viewModelCurrentFlowGetValue = viewModelCurrentFlow.getValue();
                }

            // instanceof is false on null, so with no view model or no flow value both included
            // views end up hidden.
            currentFlowIsAuthFlow = viewModelCurrentFlowGetValue instanceof com.quavorio.oobe.ble.flow.AuthFlow;
            currentFlowIsFoundNewProductFlow = viewModelCurrentFlowGetValue instanceof com.quavorio.oobe.ble.flow.FoundNewProductFlow;
            // Sets 0x80 for an AuthFlow and 0x40 otherwise; these high bits live only in the local
            // copy, never in mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(currentFlowIsAuthFlow) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
            // the PartyBandAuthFlow check is only needed when the flow is not an AuthFlow
            if ((dirtyFlags & 0x40L)  != 0) {
            currentFlowIsPartyBandAuthFlow = viewModelCurrentFlowGetValue instanceof com.quavorio.oobe.ble.flow.PartyBandAuthFlow;
        }

        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCloseAllFlag
                    viewModel.getShowCloseAllFlag();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= 0x100L;

                // the close-all button is always hidden
                btnCloseAllVisibility = android.view.View.GONE;
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Example: a PartyBandAuthFlow is not an AuthFlow, so 0x40 was set, the
                // PartyBandAuthFlow test gave true, and authViewVisible is true; a
                // FoundNewProductFlow makes both tests false.
                authViewVisible = currentFlowIsAuthFlow ? true : currentFlowIsPartyBandAuthFlow;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on full invalidation, since mCallback252 is a fixed object.
            this.btnCloseAll.setOnClickListener(mCallback252);
        }
        // Runs on a new view model or full invalidation (mask 0xc); both children receive the same
        // view model.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnCloseAll.setVisibility(btnCloseAllVisibility);

                this.mboundView11.setViewModel(viewModel);
                this.mboundView12.setViewModel(viewModel);
        }
        // Mask 0xa is a new dialog or full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                this.mboundView11.setDialog(dialog);
                this.mboundView12.setDialog(dialog);
        }
        // Both children get the same flow value, and isVisible on each root picks which one shows;
        // both stay hidden when the flow matches neither type.
        if ((dirtyFlags & 0xdL) != 0) {

                this.mboundView11.setFlow(viewModelCurrentFlowGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView11.getRoot(), currentFlowIsFoundNewProductFlow);
                this.mboundView12.setFlow(viewModelCurrentFlowGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView12.getRoot(), authViewVisible);
        }
        // Applies the values just pushed into each child within this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.oobe.ble.BLEOOBEDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // With no dialog set the click is ignored; sourceId is not checked because id 1 is the
        // only callback this binding creates.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {









            dialog.onDebugCloseAllClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentFlow
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
