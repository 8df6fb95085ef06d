/*
 * Builds the outer Wi-Fi setup screen as a FrameLayout that hosts thirteen included sub-layouts,
 * and decides which of them are visible. Changes arrive in two ways. The public setters store a
 * variable and set a bit in mDirtyFlags. Three LiveData sources (the view model's current flow,
 * the dialog's UI status and the dialog's loading flag) set their own bits through onFieldChange.
 * executeBindings then takes and clears those bits under the lock, re-reads only the sources whose
 * bits are set, and toggles child visibility. It then forwards the dialog, flow, view model and
 * adapters to the children and runs each child's own bindings.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.APListAdapter;
import com.quavorio.oobe.wifi.SecurityAdapter;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.quavorio.oobe.wifi.flow.SetupWifiUIState;
import com.galsaza.model.APViewModel;

public class LayoutOobeSetupWifiBindingImpl extends LayoutOobeSetupWifiBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots: slot 0 is the root FrameLayout, and slots 1 to 13 receive the
        // included layouts in the order of the name array, all nested under the view in slot 0.
        // For example, "layout_oobe_ap_list" is the fifth name, so its binding lands in slot 5 and
        // is read into mboundView05.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_oobe_wifi_guide", "layout_wifi_oobe_unpair", "layout_wifi_oobe_auth_product", "layout_oobe_setup_wifi_main", "layout_oobe_ap_list", "layout_oobe_other_network", "layout_oobe_security_list", "layout_oobe_set_network", "layout_oobe_set_network_success", "layout_oobe_set_network_error_pwd", "layout_oobe_set_network_error_common", "layout_oobe_set_network_confirm", "layout_oobe_different_ssid"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
            new int[] {R.layout.layout_oobe_wifi_guide, R.layout.layout_wifi_oobe_unpair, R.layout.layout_wifi_oobe_auth_product, R.layout.layout_oobe_setup_wifi_main, R.layout.layout_oobe_ap_list, R.layout.layout_oobe_other_network, R.layout.layout_oobe_security_list, R.layout.layout_oobe_set_network, R.layout.layout_oobe_set_network_success, R.layout.layout_oobe_set_network_error_pwd, R.layout.layout_oobe_set_network_error_common, R.layout.layout_oobe_set_network_confirm, R.layout.layout_oobe_different_ssid});
        // No standalone views with ids are tracked, so the mapped array holds only the root and
        // the includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LayoutOobeWifiGuideBinding mboundView0;
    @NonNull
    private final FrameLayout mboundView01;
    @NonNull
    private final LayoutOobeSetNetworkErrorPwdBinding mboundView010;
    @NonNull
    private final LayoutOobeSetNetworkErrorCommonBinding mboundView011;
    @NonNull
    private final LayoutOobeSetNetworkConfirmBinding mboundView012;
    @NonNull
    private final LayoutOobeDifferentSsidBinding mboundView013;
    @NonNull
    private final LayoutWifiOobeUnpairBinding mboundView02;
    @NonNull
    private final LayoutWifiOobeAuthProductBinding mboundView03;
    @NonNull
    private final LayoutOobeSetupWifiMainBinding mboundView04;
    @NonNull
    private final LayoutOobeApListBinding mboundView05;
    @NonNull
    private final LayoutOobeOtherNetworkBinding mboundView06;
    @NonNull
    private final LayoutOobeSecurityListBinding mboundView07;
    @NonNull
    private final LayoutOobeSetNetworkBinding mboundView08;
    @NonNull
    private final LayoutOobeSetNetworkSuccessBinding mboundView09;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public LayoutOobeSetupWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 14-entry array laid out as
        // sIncludes describes; the private constructor then unpacks that array into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSetupWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: slot 0 is the view model's current flow,
        // slot 1 the dialog's UI status and slot 2 the loading flag. These match the
        // updateLiveDataRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (LayoutOobeWifiGuideBinding) bindings[1];
        // Registering each include as a contained binding makes it a child of this binding, so the
        // child's rebind requests are routed through this parent.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag placed on the root during inflation.
        this.mboundView01.setTag(null);
        this.mboundView010 = (LayoutOobeSetNetworkErrorPwdBinding) bindings[10];
        setContainedBinding(this.mboundView010);
        this.mboundView011 = (LayoutOobeSetNetworkErrorCommonBinding) bindings[11];
        setContainedBinding(this.mboundView011);
        this.mboundView012 = (LayoutOobeSetNetworkConfirmBinding) bindings[12];
        setContainedBinding(this.mboundView012);
        this.mboundView013 = (LayoutOobeDifferentSsidBinding) bindings[13];
        setContainedBinding(this.mboundView013);
        this.mboundView02 = (LayoutWifiOobeUnpairBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (LayoutWifiOobeAuthProductBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (LayoutOobeSetupWifiMainBinding) bindings[4];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (LayoutOobeApListBinding) bindings[5];
        setContainedBinding(this.mboundView05);
        this.mboundView06 = (LayoutOobeOtherNetworkBinding) bindings[6];
        setContainedBinding(this.mboundView06);
        this.mboundView07 = (LayoutOobeSecurityListBinding) bindings[7];
        setContainedBinding(this.mboundView07);
        this.mboundView08 = (LayoutOobeSetNetworkBinding) bindings[8];
        setContainedBinding(this.mboundView08);
        this.mboundView09 = (LayoutOobeSetNetworkSuccessBinding) bindings[9];
        setContainedBinding(this.mboundView09);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first full pass; until a pass runs, no child
        // receives its variables or visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is the full-pass bit, and every mask tested in executeBindings
                // includes it, so a full pass re-reads every source. Assigning rather than OR-ing
                // drops finer bits already pending, but the full pass covers them anyway.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated too, so their next pass redoes all of their own bindings, not
        // only the variables this parent hands down.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        mboundView06.invalidateAll();
        mboundView07.invalidateAll();
        mboundView08.invalidateAll();
        mboundView09.invalidateAll();
        mboundView010.invalidateAll();
        mboundView011.invalidateAll();
        mboundView012.invalidateAll();
        mboundView013.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the same lock the setters use. Each child
            // is then asked in turn, and the first child with pending work ends the search.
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
        if (mboundView06.hasPendingBindings()) {
            return true;
        }
        if (mboundView07.hasPendingBindings()) {
            return true;
        }
        if (mboundView08.hasPendingBindings()) {
            return true;
        }
        if (mboundView09.hasPendingBindings()) {
            return true;
        }
        if (mboundView010.hasPendingBindings()) {
            return true;
        }
        if (mboundView011.hasPendingBindings()) {
            return true;
        }
        if (mboundView012.hasPendingBindings()) {
            return true;
        }
        if (mboundView013.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generated variable id to its typed setter. An id not listed returns false
        // without changing any state. For a listed id, an object of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setApListAdapter((APListAdapter) variable);
        }
        else if (34 == variableId) {
            setSecurityViewModel((APViewModel) variable);
        }
        else if (33 == variableId) {
            setSecurityAdapter((SecurityAdapter) variable);
        }
        else if (11 == variableId) {
            setDialog((WiFiOOBEDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((WiFiOOBEViewModel) variable);
        }
        else if (17 == variableId) {
            setFlow((IOOBEFlow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApListAdapter(@Nullable APListAdapter ApListAdapter) {
        // Each setter follows the same steps: store the field, set its own bit under the lock,
        // notify the property with the same id setVariable uses, then schedule a rebind. The bits
        // are 0x8 AP-list adapter, 0x10 security view model, 0x20 security adapter, 0x40 dialog
        // and 0x100 view model.
        this.mApListAdapter = ApListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSecurityViewModel(@Nullable APViewModel SecurityViewModel) {
        this.mSecurityViewModel = SecurityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSecurityAdapter(@Nullable SecurityAdapter SecurityAdapter) {
        this.mSecurityAdapter = SecurityAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable IOOBEFlow Flow) {
        // Only stores the value: no dirty bit, notification or rebind follows. executeBindings
        // hands children the flow read from viewModel.currentFlow, not this field.
        this.mFlow = Flow;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // super handles the owner for this binding's three LiveData registrations. Each child then
        // gets the same owner, so its own LiveData observations follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
        mboundView05.setLifecycleOwner(lifecycleOwner);
        mboundView06.setLifecycleOwner(lifecycleOwner);
        mboundView07.setLifecycleOwner(lifecycleOwner);
        mboundView08.setLifecycleOwner(lifecycleOwner);
        mboundView09.setLifecycleOwner(lifecycleOwner);
        mboundView010.setLifecycleOwner(lifecycleOwner);
        mboundView011.setLifecycleOwner(lifecycleOwner);
        mboundView012.setLifecycleOwner(lifecycleOwner);
        mboundView013.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentFlow((LiveData<IOOBEFlow>) object, fieldId);
            case 1 :
                return onChangeDialogSetupWifiUIStatus((MutableLiveData<SetupWifiUIState>) object, fieldId);
            case 2 :
                return onChangeDialogIsPageInLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFlow(LiveData<IOOBEFlow> ViewModelCurrentFlow, int fieldId) {
        // Only field id 0, the LiveData value itself, counts: it sets bit 0x1 and returns true so
        // a rebind is scheduled. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogSetupWifiUIStatus(MutableLiveData<SetupWifiUIState> DialogSetupWifiUIStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule as above, marking bit 0x2 for a new UI status value.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsPageInLoading(LiveData<Boolean> DialogIsPageInLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule again, marking bit 0x4 for a new loading value.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives while this pass runs sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals so the whole pass works on one set of values even if a
        // setter runs meanwhile.
        APListAdapter apListAdapter = mApListAdapter;
        APViewModel securityViewModel = mSecurityViewModel;
        SecurityAdapter securityAdapter = mSecurityAdapter;
        WiFiOOBEDialog dialog = mDialog;
        WiFiOOBEViewModel viewModel = mViewModel;
        MutableLiveData<SetupWifiUIState> dialogSetupWifiUIStatus = null;
        SetupWifiUIState setupWifiUIStatus = null;
        LiveData<Boolean> dialogIsPageInLoading = null;
        Boolean dialogIsPageInLoadingValue = null;
        LiveData<IOOBEFlow> viewModelCurrentFlow = null;
        IOOBEFlow flow = null;
        boolean setupWifiUIStateGuide = false;
        boolean setupWifiUIStateSetNetworkErrorPwd = false;
        boolean setupWifiUIStateSetNetworkErrorCommon = false;
        boolean setupWifiUIStateSetNetworkSuccessConfirm = false;
        boolean setupWifiUIStateDifferentSsid = false;
        boolean setupWifiUIStateInsufficientAuthentication = false;
        int setupWifiUIStateReadyViewVISIBLEViewGONE = 0;
        boolean setupWifiUIStateMain = false;
        boolean setupWifiUIStateApList = false;
        boolean setupWifiUIStateOtherNetwork = false;
        boolean setupWifiUIStateSecurityList = false;
        boolean setupWifiUIStateSetNetworkSuccess = false;

        // 0x246 covers everything the dialog feeds: its variable bit 0x40, its UI-status LiveData
        // 0x2, its loading LiveData 0x4 and the full-pass bit 0x200.
        if ((dirtyFlags & 0x246L) != 0) {


                if ((dirtyFlags & 0x242L) != 0) {
                        if (dialog != null) {
                            // read dialog.setupWifiUIStatus
                            dialogSetupWifiUIStatus = dialog.getSetupWifiUIStatus();
                        }
                    // Re-registering on each pass moves the observer to whatever LiveData the
                    // current dialog returns. With a null dialog, null is registered, which drops
                    // the old observation, and the status stays null.
                    updateLiveDataRegistration(1, dialogSetupWifiUIStatus);


                    if (dialogSetupWifiUIStatus != null) {
                        // read dialog.setupWifiUIStatus.getValue()
                        setupWifiUIStatus = dialogSetupWifiUIStatus.getValue();
                    }
                }


                if ((dirtyFlags & 0x244L) != 0) {
                        if (dialog != null) {
                            // read dialog.isPageInLoading
                            dialogIsPageInLoading = dialog.isPageInLoading();
                        }
                    // Same re-registration for the loading LiveData; with a null dialog or
                    // LiveData, dialogIsPageInLoadingValue stays null.
                    updateLiveDataRegistration(2, dialogIsPageInLoading);


                    if (dialogIsPageInLoading != null) {
                        // read dialog.isPageInLoading.getValue()
                        dialogIsPageInLoadingValue = dialogIsPageInLoading.getValue();
                    }
                }
        }
        // 0x301 combines the full-pass bit 0x200, the view model variable 0x100 and a new
        // currentFlow value 0x1.
        if ((dirtyFlags & 0x301L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentFlow
                    viewModelCurrentFlow = viewModel.getCurrentFlow();
                }
            updateLiveDataRegistration(0, viewModelCurrentFlow);


            if (viewModelCurrentFlow != null) {
                // read viewModel.currentFlow.getValue()
                flow = viewModelCurrentFlow.getValue();
            }
        }

        // Example: if only the dialog's status LiveData changes, onFieldChange sets 0x2. Since 0x2
        // & 0x242 is non-zero, the status is re-read and every flag recomputed. Since 0x2 & 0x240
        // is zero, the children are not handed the dialog again. A null status makes every
        // comparison false.
        if ((dirtyFlags & 0x242L) != 0) {


            // read setupWifiUIStatus == SetupWifiUIState.SET_NETWORK_ERROR_COMMON
            setupWifiUIStateSetNetworkErrorCommon = (setupWifiUIStatus) == (SetupWifiUIState.SET_NETWORK_ERROR_COMMON);
            // read setupWifiUIStatus == SetupWifiUIState.INSUFFICIENT_AUTHENTICATION
            setupWifiUIStateInsufficientAuthentication = (setupWifiUIStatus) == (SetupWifiUIState.INSUFFICIENT_AUTHENTICATION);
            // read setupWifiUIStatus == SetupWifiUIState.SET_NETWORK_SUCCESS
            setupWifiUIStateSetNetworkSuccess = (setupWifiUIStatus) == (SetupWifiUIState.SET_NETWORK_SUCCESS);
            // read setupWifiUIStatus == SetupWifiUIState.SET_NETWORK_ERROR_PWD
            setupWifiUIStateSetNetworkErrorPwd = (setupWifiUIStatus) == (SetupWifiUIState.SET_NETWORK_ERROR_PWD);
            // read setupWifiUIStatus == SetupWifiUIState.DIFFERENT_SSID
            setupWifiUIStateDifferentSsid = (setupWifiUIStatus) == (SetupWifiUIState.DIFFERENT_SSID);
            // read setupWifiUIStatus == SetupWifiUIState.MAIN
            setupWifiUIStateMain = (setupWifiUIStatus) == (SetupWifiUIState.MAIN);
            // read setupWifiUIStatus == SetupWifiUIState.SECURITY_LIST
            setupWifiUIStateSecurityList = (setupWifiUIStatus) == (SetupWifiUIState.SECURITY_LIST);
            // read setupWifiUIStatus == SetupWifiUIState.OTHER_NETWORK
            setupWifiUIStateOtherNetwork = (setupWifiUIStatus) == (SetupWifiUIState.OTHER_NETWORK);
            // read setupWifiUIStatus == SetupWifiUIState.GUIDE
            setupWifiUIStateGuide = (setupWifiUIStatus) == (SetupWifiUIState.GUIDE);
            // read setupWifiUIStatus == SetupWifiUIState.AP_LIST
            setupWifiUIStateApList = (setupWifiUIStatus) == (SetupWifiUIState.AP_LIST);
            // read setupWifiUIStatus == SetupWifiUIState.SET_NETWORK_SUCCESS_CONFIRM
            setupWifiUIStateSetNetworkSuccessConfirm = (setupWifiUIStatus) == (SetupWifiUIState.SET_NETWORK_SUCCESS_CONFIRM);
        // Records the READY outcome in the local flags: 0x800 when the status is READY, 0x400
        // otherwise. These bits live only in this pass's copy.
        if((dirtyFlags & 0x242L) != 0) {
            if((setupWifiUIStatus) == (SetupWifiUIState.READY)) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }

            // read setupWifiUIStatus == SetupWifiUIState.READY ? View.VISIBLE : View.GONE
            setupWifiUIStateReadyViewVISIBLEViewGONE = (setupWifiUIStatus) == (SetupWifiUIState.READY) ? (View.VISIBLE) : (View.GONE);
        }

        // Each status-driven include gets the result of comparing the status with its own state.
        // The twelve states compared are distinct, so at most one include receives true, or
        // VISIBLE for the auth-product include. The set-network include (mboundView08) is not
        // here; it follows the loading flag further down.
        if ((dirtyFlags & 0x242L) != 0) {

                com.quavorio.BindingAdapterKt.isVisible(this.mboundView0.getRoot(), setupWifiUIStateGuide);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView010.getRoot(), setupWifiUIStateSetNetworkErrorPwd);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView011.getRoot(), setupWifiUIStateSetNetworkErrorCommon);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView012.getRoot(), setupWifiUIStateSetNetworkSuccessConfirm);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView013.getRoot(), setupWifiUIStateDifferentSsid);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView02.getRoot(), setupWifiUIStateInsufficientAuthentication);
                // This include is set directly to VISIBLE when the status is READY and to GONE
                // otherwise, including when the status is null.
                this.mboundView03.getRoot().setVisibility(setupWifiUIStateReadyViewVISIBLEViewGONE);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView04.getRoot(), setupWifiUIStateMain);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView05.getRoot(), setupWifiUIStateApList);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView06.getRoot(), setupWifiUIStateOtherNetwork);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView07.getRoot(), setupWifiUIStateSecurityList);
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView09.getRoot(), setupWifiUIStateSetNetworkSuccess);
        }
        // The dialog is pushed to children only when the dialog variable itself changed or on a
        // full pass, not when only its LiveData values change.
        if ((dirtyFlags & 0x240L) != 0) {

                this.mboundView0.setDialog(dialog);
                this.mboundView010.setDialog(dialog);
                this.mboundView011.setDialog(dialog);
                this.mboundView012.setDialog(dialog);
                this.mboundView013.setDialog(dialog);
                this.mboundView02.setDialog(dialog);
                this.mboundView03.setDialog(dialog);
                this.mboundView04.setDialog(dialog);
                this.mboundView05.setDialog(dialog);
                this.mboundView06.setDialog(dialog);
                this.mboundView07.setDialog(dialog);
                this.mboundView08.setDialog(dialog);
                this.mboundView09.setDialog(dialog);
        }
        // Children receive the value read from the view model's currentFlow, so a new flow value
        // reaches them without the view model being set again.
        if ((dirtyFlags & 0x301L) != 0) {

                this.mboundView0.setFlow(flow);
                this.mboundView010.setFlow(flow);
                this.mboundView011.setFlow(flow);
                this.mboundView012.setFlow(flow);
                this.mboundView013.setFlow(flow);
                this.mboundView02.setFlow(flow);
                this.mboundView03.setFlow(flow);
                this.mboundView04.setFlow(flow);
                this.mboundView05.setFlow(flow);
                this.mboundView06.setFlow(flow);
                this.mboundView07.setFlow(flow);
                this.mboundView08.setFlow(flow);
                this.mboundView09.setFlow(flow);
        }
        // Mask 0x300: the view model goes down only when the variable changed or on a full pass.
        if ((dirtyFlags & 0x300L) != 0) {

                this.mboundView0.setViewModel(viewModel);
                this.mboundView010.setViewModel(viewModel);
                this.mboundView011.setViewModel(viewModel);
                this.mboundView012.setViewModel(viewModel);
                this.mboundView013.setViewModel(viewModel);
                this.mboundView02.setViewModel(viewModel);
                this.mboundView03.setViewModel(viewModel);
                this.mboundView04.setViewModel(viewModel);
                this.mboundView05.setViewModel(viewModel);
                this.mboundView06.setViewModel(viewModel);
                this.mboundView07.setViewModel(viewModel);
                this.mboundView08.setViewModel(viewModel);
                this.mboundView09.setViewModel(viewModel);
        }
        // The adapters and the security view model go only to the includes that take them: the
        // AP-list include and the security-list include.
        if ((dirtyFlags & 0x208L) != 0) {

                this.mboundView05.setApListAdapter(apListAdapter);
        }
        if ((dirtyFlags & 0x220L) != 0) {

                this.mboundView07.setSecurityAdapter(securityAdapter);
        }
        if ((dirtyFlags & 0x210L) != 0) {

                this.mboundView07.setSecurityViewModel(securityViewModel);
        }
        if ((dirtyFlags & 0x244L) != 0) {

                // The set-network include's visibility follows the raw Boolean from the dialog's
                // loading LiveData, which is null when the dialog or that LiveData is null.
                com.quavorio.BindingAdapterKt.isVisible(this.mboundView08.getRoot(), dialogIsPageInLoadingValue);
        }
        // Children run their own bindings last, after receiving this pass's variables and
        // visibility, so they bind against the values just handed to them.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
        executeBindingsOn(mboundView06);
        executeBindingsOn(mboundView07);
        executeBindingsOn(mboundView08);
        executeBindingsOn(mboundView09);
        executeBindingsOn(mboundView010);
        executeBindingsOn(mboundView011);
        executeBindingsOn(mboundView012);
        executeBindingsOn(mboundView013);
    }
}
