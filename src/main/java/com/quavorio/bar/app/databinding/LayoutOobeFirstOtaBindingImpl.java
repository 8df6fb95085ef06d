/*
 * Binds the first-OTA screen to a dialog object whose LiveData fields choose which status panel,
 * title, progress and device image are shown, and sends four button clicks to a flow object.
 * setDialog, setFlow and the LiveData change callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, reads just the dialog
 * fields whose bits are set, re-registers their observers and writes the matching views. An
 * included percentage layout binding shares the lifecycle owner, invalidation and pending state,
 * and gets progress, dialog and adapter before its own bindings run at the end of each pass.
 * Clicks pass through listener objects carrying source ids 1 to 4 that call back into this class.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOobeFirstOtaBindingImpl extends LayoutOobeFirstOtaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Include table for mapBindings, built once in the static block and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The view in slot 0, the root, contains layout_oobe_ota_percenting, and mapBindings puts
        // that layout's binding in slot 2; the 20 is the size of the binding array, the same count
        // the public constructor passes to mapBindings.
        sIncludes.setIncludes(0,
            new String[] {"layout_oobe_ota_percenting"},
            new int[] {2},
            new int[] {R.layout.layout_oobe_ota_percenting});
        // Views that are found by id rather than by binding tag get fixed slots 15 to 19 here, so
        // mapBindings can place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom, 15);
        sViewsWithIds.put(R.id.layout_non_sod_tips, 16);
        sViewsWithIds.put(R.id.tv_hint, 17);
        sViewsWithIds.put(R.id.iv_battery_power, 18);
        sViewsWithIds.put(R.id.layout_device, 19);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView14;
    // listeners
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Click listeners created in the constructor with source ids 2, 4 and 1 (mCallback43 uses 3);
     * each one hands its id to _internalCallbackOnClick, which picks the flow method to call.
     */
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks the inflated root once and fills a 20-slot array from the binding tags,
     * sIncludes and sViewsWithIds; the private constructor then casts the slots into typed fields.
     */
    public LayoutOobeFirstOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array; the slot numbers used here must match those in mapBindings,
     * sIncludes and sViewsWithIds, or a cast fails or a field ends up holding the wrong view.
     */
    private LayoutOobeFirstOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observer slots, 0 to 5, which updateLiveDataRegistration
        // and onFieldChange use for the six dialog LiveData fields.
        super(bindingComponent, root, 6
            , (com.galsaza.view.component.ComponentButton) bindings[9]
            , (com.galsaza.view.component.ComponentButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.quavorio.bar.app.databinding.LayoutOobeOtaPercentingBinding) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags the views carried in the layout, since mapBindings has already
        // used them to fill the array.
        this.btnDone.setTag(null);
        this.btnErrCommonUpdateLater.setTag(null);
        this.container.setTag(null);
        this.icUpToDate.setTag(null);
        this.ivDevice.setTag(null);
        this.ivLoading.setTag(null);
        this.layoutBatteryTips.setTag(null);
        this.layoutErrorCommon.setTag(null);
        this.layoutErrorTimeout.setTag(null);
        this.layoutLoading.setTag(null);
        // Links the included percentage binding to this one as its container.
        setContainedBinding(this.includeLayoutOobeOtaPercenting);
        this.layoutUpToDate.setTag(null);
        // Slot 14 has no field in the parent class, so it is kept here; executeBindings drives its
        // visibility from dialog.isFirstOtaFail.
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback43 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // The listeners exist before invalidateAll schedules the first pass, in which the 0x200
        // block attaches them to the buttons.
        mCallback42 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback41 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with exactly 0x200, so the first pass
        // runs every group in executeBindings once: each mask tested there includes 0x200.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to 0x200 instead of OR-ing it in, because 0x200 alone already selects every
     * view group; the included binding is invalidated as well, so both rebind fully on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        includeLayoutOobeOtaPercenting.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set, and otherwise asks the included
     * binding, so a caller waiting for settled views also waits for the percentage layout.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeLayoutOobeOtaPercenting.hasPendingBindings();
    }

    /**
     * Passes the same owner to the included binding so its LiveData observers follow the same
     * lifecycle as this binding's observers.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLayoutOobeOtaPercenting.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a variable id to its setter: 11 dialog, 17 flow, 28 page-change callback, 41 view
     * model; any other id leaves state unchanged and returns false so the caller knows this layout
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (28 == variableId) {
            setPageChangeCallback((com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the dialog and sets bit 0x40, which is in every view mask except the one-time 0x200
     * block, so the next pass re-reads all six LiveData fields, the device and the adapter from
     * the new dialog and moves the observers over to them.
     */
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Stores the flow and sets bit 0x80, which no mask in executeBindings includes (0x80 & 0x27f
     * is 0), so no view is rewritten; the click handlers read mFlow at click time, so a new flow
     * takes effect on the next click.
     */
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Stores the callback and passes it straight to the included binding; no dirty bit is set, so
     * this layout itself is not rebound.
     */
    public void setPageChangeCallback(@Nullable com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback PageChangeCallback) {
        this.mPageChangeCallback = PageChangeCallback;
        this.includeLayoutOobeOtaPercenting.setPageChangeCallback(PageChangeCallback);
    }
    /**
     * Only stores the view model; no dirty bit is set and executeBindings does not read it.
     */
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Called when an observed LiveData in slot localFieldId changes; the slot numbers are the ones
     * passed to updateLiveDataRegistration in executeBindings, 0 to 5. Returning true tells the
     * caller a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogIcUpToDateVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogIsFirstOtaFail((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDialogOtaProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeDialogOtaLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDialogFirstOtaUIStatus((androidx.lifecycle.MediatorLiveData<com.quavorio.oobe.wifi.flow.FirstOTAUIState>) object, fieldId);
            case 5 :
                return onChangeDialogOtaTitleTxt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1, which only mask 0x241 covers, so only the btnDone/icUpToDate visibility
     * pair is recomputed. Only fieldId 0, a whole-value change, sets the bit; any other id returns
     * false.
     */
    private boolean onChangeDialogIcUpToDateVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, covered by mask 0x242, so only the image in slot 14 is rebound.
     */
    private boolean onChangeDialogIsFirstOtaFail(androidx.lifecycle.LiveData<java.lang.Boolean> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, covered by mask 0x244, so only the progress handed to the included
     * binding is refreshed.
     */
    private boolean onChangeDialogOtaProgress(androidx.lifecycle.LiveData<java.lang.Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, covered by mask 0x248, so only the loading image is rebound.
     */
    private boolean onChangeDialogOtaLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, covered by mask 0x250, so all six panel visibilities are recomputed
     * together.
     */
    private boolean onChangeDialogFirstOtaUIStatus(androidx.lifecycle.MediatorLiveData<com.quavorio.oobe.wifi.flow.FirstOTAUIState> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, covered by mask 0x260, so only the title text is rewritten.
     */
    private boolean onChangeDialogOtaTitleTxt(androidx.lifecycle.LiveData<java.lang.String> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots mDirtyFlags and clears it under the lock, so a change that arrives while views are
     * being written sets a fresh bit and causes another pass instead of being lost. It then
     * computes values only for groups whose mask meets the snapshot, and writes views in a second
     * phase.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogIcUpToDateVisible = null;
        boolean dialogIcUpToDateVisibleGetValue = false;
        int dialogIcUpToDateVisibleViewGONEViewVISIBLE = 0;
        int dialogIcUpToDateVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogIsFirstOtaFail = null;
        java.lang.Boolean dialogIsFirstOtaFailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogOtaProgress = null;
        java.lang.Integer dialogOtaProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogOtaLoading = null;
        java.lang.Boolean dialogOtaLoadingGetValue = null;
        androidx.lifecycle.MediatorLiveData<com.quavorio.oobe.wifi.flow.FirstOTAUIState> dialogFirstOtaUIStatus = null;
        com.quavorio.oobe.wifi.flow.FirstOTAUIState dialogFirstOtaUIStatusGetValue = null;
        boolean firstOtaUIStateFailWithRetry = false;
        boolean firstOtaUIStateFailWithoutRetry = false;
        boolean firstOtaUIStateBatteryTips = false;
        boolean firstOtaUIStatePercentage = false;
        boolean firstOtaUIStateLoading = false;
        boolean firstOtaUIStateUpToDate = false;
        int layoutErrorTimeoutVisibility = 0;
        int layoutErrorCommonVisibility = 0;
        int layoutBatteryTipsVisibility = 0;
        int layoutProgressVisibility = 0;
        int layoutLoadingVisibility = 0;
        int layoutUpToDateVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> dialogOtaTitleTxt = null;
        java.lang.String dialogOtaTitleTxtGetValue = null;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;
        // mDialog is read once into a local so the whole pass works on one dialog even if
        // setDialog runs in the meantime.
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;

        // The outer guard covers bits 0x1 to 0x40 and 0x200; bit 0x80 (flow) is left out, so a
        // change to the flow alone computes nothing.
        if ((dirtyFlags & 0x27fL) != 0) {

            // Example: a change in icUpToDateVisible gives snapshot 0x1; 0x1 & 0x241 is nonzero,
            // so this block runs, while 0x1 & 0x242 is 0 and the isFirstOtaFail block is skipped.
            if ((dirtyFlags & 0x241L) != 0) {

                    // With a null dialog the LiveData stays null, safeUnbox turns the missing
                    // value into false, and the pair ends up with btnDone VISIBLE and icUpToDate
                    // GONE.
                    if (dialog != null) {
                        // read dialog.icUpToDateVisible
                        dialogIcUpToDateVisible = dialog.getIcUpToDateVisible();
                    }
                    // Re-registers observer slot 0 on the current LiveData; after a dialog change
                    // the slot moves to the new object, and a null dialog passes null, leaving the
                    // slot observing nothing.
                    updateLiveDataRegistration(0, dialogIcUpToDateVisible);

                    // read dialog.icUpToDateVisible.getValue()
                    dialogIcUpToDateVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dialogIcUpToDateVisible != null ? dialogIcUpToDateVisible.getValue() : null);

                    if((dirtyFlags & 0x241L) != 0) {
                        if(dialogIcUpToDateVisibleGetValue) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    // read dialog.icUpToDateVisible.getValue() ? View.GONE : View.VISIBLE
                    dialogIcUpToDateVisibleViewGONEViewVISIBLE = dialogIcUpToDateVisibleGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read dialog.icUpToDateVisible.getValue() ? View.VISIBLE : View.GONE
                    dialogIcUpToDateVisibleViewVISIBLEViewGONE = dialogIcUpToDateVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Unlike icUpToDateVisible, this Boolean stays boxed and may be null; the isVisible
            // adapter receives it as is.
            if ((dirtyFlags & 0x242L) != 0) {

                    if (dialog != null) {
                        // read dialog.isFirstOtaFail
                        dialogIsFirstOtaFail = dialog.isFirstOtaFail();
                    }
                    updateLiveDataRegistration(1, dialogIsFirstOtaFail);

                    // read dialog.isFirstOtaFail.getValue()
                    dialogIsFirstOtaFailGetValue = dialogIsFirstOtaFail != null ? dialogIsFirstOtaFail.getValue() : null;
            }
            // Progress stays a boxed Integer, null when the dialog or its LiveData is missing, and
            // is passed on unchanged to the included binding.
            if ((dirtyFlags & 0x244L) != 0) {

                    if (dialog != null) {
                        // read dialog.otaProgress
                        dialogOtaProgress = dialog.getOtaProgress();
                    }
                    updateLiveDataRegistration(2, dialogOtaProgress);

                    // read dialog.otaProgress.getValue()
                    dialogOtaProgressGetValue = dialogOtaProgress != null ? dialogOtaProgress.getValue() : null;
            }
            // The device comes from a plain getter, not LiveData, so it has no observer slot and
            // is read again only when the dialog is replaced or everything is invalidated (bits
            // 0x40 or 0x200).
            if ((dirtyFlags & 0x240L) != 0) {

                    if (dialog != null) {
                        // read dialog.device
                        dialogDevice = dialog.getDevice();
                    }
            }
            // otaLoading uses observer slot 3; its Boolean, which may be null, goes to the
            // loadingStyle2 adapter.
            if ((dirtyFlags & 0x248L) != 0) {

                    if (dialog != null) {
                        // read dialog.otaLoading
                        dialogOtaLoading = dialog.getOtaLoading();
                    }
                    updateLiveDataRegistration(3, dialogOtaLoading);

                    // read dialog.otaLoading.getValue()
                    dialogOtaLoadingGetValue = dialogOtaLoading != null ? dialogOtaLoading.getValue() : null;
            }
            // The status value is compared by identity with six FirstOTAUIState constants, one per
            // panel, and each panel below is VISIBLE only when the value is its own constant. A
            // null status, as with no dialog, makes all six comparisons false and hides every
            // panel.
            if ((dirtyFlags & 0x250L) != 0) {

                    if (dialog != null) {
                        // read dialog.firstOtaUIStatus
                        dialogFirstOtaUIStatus = dialog.getFirstOtaUIStatus();
                    }
                    updateLiveDataRegistration(4, dialogFirstOtaUIStatus);

                    // read dialog.firstOtaUIStatus.getValue()
                    dialogFirstOtaUIStatusGetValue = dialogFirstOtaUIStatus != null ? dialogFirstOtaUIStatus.getValue() : null;
                    // read FirstOTAUIState.FAIL_WITH_RETRY == dialog.firstOtaUIStatus.getValue()
                    firstOtaUIStateFailWithRetry = (com.quavorio.oobe.wifi.flow.FirstOTAUIState.FAIL_WITH_RETRY == dialogFirstOtaUIStatusGetValue);
                    // read FirstOTAUIState.FAIL_WITHOUT_RETRY == dialog.firstOtaUIStatus.getValue()
                    firstOtaUIStateFailWithoutRetry = (com.quavorio.oobe.wifi.flow.FirstOTAUIState.FAIL_WITHOUT_RETRY == dialogFirstOtaUIStatusGetValue);
                    // read FirstOTAUIState.BATTERY_TIPS == dialog.firstOtaUIStatus.getValue()
                    firstOtaUIStateBatteryTips = (com.quavorio.oobe.wifi.flow.FirstOTAUIState.BATTERY_TIPS == dialogFirstOtaUIStatusGetValue);
                    // read FirstOTAUIState.PERCENTAGE == dialog.firstOtaUIStatus.getValue()
                    firstOtaUIStatePercentage = (com.quavorio.oobe.wifi.flow.FirstOTAUIState.PERCENTAGE == dialogFirstOtaUIStatusGetValue);
                    // read FirstOTAUIState.LOADING == dialog.firstOtaUIStatus.getValue()
                    firstOtaUIStateLoading = (com.quavorio.oobe.wifi.flow.FirstOTAUIState.LOADING == dialogFirstOtaUIStatusGetValue);
                    // read FirstOTAUIState.UP_TO_DATE == dialog.firstOtaUIStatus.getValue()
                    firstOtaUIStateUpToDate = (com.quavorio.oobe.wifi.flow.FirstOTAUIState.UP_TO_DATE == dialogFirstOtaUIStatusGetValue);

                if((dirtyFlags & 0x250L) != 0) {
                    if(firstOtaUIStateFailWithRetry) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x250L) != 0) {
                    if(firstOtaUIStateFailWithoutRetry) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x250L) != 0) {
                    if(firstOtaUIStateBatteryTips) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x250L) != 0) {
                    if(firstOtaUIStatePercentage) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x250L) != 0) {
                    if(firstOtaUIStateLoading) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x250L) != 0) {
                    if(firstOtaUIStateUpToDate) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read FirstOTAUIState.FAIL_WITH_RETRY == dialog.firstOtaUIStatus.getValue() ? View.VISIBLE : View.GONE
                    layoutErrorTimeoutVisibility = (firstOtaUIStateFailWithRetry) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read FirstOTAUIState.FAIL_WITHOUT_RETRY == dialog.firstOtaUIStatus.getValue() ? View.VISIBLE : View.GONE
                    layoutErrorCommonVisibility = (firstOtaUIStateFailWithoutRetry) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read FirstOTAUIState.BATTERY_TIPS == dialog.firstOtaUIStatus.getValue() ? View.VISIBLE : View.GONE
                    layoutBatteryTipsVisibility = (firstOtaUIStateBatteryTips) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read FirstOTAUIState.PERCENTAGE == dialog.firstOtaUIStatus.getValue() ? View.VISIBLE : View.GONE
                    layoutProgressVisibility = (firstOtaUIStatePercentage) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read FirstOTAUIState.LOADING == dialog.firstOtaUIStatus.getValue() ? View.VISIBLE : View.GONE
                    layoutLoadingVisibility = (firstOtaUIStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read FirstOTAUIState.UP_TO_DATE == dialog.firstOtaUIStatus.getValue() ? View.VISIBLE : View.GONE
                    layoutUpToDateVisibility = (firstOtaUIStateUpToDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The title is read as a String that may be null, and TextViewBindingAdapter.setText
            // receives null when the dialog or its LiveData is absent.
            if ((dirtyFlags & 0x260L) != 0) {

                    if (dialog != null) {
                        // read dialog.otaTitleTxt
                        dialogOtaTitleTxt = dialog.getOtaTitleTxt();
                    }
                    updateLiveDataRegistration(5, dialogOtaTitleTxt);

                    // read dialog.otaTitleTxt.getValue()
                    dialogOtaTitleTxtGetValue = dialogOtaTitleTxt != null ? dialogOtaTitleTxt.getValue() : null;
            }
        }
        // In this class bit 0x200 is set only by invalidateAll, so this setup attaches the four
        // click listeners and loads the up-to-date animation asset on the first pass and after a
        // full invalidation, not on every data change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnDone.setOnClickListener(mCallback41);
            this.btnErrCommonUpdateLater.setOnClickListener(mCallback42);
            com.quavorio.BindingAdapterKt.lottie(this.icUpToDate, "jbl_ota_up_to_date_animation.json");

            // A repeat count of 0 makes the Lottie animation play once without looping.
            this.icUpToDate.setRepeatCount(0);
            // The error-timeout view exposes two buttons through binding adapters: the negative
            // one gets source id 3 (flow.onLater) and the positive one id 4 (flow.onRetry).
            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutErrorTimeout, mCallback43);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutErrorTimeout, mCallback44);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // Both visibilities come from one Boolean as opposites: true hides btnDone and shows
            // icUpToDate, while false or null does the reverse.
            this.btnDone.setVisibility(dialogIcUpToDateVisibleViewGONEViewVISIBLE);
            this.icUpToDate.setVisibility(dialogIcUpToDateVisibleViewVISIBLEViewGONE);
        }
        // The device image is refreshed only when the dialog changes or on full invalidation; the
        // adapter receives null when no dialog is set.
        if ((dirtyFlags & 0x240L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogDevice);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, dialogOtaLoadingGetValue);
        }
        // All six panel visibilities are written together from one status snapshot, so they cannot
        // disagree within a pass; the included layout is switched through its root view.
        if ((dirtyFlags & 0x250L) != 0) {

            this.layoutBatteryTips.setVisibility(layoutBatteryTipsVisibility);
            this.layoutErrorCommon.setVisibility(layoutErrorCommonVisibility);
            this.layoutErrorTimeout.setVisibility(layoutErrorTimeoutVisibility);
            this.layoutLoading.setVisibility(layoutLoadingVisibility);
            this.includeLayoutOobeOtaPercenting.getRoot().setVisibility(layoutProgressVisibility);
            this.layoutUpToDate.setVisibility(layoutUpToDateVisibility);
        }
        // The slot 14 image follows isFirstOtaFail; the boxed value, which may be null, is handed
        // to the isVisible adapter.
        if ((dirtyFlags & 0x242L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.mboundView14, dialogIsFirstOtaFailGetValue);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dialogOtaTitleTxtGetValue);
        }
        // Progress is pushed into the included binding, which binds it when executeBindingsOn runs
        // at the end of this pass.
        if ((dirtyFlags & 0x244L) != 0) {

            this.includeLayoutOobeOtaPercenting.setProgress(dialogOtaProgressGetValue);
        }
        // The dialog and its adapter reach the included binding only when the dialog is replaced
        // or on full invalidation; with a null dialog both are set to null.
        if ((dirtyFlags & 0x240L) != 0) {

            this.includeLayoutOobeOtaPercenting.setDialog(dialog);
            this.includeLayoutOobeOtaPercenting.setAdapter(dialog != null ? dialog.getAdapter() : null);
        }
        // Runs the included binding's pending work last, after progress, dialog and adapter have
        // been handed to it, so it binds this pass's values rather than stale ones.
        executeBindingsOn(includeLayoutOobeOtaPercenting);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listeners built in the constructor: 1 is btnDone, 2
        // btnErrCommonUpdateLater, 3 the timeout view's negative button and 4 its positive button.
        // Ids 2 and 3 both call flow.onLater, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                // mFlow is copied to a local before the null check so a concurrent setFlow cannot
                // make it null between the check and the call; with no flow set, the click is
                // ignored.
                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.done();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onLater();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onLater();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onRetry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
