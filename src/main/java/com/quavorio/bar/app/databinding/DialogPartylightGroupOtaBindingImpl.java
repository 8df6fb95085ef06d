/*
 * Binds the party-light group OTA dialog layout to three variables (a dialog, a list adapter and a
 * view model) and keeps its views in step with five LiveData values read from the view model.
 * Setters and LiveData change handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock, re-reads only the
 * affected values, re-registers observers and pushes the values into the RecyclerView, text views
 * and progress bar. Clicks on the three action text views pass through numbered callbacks to
 * _internalCallbackOnClick, which forwards them to the current dialog if one is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogPartylightGroupOtaBindingImpl extends DialogPartylightGroupOtaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to slots 9 to 12 of the bindings array,
        // so mapBindings can place them; these slots line up with the casts passed to the
        // superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_received_payload, 9);
        sViewsWithIds.put(R.id.layout_payload_title, 10);
        sViewsWithIds.put(R.id.title_command_send_status, 11);
        sViewsWithIds.put(R.id.title_received_payload, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogPartylightGroupOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 13-slot array: slot 0 is the root
        // LinearLayout, slots 1 to 8 are views found through their binding tags, and slots 9 to 12
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogPartylightGroupOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData fields, matching local field ids 0 to 4 handled
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags drops the markers mapBindings used to find these views, which leaves
        // the tag free for other code.
        this.mboundView0.setTag(null);
        this.recyclerViewSpeakers.setTag(null);
        this.tvCancelOta.setTag(null);
        this.tvClearRecentPayloads.setTag(null);
        this.tvCommandSendStatus.setTag(null);
        this.tvReceivedPayload.setTag(null);
        this.tvStartOta.setTag(null);
        this.vprogressbarUpgrade.setTag(null);
        this.vupgradePercent.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it
        // instead of creating another.
        setRootTag(root);
        // listeners
        mCallback3 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Forces a complete first bind, so click listeners are attached even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 8 (0x100) is set, but every mask tested in executeBindings includes
                // 0x100, so every value is re-read and every view updated.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; only executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. Id 11 selects the dialog, 2 the
        // adapter and 41 the view model; a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.PartyLightGroupOtaDialog) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.quavorio.PartyLightOtaItemAdapter) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.PartyLightGroupOtaDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.PartyLightGroupOtaDialog Dialog) {
        // Only the dirty bit is written under the lock. Flag 5 (0x20) appears in no mask in
        // executeBindings, so a new dialog updates no view; the click handlers read mDialog on
        // each click instead.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.quavorio.PartyLightOtaItemAdapter Adapter) {
        // Flag 6 (0x40) falls in the 0x140 mask, so the next bind reinstalls the adapter on the
        // RecyclerView.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.PartyLightGroupOtaDialogViewModel ViewModel) {
        // Flag 7 (0x80) is part of all five view-model masks (0x181 to 0x190), so a new view model
        // re-reads every LiveData and moves the observers to the new instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 progress, 1 statuses, 2
        // devices, 3 command status text, 4 received payloads. Returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPartylightStatuses((androidx.lifecycle.LiveData<java.util.List<com.quavorio.task.partylight.EnumPartyLightDfuStatus>>) object, fieldId);
            case 2 :
                return onChangeViewModelPartylightDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>>) object, fieldId);
            case 3 :
                return onChangeViewModelCommandSendStatusDisplay((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelReceivedPayloads((androidx.lifecycle.LiveData<java.util.Queue<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        // fieldId 0 is the whole-value change reported when the observed LiveData emits; any other
        // id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartylightStatuses(androidx.lifecycle.LiveData<java.util.List<com.quavorio.task.partylight.EnumPartyLightDfuStatus>> ViewModelPartylightStatuses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 1, so the next pass re-reads only the statuses and calls only
                    // submitStatus.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartylightDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> ViewModelPartylightDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 2, so only the device list is re-read and resubmitted.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommandSendStatusDisplay(androidx.lifecycle.LiveData<java.lang.String> ViewModelCommandSendStatusDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 3, so only the command status text is refreshed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceivedPayloads(androidx.lifecycle.LiveData<java.util.Queue<java.lang.String>> ViewModelReceivedPayloads, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 4, so only the received payload text is refreshed.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.quavorio.task.partylight.EnumPartyLightDfuStatus> viewModelPartylightStatusesGetValue = null;
        androidx.lifecycle.LiveData<java.util.Queue<java.lang.String>> viewModelReceivedPayloads = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCommandSendStatusDisplay = null;
        int viewModelProgressGetValueJavaLangObjectNullInteger = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> viewModelPartylightDevices = null;
        java.util.List<com.quavorio.discover.bean.PartyLightDevice> viewModelPartylightDevicesGetValue = null;
        java.util.Queue<java.lang.String> viewModelReceivedPayloadsGetValue = null;
        com.quavorio.PartyLightGroupOtaDialog dialog = mDialog;
        com.quavorio.PartyLightOtaItemAdapter adapter = mAdapter;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.task.partylight.EnumPartyLightDfuStatus>> viewModelPartylightStatuses = null;
        java.lang.String viewModelCommandSendStatusDisplayGetValue = null;
        com.quavorio.PartyLightGroupOtaDialogViewModel viewModel = mViewModel;

        // 0x19f is the union of the five LiveData bits, the view-model bit and the full-invalidate
        // bit. A dirty dialog or adapter alone skips all view-model reads.
        if ((dirtyFlags & 0x19fL) != 0) {


            // Example: a progress emission sets 0x1; 0x1 & 0x181 is non-zero while 0x1 & 0x182 is
            // zero, so only this block and the progress views below run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Runs even when viewModelProgress is null, so any observer left on an earlier
                    // view model's LiveData is released.
                    updateLiveDataRegistration(0, viewModelProgress);


                    // safeUnbox turns a null Integer into 0, so an unset progress shows 0 instead
                    // of throwing.
                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGetValueJavaLangObjectNullInteger = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress.getValue());
                    }
            }
            // Same pattern for the statuses: fetch the LiveData, re-register slot 1, then read the
            // current value, which may be null.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partylightStatuses
                        viewModelPartylightStatuses = viewModel.getPartylightStatuses();
                    }
                    updateLiveDataRegistration(1, viewModelPartylightStatuses);


                    if (viewModelPartylightStatuses != null) {
                        // read viewModel.partylightStatuses.getValue()
                        viewModelPartylightStatusesGetValue = viewModelPartylightStatuses.getValue();
                    }
            }
            // Devices use slot 2; a missing view model leaves the list null, and that null is
            // handed to submitList.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partylightDevices
                        viewModelPartylightDevices = viewModel.getPartylightDevices();
                    }
                    updateLiveDataRegistration(2, viewModelPartylightDevices);


                    if (viewModelPartylightDevices != null) {
                        // read viewModel.partylightDevices.getValue()
                        viewModelPartylightDevicesGetValue = viewModelPartylightDevices.getValue();
                    }
            }
            // The status string uses slot 3; its value stays null when no view model or LiveData
            // is present.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commandSendStatusDisplay
                        viewModelCommandSendStatusDisplay = viewModel.getCommandSendStatusDisplay();
                    }
                    updateLiveDataRegistration(3, viewModelCommandSendStatusDisplay);


                    if (viewModelCommandSendStatusDisplay != null) {
                        // read viewModel.commandSendStatusDisplay.getValue()
                        viewModelCommandSendStatusDisplayGetValue = viewModelCommandSendStatusDisplay.getValue();
                    }
            }
            // Payloads use slot 4 and arrive as a Queue of strings.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receivedPayloads
                        viewModelReceivedPayloads = viewModel.getReceivedPayloads();
                    }
                    updateLiveDataRegistration(4, viewModelReceivedPayloads);


                    if (viewModelReceivedPayloads != null) {
                        // read viewModel.receivedPayloads.getValue()
                        viewModelReceivedPayloadsGetValue = viewModelReceivedPayloads.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {

            // Devices and statuses reach the RecyclerView through separate BindingAdapterKt
            // helpers, each run only when its own bit, the view model or a full invalidate is
            // dirty.
            com.quavorio.BindingAdapterKt.submitList(this.recyclerViewSpeakers, viewModelPartylightDevicesGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.quavorio.BindingAdapterKt.submitStatus(this.recyclerViewSpeakers, viewModelPartylightStatusesGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Runs when the adapter bit or a full invalidate is dirty; the adapter may be null and
            // is passed through unchanged.
            com.quavorio.BindingAdapterKt.setAdapter(this.recyclerViewSpeakers, adapter, 1);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Attached only on a full invalidate because the three callback objects are final and
            // never replaced.
            this.tvCancelOta.setOnClickListener(mCallback3);
            this.tvClearRecentPayloads.setOnClickListener(mCallback1);
            this.tvStartOta.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // A null status string is handed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommandSendStatus, viewModelCommandSendStatusDisplayGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The whole payload queue is passed to updatePayloads, which renders it into one text
            // view.
            com.quavorio.BindingAdapterKt.updatePayloads(this.tvReceivedPayload, viewModelReceivedPayloadsGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The same unboxed value feeds both the progress bar and the percentage text, so the
            // two always show the same number.
            this.vprogressbarUpgrade.setProgress(viewModelProgressGetValueJavaLangObjectNullInteger);
            com.quavorio.BindingAdapterKt.percentage(this.vupgradePercent, viewModelProgressGetValueJavaLangObjectNullInteger);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mDialog into a local once, so the null check and the call use the same
        // reference even if setDialog runs meanwhile; with no dialog set, the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // partyLightGroupOtaDialog != null
                boolean partyLightGroupOtaDialogJavaLangObjectNull = false;
                // partyLightGroupOtaDialog
                com.quavorio.PartyLightGroupOtaDialog partyLightGroupOtaDialog = mDialog;



                partyLightGroupOtaDialogJavaLangObjectNull = (partyLightGroupOtaDialog) != (null);
                if (partyLightGroupOtaDialogJavaLangObjectNull) {


                    partyLightGroupOtaDialog.onClickClearRecentPayloads();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // partyLightGroupOtaDialog
                com.quavorio.PartyLightGroupOtaDialog partyLightGroupOtaDialog = mDialog;
                // partyLightGroupOtaDialog != null
                boolean partyLightGroupOtaDialogJavaLangObjectNull = false;



                partyLightGroupOtaDialogJavaLangObjectNull = (partyLightGroupOtaDialog) != (null);
                if (partyLightGroupOtaDialogJavaLangObjectNull) {


                    partyLightGroupOtaDialog.onClickStartPartyLightOta();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // partyLightGroupOtaDialog
                com.quavorio.PartyLightGroupOtaDialog partyLightGroupOtaDialog = mDialog;
                // partyLightGroupOtaDialog != null
                boolean partyLightGroupOtaDialogJavaLangObjectNull = false;



                partyLightGroupOtaDialogJavaLangObjectNull = (partyLightGroupOtaDialog) != (null);
                if (partyLightGroupOtaDialogJavaLangObjectNull) {


                    partyLightGroupOtaDialog.onClickCancelPartyLightOta();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.partylightStatuses
        flag 2 (0x4L): viewModel.partylightDevices
        flag 3 (0x8L): viewModel.commandSendStatusDisplay
        flag 4 (0x10L): viewModel.receivedPayloads
        flag 5 (0x20L): dialog
        flag 6 (0x40L): adapter
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
