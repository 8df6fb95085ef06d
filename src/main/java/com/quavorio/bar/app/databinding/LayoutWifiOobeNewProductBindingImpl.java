/*
 * Binds a Wi‑Fi setup panel that stacks five included layouts inside one FrameLayout and shows
 * each include only while the dialog's foundNewProductUIStatus value equals that include's state.
 * The setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and reads dialog and viewModel. It then sets the five
 * visibilities, pushes dialog, viewModel and the current flow value into every child binding, and
 * runs the children's bindings. Invalidation, pending-binding checks and the lifecycle owner are
 * forwarded to all five children in the same way.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutWifiOobeNewProductBindingImpl extends LayoutWifiOobeNewProductBinding  {

    /**
     * Describes the five includes that sit under the root view; mapBindings uses it to place each
     * child binding in its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: slot 0 is the root FrameLayout and slots 1 to 5 are the includes, the
        // same count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Includes hang under slot 0. The parallel arrays give each include's layout name, its
        // slot in the bindings array and its layout resource, so slot 1 is the found-new-product
        // layout and slot 5 the auth-product layout.
        sIncludes.setIncludes(0, 
            new String[] {"layout_wifi_oobe_found_new_product", "layout_wifi_oobe_unpair", "layout_wifi_oobe_connect_product", "layout_wifi_oobe_connect_fail", "layout_wifi_oobe_auth_product"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.layout_wifi_oobe_found_new_product,
                R.layout.layout_wifi_oobe_unpair,
                R.layout.layout_wifi_oobe_connect_product,
                R.layout.layout_wifi_oobe_connect_fail,
                R.layout.layout_wifi_oobe_auth_product});
        // No view is looked up by id here; every bound view comes from the root or the includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    // include
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeFoundNewProductBinding mboundView0;
    // include
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeUnpairBinding mboundView02;
    // include
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeConnectProductBinding mboundView03;
    // include
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeConnectFailBinding mboundView04;
    // include
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeAuthProductBinding mboundView05;

    /**
     * Maps the inflated tree into a six-slot array and hands it to the private constructor.
     */
    public LayoutWifiOobeNewProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeNewProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 watches viewModel.currentFlow and slot 1
        // dialog.foundNewProductUIStatus, the same ids used with updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            );
        // Slot 1 goes into the field named mboundView0, while the root FrameLayout in slot 0 goes
        // into mboundView01. setContainedBinding links each child to this binding, so a rebind
        // request from a child goes through this one.
        this.mboundView0 = (com.quavorio.bar.app.databinding.LayoutWifiOobeFoundNewProductBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.quavorio.bar.app.databinding.LayoutWifiOobeUnpairBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.quavorio.bar.app.databinding.LayoutWifiOobeConnectProductBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.quavorio.bar.app.databinding.LayoutWifiOobeConnectFailBinding) bindings[4];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (com.quavorio.bar.app.databinding.LayoutWifiOobeAuthProductBinding) bindings[5];
        setContainedBinding(this.mboundView05);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Must run after every child field is assigned, because invalidateAll calls into each
        // child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x20 lies inside every mask
                // executeBindings tests (0x26, 0x31, 0x24, 0x30), so the next pass runs all
                // branches.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so each rebinds its own views when executeBindingsOn
        // reaches it.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first; after that, the first child with work
            // makes the answer true.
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
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11, 17 and 41 are the variable ids for dialog, flow and viewModel; 11 and 41 are also
        // the ids passed to notifyPropertyChanged. Any other id returns false, telling the caller
        // the variable does not belong to this layout.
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

    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0x26, which recomputes visibilities, and 0x24, which pushes
            // dialog to the children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        // Only stores the value; executeBindings gives the children their flow from
        // viewModel.currentFlow, not from this field.
        this.mFlow = Flow;
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies inside 0x31 and 0x30, so a new viewModel re-reads currentFlow and is
            // sent to every child.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData read by the included layouts is observed with the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
        mboundView05.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result makes the
        // library request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentFlow((androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow>) object, fieldId);
            case 1 :
                return onChangeDialogFoundNewProductUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFlow(androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow> ViewModelCurrentFlow, int fieldId) {
        // Only fieldId 0, the whole LiveData value, marks bit 0x1, which falls under 0x31, so the
        // flow value is re-read and pushed down.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDialogFoundNewProductUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> DialogFoundNewProductUIStatus, int fieldId) {
        // Bit 0x2 falls only under mask 0x26, so a new status recomputes the five visibilities
        // without resending dialog or viewModel.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        int viewModelShowFoundNewProductViewDialogViewGONE = 0;
        int viewModelShowUnpairProductViewDialogViewGONE = 0;
        int viewModelShowAuthProductViewDialogViewGONE = 0;
        int viewModelShowConnectProductViewDialogViewGONE = 0;
        int viewModelShowConnectFailProductViewDialogViewGONE = 0;
        androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow> viewModelCurrentFlow = null;
        com.quavorio.oobe.wifi.flow.IOOBEFlow jAVA_LANG_OBJECTViewModelCurrentFlowGetValue = null;
        com.quavorio.oobe.FoundNewProductUIState dialogFoundNewProductUIStatusGetValue = null;
        boolean viewModelShowAuthProductViewDialogViewGONE1 = false;
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.FoundNewProductUIState> dialogFoundNewProductUIStatus = null;
        boolean viewModelShowConnectFailProductViewDialogViewGONE1 = false;
        boolean valueInsufficientAuthenticationViewDialogFoundNewProductUIStatusInsufficientAuthentication = false;
        boolean valueReadyViewModelShowFoundNewProductViewDialogViewGONE = false;
        boolean viewModelShowTestResultViewDialogViewGONE = false;

        // Runs on invalidate-all, a new dialog or a new status value. With a null dialog or a null
        // status, every comparison below is false, so all five includes end up GONE.
        if ((dirtyFlags & 0x26L) != 0) {

                if (dialog != null) {
                    // read dialog.foundNewProductUIStatus
                    dialogFoundNewProductUIStatus = dialog.getFoundNewProductUIStatus();
                }
            // Re-registers slot 1 on every pass so the observer follows the current dialog's
            // LiveData; a null value drops the old observation.
            updateLiveDataRegistration(1, dialogFoundNewProductUIStatus);

                if (dialogFoundNewProductUIStatus != null) {
                    // read dialog.foundNewProductUIStatus.getValue()
                    dialogFoundNewProductUIStatusGetValue = dialogFoundNewProductUIStatus.getValue();
                }

                // read com.quavorio.oobe.FoundNewProductUIState.READY == dialog.foundNewProductUIStatus.getValue()
                valueReadyViewModelShowFoundNewProductViewDialogViewGONE = (com.quavorio.oobe.FoundNewProductUIState.READY) == (dialogFoundNewProductUIStatusGetValue);
                // read com.quavorio.oobe.FoundNewProductUIState.INSUFFICIENT_AUTHENTICATION == dialog.foundNewProductUIStatus.getValue()
                valueInsufficientAuthenticationViewDialogFoundNewProductUIStatusInsufficientAuthentication = (com.quavorio.oobe.FoundNewProductUIState.INSUFFICIENT_AUTHENTICATION) == (dialogFoundNewProductUIStatusGetValue);
                // read com.quavorio.oobe.FoundNewProductUIState.FOUND_NEW_PRODUCT == dialog.foundNewProductUIStatus.getValue()
                viewModelShowAuthProductViewDialogViewGONE1 = (com.quavorio.oobe.FoundNewProductUIState.FOUND_NEW_PRODUCT) == (dialogFoundNewProductUIStatusGetValue);
                // read com.quavorio.oobe.FoundNewProductUIState.CONNECT_FAIL == dialog.foundNewProductUIStatus.getValue()
                viewModelShowConnectFailProductViewDialogViewGONE1 = (com.quavorio.oobe.FoundNewProductUIState.CONNECT_FAIL) == (dialogFoundNewProductUIStatusGetValue);
                // read com.quavorio.oobe.FoundNewProductUIState.CONNECT == dialog.foundNewProductUIStatus.getValue()
                viewModelShowTestResultViewDialogViewGONE = (com.quavorio.oobe.FoundNewProductUIState.CONNECT) == (dialogFoundNewProductUIStatusGetValue);
            // Each comparison sets one bit of a pair, only in the local copy: READY gives 0x80
            // else 0x40, INSUFFICIENT_AUTHENTICATION 0x800 else 0x400, FOUND_NEW_PRODUCT 0x8000
            // else 0x4000, CONNECT_FAIL 0x2000 else 0x1000, CONNECT 0x200 else 0x100.
            if((dirtyFlags & 0x26L) != 0) {
                if(valueReadyViewModelShowFoundNewProductViewDialogViewGONE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(valueInsufficientAuthenticationViewDialogFoundNewProductUIStatusInsufficientAuthentication) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(viewModelShowAuthProductViewDialogViewGONE1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(viewModelShowConnectFailProductViewDialogViewGONE1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x26L) != 0) {
                if(viewModelShowTestResultViewDialogViewGONE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // Each included layout is shown only for its matching UI state
                viewModelShowFoundNewProductViewDialogViewGONE = ((viewModelShowAuthProductViewDialogViewGONE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The mapping follows the compared value, not the variable names:
                // FOUND_NEW_PRODUCT shows slot 1, INSUFFICIENT_AUTHENTICATION slot 2, CONNECT slot
                // 3, CONNECT_FAIL slot 4 and READY slot 5. For CONNECT_FAIL, only the fourth flag
                // is true, so mboundView04 becomes VISIBLE and the other four become GONE.
                viewModelShowUnpairProductViewDialogViewGONE = ((valueInsufficientAuthenticationViewDialogFoundNewProductUIStatusInsufficientAuthentication) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelShowAuthProductViewDialogViewGONE = ((valueReadyViewModelShowFoundNewProductViewDialogViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelShowConnectFailProductViewDialogViewGONE = ((viewModelShowConnectFailProductViewDialogViewGONE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelShowConnectProductViewDialogViewGONE = ((viewModelShowTestResultViewDialogViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on invalidate-all, a new viewModel or a change in its currentFlow; a null viewModel
        // leaves the flow null and unregisters slot 0.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentFlow
                    viewModelCurrentFlow = viewModel.getCurrentFlow();
                }
            updateLiveDataRegistration(0, viewModelCurrentFlow);

                if (viewModelCurrentFlow != null) {
                    // read viewModel.currentFlow.getValue()
                    jAVA_LANG_OBJECTViewModelCurrentFlowGetValue = viewModelCurrentFlow.getValue();
                }
        }
        // Uses the same 0x26 mask as the computation, so the five ints, whose default 0 equals
        // View.VISIBLE, are applied only after being computed.
        if ((dirtyFlags & 0x26L) != 0) {

            this.mboundView0.getRoot().setVisibility(viewModelShowFoundNewProductViewDialogViewGONE);
            this.mboundView02.getRoot().setVisibility(viewModelShowUnpairProductViewDialogViewGONE);
            this.mboundView03.getRoot().setVisibility(viewModelShowConnectProductViewDialogViewGONE);
            this.mboundView04.getRoot().setVisibility(viewModelShowConnectFailProductViewDialogViewGONE);
            this.mboundView05.getRoot().setVisibility(viewModelShowAuthProductViewDialogViewGONE);
        }
        // Mask 0x24 resends dialog only when dialog itself changed or on invalidate-all; a status
        // change alone (0x2) does not.
        if ((dirtyFlags & 0x24L) != 0) {

                this.mboundView0.setDialog(dialog);
                this.mboundView02.setDialog(dialog);
                this.mboundView03.setDialog(dialog);
                this.mboundView04.setDialog(dialog);
                this.mboundView05.setDialog(dialog);
        }
        // Each child gets the value currently held by viewModel.currentFlow, or null when the
        // viewModel or its LiveData is null.
        if ((dirtyFlags & 0x31L) != 0) {

                this.mboundView0.setFlow(jAVA_LANG_OBJECTViewModelCurrentFlowGetValue);
                this.mboundView02.setFlow(jAVA_LANG_OBJECTViewModelCurrentFlowGetValue);
                this.mboundView03.setFlow(jAVA_LANG_OBJECTViewModelCurrentFlowGetValue);
                this.mboundView04.setFlow(jAVA_LANG_OBJECTViewModelCurrentFlowGetValue);
                this.mboundView05.setFlow(jAVA_LANG_OBJECTViewModelCurrentFlowGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                this.mboundView0.setViewModel(viewModel);
                this.mboundView02.setViewModel(viewModel);
                this.mboundView03.setViewModel(viewModel);
                this.mboundView04.setViewModel(viewModel);
                this.mboundView05.setViewModel(viewModel);
        }
        // Children run last, after receiving their variables, so they bind with the values just
        // set.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentFlow
        flag 1 (0x2L): dialog.foundNewProductUIStatus
        flag 2 (0x4L): dialog
        flag 3 (0x8L): flow
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
