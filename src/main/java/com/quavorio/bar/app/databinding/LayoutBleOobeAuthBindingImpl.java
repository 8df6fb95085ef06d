/*
 * Implements the three-variable binding for a FrameLayout that includes three child layouts.
 * Setting dialog or viewModel marks dirty bits and requests a rebind. The LiveData from
 * dialog.authUIStatus and viewModel.currentFlow is observed in two local field slots, and changes
 * to it set further bits through onFieldChange. executeBindings reads the bits once and shows at
 * most one included layout according to the auth state. It then forwards the dialog, the flow
 * value and the viewModel into all three children before running their bindings. A lifecycle owner
 * has to be set for the LiveData observation to take effect.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.oobe.AuthUIState;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;

public class LayoutBleOobeAuthBindingImpl extends LayoutBleOobeAuthBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: the root FrameLayout at 0 and the three included layouts at 1, 2 and
        // 3, all placed under the root at index 0.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ble_oobe_auth_product", "layout_ble_oobe_auth_success", "layout_ble_oobe_auth_fail"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_ble_oobe_auth_product, R.layout.layout_ble_oobe_auth_success,
                R.layout.layout_ble_oobe_auth_fail});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LayoutBleOobeAuthProductBinding mboundView01;
    @NonNull
    private final LayoutBleOobeAuthSuccessBinding mboundView02;
    @NonNull
    private final LayoutBleOobeAuthFailBinding mboundView03;

    public LayoutBleOobeAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the four slots; included layouts arrive as
        // their own binding objects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for dialog.authUIStatus and 1 for viewModel.currentFlow,
        // matching the ids used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared here; setRootTag below then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutBleOobeAuthProductBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (LayoutBleOobeAuthSuccessBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (LayoutBleOobeAuthFailBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // Replaces the all-ones initial mask with the 0x20 full-refresh bit, so the first pass
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask. 0x20 alone makes every mask test in
                // executeBindings pass, because each of 0x25, 0x32, 0x24 and 0x30 contains it.
                mDirtyFlags = 0x20L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or any included one still has dirty bits.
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
        // 11: dialog, 17: flow, 41: viewModel
        if (11 == variableId) {
            setDialog((BLEOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((BLEOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x4 drives both the authUIStatus re-read (mask 0x25) and the forwarding of dialog to
            // the children (mask 0x24).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFlow(@Nullable IOOBEFlow Flow) {
        // Only stores the value: no dirty bit or rebind is raised, and executeBindings never reads
        // mFlow. The children get their flow from viewModel.currentFlow instead.
        this.mFlow = Flow;
    }

    @Override
    public void setViewModel(@Nullable BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 triggers re-reading currentFlow (mask 0x32) and passing viewModel to the
            // children (mask 0x30).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each child so that their own LiveData observers use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAuthUIStatus((MutableLiveData<AuthUIState>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentFlow((LiveData<IOOBEFlow>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAuthUIStatus(MutableLiveData<AuthUIState> DialogAuthUIStatus, int fieldId) {
        // fieldId 0 means the whole value changed. Only that case sets bit 0x1, so the next pass
        // recomputes visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFlow(LiveData<IOOBEFlow> ViewModelCurrentFlow, int fieldId) {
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
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<AuthUIState> dialogAuthUIStatus = null;
        AuthUIState dialogAuthUIStatusGetValue = null;
        BLEOOBEDialog dialog = mDialog;
        BLEOOBEViewModel viewModel = mViewModel;
        LiveData<IOOBEFlow> viewModelCurrentFlow = null;
        IOOBEFlow viewModelCurrentFlowGetValue = null;
        boolean dialogAuthUIStatusStateConnectFail = false;
        boolean dialogAuthUIStatusStateReady = false;
        boolean dialogAuthUIStatusStateSuccess = false;
        boolean dialogAuthUIStatusStateAuthFail = false;
        boolean mboundView03Visibility = false;

        // Runs when the status LiveData changed, the dialog changed, or a full refresh is due (0x1
        // | 0x4 | 0x20).
        if ((dirtyFlags & 0x25L) != 0) {

                if (dialog != null) {
                    // read dialog.authUIStatus
                    dialogAuthUIStatus = dialog.getAuthUIStatus();
                }
                // Re-registering on every pass moves the observer to the current dialog's
                // LiveData; with a null dialog the slot holds no LiveData.
                updateLiveDataRegistration(0, dialogAuthUIStatus);

                // With a null dialog or a null value, each comparison below is false, so all three
                // included layouts end up hidden.
                if (dialogAuthUIStatus != null) {
                    // read dialog.authUIStatus.getValue()
                    dialogAuthUIStatusGetValue = dialogAuthUIStatus.getValue();
                }
                // read dialog.authUIStatus.getValue() == AuthUIState.CONNECT_FAIL
                dialogAuthUIStatusStateConnectFail = (dialogAuthUIStatusGetValue) == (AuthUIState.CONNECT_FAIL);
                // read dialog.authUIStatus.getValue() == AuthUIState.SUCCESS
                dialogAuthUIStatusStateSuccess = (dialogAuthUIStatusGetValue) == (AuthUIState.SUCCESS);
                // read dialog.authUIStatus.getValue() == AuthUIState.READY
                dialogAuthUIStatusStateReady = (dialogAuthUIStatusGetValue) == (AuthUIState.READY);

                if ((dirtyFlags & 0x25L) != 0) {
                    if(dialogAuthUIStatusStateConnectFail) {
                            // These are local bits only and never reach mDirtyFlags. 0x80 records
                            // a connect failure; otherwise 0x40 asks the next step to test for an
                            // auth failure.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }

        // Example: status AUTH_FAIL gives connectFail false, so bit 0x40 is set and authFail
        // becomes true, and only the third layout shows. Status CONNECT_FAIL skips this test
        // through bit 0x80 yet still shows that layout.
        if ((dirtyFlags & 0x40L) != 0) {
                // read dialog.authUIStatus.getValue() == AuthUIState.AUTH_FAIL
                dialogAuthUIStatusStateAuthFail = (dialogAuthUIStatusGetValue) == (AuthUIState.AUTH_FAIL);
        }

        if ((dirtyFlags & 0x25L) != 0) {
                // the fail layout shows on a connect failure or an auth failure
                mboundView03Visibility = ((dialogAuthUIStatusStateConnectFail) ? (true) : (dialogAuthUIStatusStateAuthFail));
        }

        // Runs on a currentFlow change, a viewModel change, or a full refresh (0x2 | 0x10 | 0x20).
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentFlow
                    viewModelCurrentFlow = viewModel.getCurrentFlow();
                }
                updateLiveDataRegistration(1, viewModelCurrentFlow);

                if (viewModelCurrentFlow != null) {
                    // read viewModel.currentFlow.getValue()
                    viewModelCurrentFlowGetValue = viewModelCurrentFlow.getValue();
                }
        }

        // The dialog goes to the children only when the dialog itself changed or a full refresh is
        // due, not on a mere status change.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView01.setDialog(dialog);
            this.mboundView02.setDialog(dialog);
            this.mboundView03.setDialog(dialog);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // READY selects the first included layout and SUCCESS the second. Either failure state
            // selects the third, and any other state hides all three.
            BindingAdapterKt.isVisible(this.mboundView01.getRoot(), dialogAuthUIStatusStateReady);
            BindingAdapterKt.isVisible(this.mboundView02.getRoot(), dialogAuthUIStatusStateSuccess);
            BindingAdapterKt.isVisible(this.mboundView03.getRoot(), mboundView03Visibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Children receive the current value of viewModel.currentFlow, not this binding's flow
            // variable; a null viewModel passes null.
            this.mboundView01.setFlow(viewModelCurrentFlowGetValue);
            this.mboundView02.setFlow(viewModelCurrentFlowGetValue);
            this.mboundView03.setFlow(viewModelCurrentFlowGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView01.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
            this.mboundView03.setViewModel(viewModel);
        }
        // Run last so that the children apply the variables set earlier in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.authUIStatus
        flag 1 (0x2L): viewModel.currentFlow
        flag 2 (0x4L): dialog
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): dialog.authUIStatus.getValue() == AuthUIState.CONNECT_FAIL ? true : dialog.authUIStatus.getValue() == AuthUIState.AUTH_FAIL
        flag 7 (0x80L): dialog.authUIStatus.getValue() == AuthUIState.CONNECT_FAIL ? true : dialog.authUIStatus.getValue() == AuthUIState.AUTH_FAIL
    flag mapping end*/
}
