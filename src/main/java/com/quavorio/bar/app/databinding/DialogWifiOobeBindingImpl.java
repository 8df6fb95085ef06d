/*
 * Holds the concrete binding for the Wi-Fi setup dialog: it shows exactly one of six included
 * pages, chosen by the type of the view model's current flow, and forwards the dialog, view model,
 * adapters and callbacks down to those pages. The setters and the two change listeners only set
 * bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears
 * those bits in one step and updates only the views whose bits are set. The close-all button's
 * click is routed back to the dialog through a numbered callback.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogWifiOobeBindingImpl extends DialogWifiOobeBinding implements OnClickListener.Listener {

    /**
     * sIncludes records that six layouts are included under binding slot 1, the FrameLayout, and
     * that they fill slots 3 to 8 of the nine-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root ConstraintLayout, 1 the FrameLayout, 2 the close-all button
        // and 3 to 8 the included pages, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_wifi_oobe_new_product", "layout_wifi_oobe_auth", "layout_oobe_setup_wifi", "layout_oobe_first_ota", "layout_oobe_self_tuning", "layout_google_cast"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {com.quavorio.bar.app.R.layout.layout_wifi_oobe_new_product, com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth,
                com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi, com.quavorio.bar.app.R.layout.layout_oobe_first_ota,
                com.quavorio.bar.app.R.layout.layout_oobe_self_tuning, com.quavorio.bar.app.R.layout.layout_google_cast});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 is the FrameLayout that holds all six included pages; only their visibility
     * changes, the container itself is never altered after construction.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeNewProductBinding mboundView11;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutWifiOobeAuthBinding mboundView12;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOobeSetupWifiBinding mboundView13;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOobeSelfTuningBinding mboundView14;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutGoogleCastBinding mboundView15;
    // listeners
    private final android.view.View.OnClickListener mCallback178;

    /**
     * Bit use: 0x1 first-OTA page changed, 0x2 current-flow LiveData changed, 0x4 list adapter,
     * 0x8 security view model, 0x10 security adapter, 0x20 dialog, 0x40 view model, 0x80 page
     * callback, 0x100 full rebind; the all-ones start value is replaced by 0x100 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogWifiOobeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills the nine-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogWifiOobeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 2 reserves two observation slots: 0 for the included first-OTA binding and 1
        // for the current-flow LiveData, which are the two cases onFieldChange handles.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.quavorio.bar.app.databinding.LayoutOobeFirstOtaBinding) bindings[6]
            );
        // Clearing the tags left on the views by the layout keeps them free for other use once
        // binding is done.
        this.btnCloseAll.setTag(null);
        // Each setContainedBinding links an included page to this binding, so rebinding and
        // pending-binding checks can reach it.
        setContainedBinding(this.includeLayoutOobeFirstOta);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.quavorio.bar.app.databinding.LayoutWifiOobeNewProductBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.quavorio.bar.app.databinding.LayoutWifiOobeAuthBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.quavorio.bar.app.databinding.LayoutOobeSetupWifiBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.quavorio.bar.app.databinding.LayoutOobeSelfTuningBinding) bindings[7];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.quavorio.bar.app.databinding.LayoutGoogleCastBinding) bindings[8];
        setContainedBinding(this.mboundView15);
        setRootTag(root);
        // listeners
        mCallback178 = new OnClickListener(this, 1);
        // Called last so every field and the click listener exist before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending single-variable bits are replaced by the
                // full-rebind bit, which every mask checked in executeBindings includes.
                mDirtyFlags = 0x100L;
        }
        // The included pages are invalidated too, so a full rebind refreshes their own views and
        // not just the values passed to them.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        includeLayoutOobeFirstOta.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x100 after invalidateAll, means work is pending, so the
            // included pages need not be asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included pages are checked one by one, and the first with pending work ends the
        // search.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (includeLayoutOobeFirstOta.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each recognised id is routed to its typed setter, and the cast fails at runtime if the
        // value has the wrong type; unrecognised ids leave every field unchanged and return false.
        boolean variableSet = true;
        if (4 == variableId) {
            setApListAdapter((com.quavorio.oobe.wifi.APListAdapter) variable);
        }
        else if (34 == variableId) {
            setSecurityViewModel((com.galsaza.model.APViewModel) variable);
        }
        else if (33 == variableId) {
            setSecurityAdapter((com.quavorio.oobe.wifi.SecurityAdapter) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else if (28 == variableId) {
            setPageChangeCallback((com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApListAdapter(@Nullable com.quavorio.oobe.wifi.APListAdapter ApListAdapter) {
        this.mApListAdapter = ApListAdapter;
        synchronized(this) {
            // Setters OR in their own bit, so several calls before the next pass combine; for
            // example setApListAdapter then setDialog leave 0x24, and only the list-adapter and
            // dialog blocks run.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the property changed, then schedules the pass
        // that applies the new value to the views.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setSecurityViewModel(@Nullable com.galsaza.model.APViewModel SecurityViewModel) {
        this.mSecurityViewModel = SecurityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setSecurityAdapter(@Nullable com.quavorio.oobe.wifi.SecurityAdapter SecurityAdapter) {
        this.mSecurityAdapter = SecurityAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is inside masks 0x140 and 0x142, so a new view model both re-forwards
            // itself to the pages and re-reads its current flow.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setPageChangeCallback(@Nullable com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback PageChangeCallback) {
        this.mPageChangeCallback = PageChangeCallback;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included page gets the same owner so its own LiveData observations stay active for
        // the same lifecycle as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        includeLayoutOobeFirstOta.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot used at registration: 0 for the included first-OTA
        // binding, 1 for the LiveData registered in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutOobeFirstOta((com.quavorio.bar.app.databinding.LayoutOobeFirstOtaBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentFlow((androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutOobeFirstOta(com.quavorio.bar.app.databinding.LayoutOobeFirstOtaBinding IncludeLayoutOobeFirstOta, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false and leaves the
        // dirty bits alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFlow(androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow> ViewModelCurrentFlow, int fieldId) {
        // A new value posted to the current-flow LiveData sets 0x2, which only the 0x142 mask
        // covers, so the pages' visibility and flow are recomputed without re-forwarding the view
        // model.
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
        // Flags are copied and cleared under the lock, so a setter called while this pass runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so the whole pass uses one consistent set of values
        // even if a setter runs meanwhile.
        com.quavorio.oobe.wifi.APListAdapter apListAdapter = mApListAdapter;
        com.galsaza.model.APViewModel securityViewModel = mSecurityViewModel;
        com.quavorio.oobe.wifi.SecurityAdapter securityAdapter = mSecurityAdapter;
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback pageChangeCallback = mPageChangeCallback;
        androidx.lifecycle.LiveData<com.quavorio.oobe.wifi.flow.IOOBEFlow> viewModelCurrentFlow = null;
        com.quavorio.oobe.wifi.flow.IOOBEFlow viewModelCurrentFlowValue = null;
        int setupWifiVisibility = 0;
        int googleCastVisibility = 0;
        int firstOtaVisibility = 0;
        int newProductVisibility = 0;
        int selfTuningVisibility = 0;
        int authVisibility = 0;
        int btnCloseAllVisibility = 0;

        if ((dirtyFlags & 0x140L) != 0) {
            dirtyFlags |= 0x800L;
        }

        // 0x142 covers a full rebind, a new view model or a new current-flow value.
        if ((dirtyFlags & 0x142L) != 0) {
            // read viewModel.currentFlow
            if (viewModel != null) {
                viewModelCurrentFlow = viewModel.getCurrentFlow();
            }
            // Re-registered on every such pass so slot 1 tracks whichever LiveData the current
            // view model returns; with no view model the slot is given null.
            updateLiveDataRegistration(1, viewModelCurrentFlow);

            // read viewModel.currentFlow.getValue()
            if (viewModelCurrentFlow != null) {
                viewModelCurrentFlowValue = viewModelCurrentFlow.getValue();
            }

            // If there is no view model, no LiveData or no value yet, every instanceof test is
            // false and all six pages end up GONE.
            boolean isSetupWifiFlow = (viewModelCurrentFlowValue) instanceof com.quavorio.oobe.wifi.flow.SetupWifiFlow;
            boolean isGoogleCastFlow = (viewModelCurrentFlowValue) instanceof com.quavorio.oobe.wifi.flow.GoogleCastFlow;
            boolean isFirstOTACheckFlow = (viewModelCurrentFlowValue) instanceof com.quavorio.oobe.wifi.flow.FirstOTACheckFlow;
            boolean isFoundNewProductFlow = (viewModelCurrentFlowValue) instanceof com.quavorio.oobe.wifi.flow.FoundNewProductFlow;
            boolean isSelfTuningFlow = (viewModelCurrentFlowValue) instanceof com.quavorio.oobe.wifi.flow.SelfTuningFlow;
            boolean isAuthFlow = (viewModelCurrentFlowValue) instanceof com.quavorio.oobe.wifi.flow.AuthFlow;

            dirtyFlags |= isSetupWifiFlow ? 0x10000L : 0x8000L;
            dirtyFlags |= isGoogleCastFlow ? 0x4000L : 0x2000L;
            dirtyFlags |= isFirstOTACheckFlow ? 0x1000000L : 0x800000L;
            dirtyFlags |= isFoundNewProductFlow ? 0x400L : 0x200L;
            dirtyFlags |= isSelfTuningFlow ? 0x100000L : 0x80000L;
            dirtyFlags |= isAuthFlow ? 0x40000L : 0x20000L;

            // only the page of the current flow is shown
            setupWifiVisibility = isSetupWifiFlow ? android.view.View.VISIBLE : android.view.View.GONE;
            googleCastVisibility = isGoogleCastFlow ? android.view.View.VISIBLE : android.view.View.GONE;
            firstOtaVisibility = isFirstOTACheckFlow ? android.view.View.VISIBLE : android.view.View.GONE;
            newProductVisibility = isFoundNewProductFlow ? android.view.View.VISIBLE : android.view.View.GONE;
            selfTuningVisibility = isSelfTuningFlow ? android.view.View.VISIBLE : android.view.View.GONE;
            authVisibility = isAuthFlow ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The flag is read for the bit test only; its result does not feed into
        // btnCloseAllVisibility.
        if ((dirtyFlags & 0x1000L) != 0 && viewModel != null) {
            // read viewModel.showCloseAllFlag
            viewModel.getShowCloseAllFlag();
        }
        if ((dirtyFlags & 0x140L) != 0) {
            dirtyFlags |= 0x200000L;
            // the close-all button is hidden whenever the view model is bound
            btnCloseAllVisibility = android.view.View.GONE;
        }
        // The click listener is attached only on a full rebind, because it is a fixed final field
        // that never changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnCloseAll.setOnClickListener(mCallback178);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.btnCloseAll.setVisibility(btnCloseAllVisibility);
            // The Google Cast page, mboundView15, does not receive the view model; it is passed
            // the dialog through setIGoogleCast instead.
            this.includeLayoutOobeFirstOta.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // Example: if the current value is an AuthFlow, only mboundView12's root becomes
            // VISIBLE and the five others GONE; each page except Google Cast also gets the flow
            // object.
            this.includeLayoutOobeFirstOta.getRoot().setVisibility(firstOtaVisibility);
            this.includeLayoutOobeFirstOta.setFlow(viewModelCurrentFlowValue);
            this.mboundView11.getRoot().setVisibility(newProductVisibility);
            this.mboundView11.setFlow(viewModelCurrentFlowValue);
            this.mboundView12.getRoot().setVisibility(authVisibility);
            this.mboundView12.setFlow(viewModelCurrentFlowValue);
            this.mboundView13.getRoot().setVisibility(setupWifiVisibility);
            this.mboundView13.setFlow(viewModelCurrentFlowValue);
            this.mboundView14.getRoot().setVisibility(selfTuningVisibility);
            this.mboundView14.setFlow(viewModelCurrentFlowValue);
            this.mboundView15.getRoot().setVisibility(googleCastVisibility);
        }
        // 0x120 fires on a full rebind or after setDialog, so a dialog change alone does not touch
        // visibility.
        if ((dirtyFlags & 0x120L) != 0) {
            this.includeLayoutOobeFirstOta.setDialog(dialog);
            this.mboundView11.setDialog(dialog);
            this.mboundView12.setDialog(dialog);
            this.mboundView13.setDialog(dialog);
            this.mboundView14.setDialog(dialog);
            this.mboundView15.setIGoogleCast(dialog);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.includeLayoutOobeFirstOta.setPageChangeCallback(pageChangeCallback);
        }
        // The list adapter, the security adapter and the security view model go only to the setup
        // Wi-Fi page, each under its own bit.
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView13.setApListAdapter(apListAdapter);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView13.setSecurityAdapter(securityAdapter);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.mboundView13.setSecurityViewModel(securityViewModel);
        }
        // Runs the included pages' own pending bindings after their inputs above are set, so they
        // bind with the new values in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(includeLayoutOobeFirstOta);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        if (dialog != null) {
            dialog.onDebugCloseAllClick();
        }
    }
}
