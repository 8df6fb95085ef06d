/*
 * Drives the OTA device list screen from its view model. The RecyclerView receives the adapter and
 * the devices and completeDevices lists; three panels are shown or hidden by the stateViewState
 * value; a text view shows an estimate built from waitingDevices; and a button click calls the
 * activity's onUpdateAllClick. Each input owns one bit in a long dirty mask guarded by this
 * object's lock: LiveData changes set 0x1 to 0x8 through onFieldChange, the setters set 0x10 to
 * 0x40, and invalidateAll sets 0x80. executeBindings takes and clears the bits, re-reads and
 * re-registers only the LiveData groups whose mask matches, then updates the matching views.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutPartylightOtaListBindingImpl extends LayoutPartylightOtaListBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the state frame has no binding expression, so it alone is found by id, in slot 7;
        // slots 0 to 6 are the root and the tagged views.
        sViewsWithIds.put(R.id.layout_state, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.quavorio.widget.RoundCornerButton mboundView4;
    // listeners
    private final View.OnClickListener mCallback596;

    public LayoutPartylightOtaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, six tagged views and the id-mapped frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutPartylightOtaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves observer slots 0 to 3 for the devices, completeDevices, stateViewState and
        // waitingDevices LiveData, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The tagged views' binding tags are cleared once each view is held in a field.
        this.devicesList.setTag(null);
        this.layoutComplete.setTag(null);
        this.layoutIdle.setTag(null);
        this.layoutTransfer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.quavorio.widget.RoundCornerButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback596 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 forces every group to run, because each mask in executeBindings includes
                // it, and the click listener is attached only on this bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false; a value of the wrong type throws ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter((com.quavorio.ota.partylight.PartyLightOtaListAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.ota.partylight.PartyLightOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.partylight.PartyLightOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.quavorio.ota.partylight.PartyLightOtaListAdapter Adapter) {
        // Bit 0x10 is tested only by mask 0x90, so a new adapter is reattached to the list without
        // re-reading any LiveData.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.ota.partylight.PartyLightOtaActivity Activity) {
        // Bit 0x20 appears in no executeBindings mask, so nothing is redrawn; the click callback
        // reads mActivity at click time, so a new activity still takes effect.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.partylight.PartyLightOtaViewModel ViewModel) {
        // Bit 0x40 is in masks 0xc3, 0xc4 and 0xc8, so a new view model re-reads all four LiveData
        // and re-registers their observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true tells the
        // base class the change matters, so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>>) object, fieldId);
            case 1 :
                return onChangeViewModelCompleteDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>>) object, fieldId);
            case 2 :
                return onChangeViewModelStateViewState((androidx.lifecycle.LiveData<com.quavorio.ota.partylight.StateViewStyle>) object, fieldId);
            case 3 :
                return onChangeViewModelWaitingDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> ViewModelDevices, int fieldId) {
        // fieldId 0 is a change of the LiveData value itself; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 shares mask 0xc3 with completeDevices, so a change to either list
                    // re-reads both and resubmits them together.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompleteDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> ViewModelCompleteDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateViewState(androidx.lifecycle.LiveData<com.quavorio.ota.partylight.StateViewStyle> ViewModelStateViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 redoes only the three panel visibilities.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaitingDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> ViewModelWaitingDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 only refreshes the estimate text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the bits under the lock means a LiveData change or
            // setter call during binding sets a new bit and causes another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.partylight.PartyLightOtaListAdapter adapter = mAdapter;
        java.util.List<com.quavorio.discover.bean.PartyLightDevice> viewModelDevicesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> viewModelCompleteDevices = null;
        com.quavorio.ota.partylight.PartyLightOtaViewModel viewModel = mViewModel;
        java.util.List<com.quavorio.discover.bean.PartyLightDevice> viewModelWaitingDevicesGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.ota.partylight.StateViewStyle> viewModelStateViewState = null;
        int viewModelStateViewStateCompleteVisibility = 0;
        int viewModelStateViewStateIdleVisibility = 0;
        int viewModelStateViewStateWorkingVisibility = 0;
        java.util.List<com.quavorio.discover.bean.PartyLightDevice> viewModelCompleteDevicesGetValue = null;
        com.quavorio.ota.partylight.StateViewStyle viewModelStateViewStateGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> viewModelWaitingDevices = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> viewModelDevices = null;

        // 0xcf covers every bit that involves the view model or its LiveData; the adapter-only bit
        // 0x10 skips all reading.
        if ((dirtyFlags & 0xcfL) != 0) {



                if ((dirtyFlags & 0xc3L) != 0) {

                        // With a null view model both LiveData stay null, the registrations below
                        // drop any earlier observers, and the list helper receives two null lists.
                        if (viewModel != null) {
                            // read viewModel.devices
                            viewModelDevices = viewModel.getDevices();
                            // read viewModel.completeDevices
                            viewModelCompleteDevices = viewModel.getCompleteDevices();
                        }
                        // Re-pointing the slots on each pass stops observation of LiveData from a
                        // replaced view model and starts it on the current one.
                        updateLiveDataRegistration(0, viewModelDevices);
                        updateLiveDataRegistration(1, viewModelCompleteDevices);


                        if (viewModelDevices != null) {
                            // read viewModel.devices.getValue()
                            viewModelDevicesGetValue = viewModelDevices.getValue();
                        }
                        if (viewModelCompleteDevices != null) {
                            // read viewModel.completeDevices.getValue()
                            viewModelCompleteDevicesGetValue = viewModelCompleteDevices.getValue();
                        }
                }
                // Example: if only stateViewState emits, dirtyFlags is 0x4; this branch runs,
                // while masks 0xc3 and 0xc8 miss it, so the lists and the estimate stay as they
                // were.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.stateViewState
                            viewModelStateViewState = viewModel.getStateViewState();
                        }
                        updateLiveDataRegistration(2, viewModelStateViewState);


                        if (viewModelStateViewState != null) {
                            // read viewModel.stateViewState.getValue()
                            viewModelStateViewStateGetValue = viewModelStateViewState.getValue();
                        }


                        // read viewModel.stateViewState.getValue() instanceof com.quavorio.ota.partylight.StateViewStyle.Working
                        boolean viewModelStateViewStateGetValueInstanceofStateViewStyleWorking = false;
                        // read viewModel.stateViewState.getValue() instanceof com.quavorio.ota.partylight.StateViewStyle.Complete
                        boolean viewModelStateViewStateGetValueInstanceofStateViewStyleComplete = false;
                        // read viewModel.stateViewState.getValue() instanceof com.quavorio.ota.partylight.StateViewStyle.Idle
                        boolean viewModelStateViewStateGetValueInstanceofStateViewStyleIdle = false;
                        // A Working value makes the transfer panel VISIBLE and the idle and
                        // complete panels GONE; a null value matches no type, so all three panels
                        // become GONE.
                        viewModelStateViewStateGetValueInstanceofStateViewStyleWorking = viewModelStateViewStateGetValue instanceof com.quavorio.ota.partylight.StateViewStyle.Working;
                        viewModelStateViewStateGetValueInstanceofStateViewStyleComplete = viewModelStateViewStateGetValue instanceof com.quavorio.ota.partylight.StateViewStyle.Complete;
                        viewModelStateViewStateGetValueInstanceofStateViewStyleIdle = viewModelStateViewStateGetValue instanceof com.quavorio.ota.partylight.StateViewStyle.Idle;
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelStateViewStateGetValueInstanceofStateViewStyleWorking) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelStateViewStateGetValueInstanceofStateViewStyleComplete) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelStateViewStateGetValueInstanceofStateViewStyleIdle) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.stateViewState.getValue() instanceof com.quavorio.ota.partylight.StateViewStyle.Complete ? View.VISIBLE : View.GONE
                        viewModelStateViewStateCompleteVisibility = ((viewModelStateViewStateGetValueInstanceofStateViewStyleComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.stateViewState.getValue() instanceof com.quavorio.ota.partylight.StateViewStyle.Idle ? View.VISIBLE : View.GONE
                        viewModelStateViewStateIdleVisibility = ((viewModelStateViewStateGetValueInstanceofStateViewStyleIdle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.stateViewState.getValue() instanceof com.quavorio.ota.partylight.StateViewStyle.Working ? View.VISIBLE : View.GONE
                        viewModelStateViewStateWorkingVisibility = ((viewModelStateViewStateGetValueInstanceofStateViewStyleWorking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.waitingDevices
                            viewModelWaitingDevices = viewModel.getWaitingDevices();
                        }
                        // Slot 3 is re-registered the same way, so a swapped view model's
                        // waitingDevices is the one observed.
                        updateLiveDataRegistration(3, viewModelWaitingDevices);


                        if (viewModelWaitingDevices != null) {
                            // read viewModel.waitingDevices.getValue()
                            viewModelWaitingDevicesGetValue = viewModelWaitingDevices.getValue();
                        }
                }
        }
        // Example: setAdapter alone leaves 0x10; 0x10 & 0x90 != 0 runs this step, while 0x10
        // misses 0xcf, 0xc3, 0xc4, 0xc8 and 0x80, so nothing else runs.
        if ((dirtyFlags & 0x90L) != 0) {

            com.quavorio.BindingAdapterKt.setPartyLightOtaAdapter(this.devicesList, adapter);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // Either list may be null here if its LiveData or that LiveData's value is absent.
            com.quavorio.BindingAdapterKt.submitPartyLightDeviceList(this.devicesList, viewModelDevicesGetValue, viewModelCompleteDevicesGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.layoutComplete.setVisibility(viewModelStateViewStateCompleteVisibility);
            this.layoutIdle.setVisibility(viewModelStateViewStateIdleVisibility);
            this.layoutTransfer.setVisibility(viewModelStateViewStateWorkingVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The waiting list passed in may be null under the same conditions.
            com.quavorio.BindingAdapterKt.descEstimateUpdateTime(this.mboundView3, viewModelWaitingDevicesGetValue);
        }
        // Runs only after a full invalidation; the same listener object is reused each time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView4.setOnClickListener(mCallback596);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mActivity at click time, and the click does nothing while it is null; sourceId is
        // not checked because this layout has a single callback.
        com.quavorio.ota.partylight.PartyLightOtaActivity activity = mActivity;
        if (activity != null) {
            activity.onUpdateAllClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
