/*
 * Shows one of four included authentication pages inside a FrameLayout, chosen by the AuthUIState
 * in the dialog's auth-status LiveData, and passes the dialog, the view model and the view model's
 * current flow to all four pages. Setters and LiveData callbacks record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected values and pushes them to the child bindings. The two LiveData sources are
 * registered as local fields 0 and 1, so onFieldChange can map a change back to its bit.
 * Invalidation, pending-binding checks and the lifecycle owner are passed down to every child.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public class LayoutWifiOobeAuthBindingImpl extends LayoutWifiOobeAuthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 means these layouts are included inside the root view. They fill slots 1 to 4 of
        // the bindings array: slot 1 is the product page, 2 success, 3 unpair and 4 fail. The
        // constructor's casts rely on this order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_wifi_oobe_auth_product", "layout_wifi_oobe_auth_success", "layout_wifi_oobe_unpair", "layout_wifi_oobe_auth_fail"},
            new int[] {1, 2, 3, 4},
            new int[] {com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_product,
                com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_success,
                com.quavorio.bar.app.R.layout.layout_wifi_oobe_unpair,
                com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_fail});
        // No views need id lookups, so only the root and the four included bindings are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @Nullable
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeAuthSuccessBinding mboundView02;
    @Nullable
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeAuthProductBinding mboundView0;
    @Nullable
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeUnpairBinding mboundView03;
    @Nullable
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeAuthFailBinding mboundView04;

    public LayoutWifiOobeAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of five slots: the root FrameLayout in slot 0 and the
        // included bindings in slots 1 to 4, as laid out by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local-field slots: slot 0 for the dialog's auth-status LiveData and
        // slot 1 for the view model's current-flow LiveData. These match the ids used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (com.quavorio.bar.app.databinding.LayoutWifiOobeAuthProductBinding) bindings[1];
        // mboundView0 holds the product page from slot 1, not the root; the root FrameLayout is
        // mboundView01.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.quavorio.bar.app.databinding.LayoutWifiOobeAuthSuccessBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.quavorio.bar.app.databinding.LayoutWifiOobeUnpairBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.quavorio.bar.app.databinding.LayoutWifiOobeAuthFailBinding) bindings[4];
        setContainedBinding(this.mboundView04);
        setRootTag(root);
        // Called last, once every child field is assigned, because invalidateAll dereferences all
        // four children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x20 rather than adding to them. Every mask in
                // executeBindings includes 0x20, so the next pass recomputes every value. This
                // also discards the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so their own views rebind as well as receiving the values
        // this binding hands them.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or any of its four children still has work queued,
            // checking each in turn until one does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout. A wrong object type for a known id fails at the cast.
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x4 is part of masks 0x25 and 0x24. A new dialog therefore causes its status
            // LiveData to be re-read, page visibility to be recomputed and the dialog to be passed
            // to every child.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable IOOBEFlow Flow) {
        // Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
        // never reads mFlow. The children get their flow from the view model's current-flow
        // LiveData instead.
        this.mFlow = Flow;
    }
    @Override
    public void setViewModel(@Nullable WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x32 and 0x30. A new view model therefore causes the
            // current-flow LiveData to be re-read and the view model to be passed to every child.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the children's own LiveData observations follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for the dialog's
        // auth status, 1 for the view model's current flow. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAuthUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentFlow((androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAuthUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState> DialogAuthUIStatus, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. Bit 0x1 plus returning true reports that
        // a rebind is needed to recompute page visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFlow(androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow> ViewModelCurrentFlow, int fieldId) {
        // Bit 0x2 is only in mask 0x32, so the next pass re-reads the current flow and hands it to
        // the children without touching visibility.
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
            // The flags are taken and cleared inside the lock. A change arriving while this pass
            // runs then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow> viewModelCurrentFlow = null;
        boolean authUIStatusREADY = false;
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        int dialogAuthUIStatusREADYViewVISIBLEViewGONE = 0;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState> dialogAuthUIStatus = null;
        int dialogAuthUIStatusINSUFFICIENT_AUTHENTICATIONViewVISIBLEViewGONE = 0;
        boolean dialogAuthUIStatusCONNECT_FAIL = false;
        boolean dialogAuthUIStatusINSUFFICIENT_AUTHENTICATION = false;
        com.quavorio.oobe.wifi.flow.IOOBEFlow viewModelCurrentFlowGetValue = null;
        int dialogAuthUIStatusAUTH_FAILViewVISIBLEViewGONE = 0;
        boolean dialogAuthUIStatusSUCCESS = false;
        boolean dialogAuthUIStatusAUTH_FAIL = false;
        int dialogAuthUIStatusSUCCESSViewVISIBLEViewGONE = 0;
        com.quavorio.oobe.AuthUIState dialogAuthUIStatusGetValue = null;

        // 0x25 combines the auth-status bit 0x1, the dialog bit 0x4 and the full-invalidate bit
        // 0x20.
        if ((dirtyFlags & 0x25L) != 0) {

                if (dialog != null) {
                    // read dialog.getAuthUIStatus()
                    dialogAuthUIStatus = dialog.getAuthUIStatus();
                }
                // Registers slot 0 with the current LiveData, or with null when there is no
                // dialog, replacing any earlier registration in that slot. Later value changes
                // then arrive at onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, dialogAuthUIStatus);


                if (dialogAuthUIStatus != null) {
                    // read dialog.getAuthUIStatus().getValue()
                    dialogAuthUIStatusGetValue = dialogAuthUIStatus.getValue();
                }


                // read AuthUIState.READY == dialog.getAuthUIStatus().getValue()
                authUIStatusREADY = (dialogAuthUIStatusGetValue) == (com.quavorio.oobe.AuthUIState.READY);
                // read AuthUIState.INSUFFICIENT_AUTHENTICATION == dialog.getAuthUIStatus().getValue()
                dialogAuthUIStatusINSUFFICIENT_AUTHENTICATION = (dialogAuthUIStatusGetValue) == (com.quavorio.oobe.AuthUIState.INSUFFICIENT_AUTHENTICATION);
                // read AuthUIState.CONNECT_FAIL == dialog.getAuthUIStatus().getValue()
                dialogAuthUIStatusCONNECT_FAIL = (dialogAuthUIStatusGetValue) == (com.quavorio.oobe.AuthUIState.CONNECT_FAIL);
                // read AuthUIState.SUCCESS == dialog.getAuthUIStatus().getValue()
                dialogAuthUIStatusSUCCESS = (dialogAuthUIStatusGetValue) == (com.quavorio.oobe.AuthUIState.SUCCESS);
            // Bits 0x40 to 0x8000 exist only in this local copy and record which way each
            // comparison went. Of these, only 0x40 is tested later; the rest are never read.
            if((dirtyFlags & 0x25L) != 0) {
                if(authUIStatusREADY) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x25L) != 0) {
                if(dialogAuthUIStatusINSUFFICIENT_AUTHENTICATION) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x25L) != 0) {
                if(dialogAuthUIStatusCONNECT_FAIL) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x25L) != 0) {
                if(dialogAuthUIStatusSUCCESS) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read AuthUIState.READY == dialog.getAuthUIStatus().getValue() ? View.VISIBLE : View.GONE
                dialogAuthUIStatusREADYViewVISIBLEViewGONE = ((authUIStatusREADY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read AuthUIState.INSUFFICIENT_AUTHENTICATION == dialog.getAuthUIStatus().getValue() ? View.VISIBLE : View.GONE
                dialogAuthUIStatusINSUFFICIENT_AUTHENTICATIONViewVISIBLEViewGONE = ((dialogAuthUIStatusINSUFFICIENT_AUTHENTICATION) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read AuthUIState.SUCCESS == dialog.getAuthUIStatus().getValue() ? View.VISIBLE : View.GONE
                dialogAuthUIStatusSUCCESSViewVISIBLEViewGONE = ((dialogAuthUIStatusSUCCESS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x32 combines the current-flow bit 0x2, the view-model bit 0x10 and the full-invalidate
        // bit 0x20. With no view model, slot 1 is registered with null and the children receive a
        // null flow.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentFlow()
                    viewModelCurrentFlow = viewModel.getCurrentFlow();
                }
                updateLiveDataRegistration(1, viewModelCurrentFlow);


                if (viewModelCurrentFlow != null) {
                    // read viewModel.getCurrentFlow().getValue()
                    viewModelCurrentFlowGetValue = viewModelCurrentFlow.getValue();
                }
        }
        // AUTH_FAIL is only read when the status is not CONNECT_FAIL (flag 0x40)
        if ((dirtyFlags & 0x40L) != 0) {
                // read AuthUIState.AUTH_FAIL == dialog.getAuthUIStatus().getValue()
                dialogAuthUIStatusAUTH_FAIL = (dialogAuthUIStatusGetValue) == (com.quavorio.oobe.AuthUIState.AUTH_FAIL);
        }
        if ((dirtyFlags & 0x25L) != 0) {
                // the fail page is shown for CONNECT_FAIL as well as AUTH_FAIL
                if (dialogAuthUIStatusCONNECT_FAIL) {
                        dialogAuthUIStatusAUTH_FAIL = true;
                }
            if((dirtyFlags & 0x25L) != 0) {
                if(dialogAuthUIStatusAUTH_FAIL) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                dialogAuthUIStatusAUTH_FAILViewVISIBLEViewGONE = ((dialogAuthUIStatusAUTH_FAIL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // READY shows the product page, SUCCESS the success page, INSUFFICIENT_AUTHENTICATION the
        // unpair page, and CONNECT_FAIL or AUTH_FAIL the fail page. For example, CONNECT_FAIL
        // makes the fail page VISIBLE and the other three GONE. A null status, from a missing
        // dialog, a missing LiveData or an unset value, leaves all four GONE, as does any other
        // status.
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView0.getRoot().setVisibility(dialogAuthUIStatusREADYViewVISIBLEViewGONE);
            this.mboundView02.getRoot().setVisibility(dialogAuthUIStatusSUCCESSViewVISIBLEViewGONE);
            this.mboundView03.getRoot().setVisibility(dialogAuthUIStatusINSUFFICIENT_AUTHENTICATIONViewVISIBLEViewGONE);
            this.mboundView04.getRoot().setVisibility(dialogAuthUIStatusAUTH_FAILViewVISIBLEViewGONE);
        }
        // Only a new dialog or full invalidation passes it down. An auth-status change alone does
        // not, because the children already hold the same dialog object.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView0.setDialog(dialog);
            this.mboundView02.setDialog(dialog);
            this.mboundView03.setDialog(dialog);
            this.mboundView04.setDialog(dialog);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView0.setFlow(viewModelCurrentFlowGetValue);
            this.mboundView02.setFlow(viewModelCurrentFlowGetValue);
            this.mboundView03.setFlow(viewModelCurrentFlowGetValue);
            this.mboundView04.setFlow(viewModelCurrentFlowGetValue);
        }
        // Only a new view model or full invalidation resends it. A change in its current flow
        // alone does not.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView0.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
            this.mboundView03.setViewModel(viewModel);
            this.mboundView04.setViewModel(viewModel);
        }
        // Runs each child's pending bindings in this same pass, so the values just handed down
        // reach the child views together with the visibility changes.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
    }
    // dirty flag bits: 0x1 dialog.authUIStatus, 0x2 viewModel.currentFlow, 0x4 dialog, 0x10 viewModel, 0x20 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
