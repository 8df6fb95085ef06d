/*
 * Binds the activity_debug layout to its variables and keeps track of which inputs changed in a
 * bit mask, mDirtyFlags. Setters and observer callbacks set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock, re-reads the view model's
 * multi-selected list and device LiveData, re-registers observers on them, and then updates only
 * the views whose bits changed. Clicks on tvGroupOta go through a single listener with source id 1
 * to the activity held at the moment of the click.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ActivityDebugBindingImpl extends ActivityDebugBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by binding tag go into array slots 3 and 4; slots
        // 0 to 2 hold the root and the two views with bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_bar, 3);
        sViewsWithIds.put(R.id.tv_other_speakers, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback128;

    public ActivityDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's hierarchy into a 5-slot array; the size must exceed the highest
        // slot used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for multiSelectedDevices and slot 1 for devices, matching the
        // cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used to find bound views are cleared once captured, and setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        this.recyclerViewSpeakers.setTag(null);
        this.tvGroupOta.setTag(null);
        setRootTag(root);
        // listeners
        mCallback128 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs last so the first rebind sees every field assigned and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and it is contained in every mask executeBindings
                // tests (0x33, 0x31, 0x32, 0x24, 0x20), so one pass re-reads and re-applies
                // everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some input has changed and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 1 and 41 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable was not taken.
        if (2 == variableId) {
            setAdapter((com.quavorio.DeviceListAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.DebugActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.DebugActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.quavorio.DeviceListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 is covered only by mask 0x24, so a new adapter re-runs setAdapter on the
            // RecyclerView and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.DebugActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x8 is not tested by any mask in executeBindings; the activity is read only when
            // a click arrives, so no view needs updating.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.DebugActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls in masks 0x33, 0x31 and 0x32, so a new view model re-reads both
            // observables, moves the observer registrations and refreshes the list and tvGroupOta.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMultiSelectedDevices((androidx.databinding.ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeViewModelDevices((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMultiSelectedDevices(androidx.databinding.ObservableArrayList ViewModelMultiSelectedDevices, int fieldId) {
        // The list and LiveData observers report with field id 0; returning true tells the base
        // class to schedule a rebind for the marked bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevices(androidx.lifecycle.MutableLiveData ViewModelDevices, int fieldId) {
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
        // The mask is copied and zeroed inside the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList viewModelMultiSelectedDevices = null;
        androidx.lifecycle.MutableLiveData viewModelDevices = null;
        com.quavorio.DeviceListAdapter adapter = mAdapter;
        com.quavorio.DebugActivity activity = mActivity;
        com.quavorio.DebugActivityViewModel viewModel = mViewModel;
        java.util.List viewModelDevicesGetValue = null;

        // 0x33 matches a change to either observable, a new view model or a full refresh; only
        // then are the view model's members read.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMultiSelectedDevices()
                        viewModelMultiSelectedDevices = viewModel.getMultiSelectedDevices();
                    }
                    // Called even when viewModel is null; registering null drops the observer left
                    // on a previous view model's list.
                    updateRegistration(0, viewModelMultiSelectedDevices);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDevices()
                        viewModelDevices = viewModel.getDevices();
                    }
                    // Observes the LiveData in slot 1, or drops the old observation when
                    // viewModelDevices is null.
                    updateLiveDataRegistration(1, viewModelDevices);


                    // getValue can be null before the LiveData is first set; null is passed on to
                    // submitList as is.
                    if (viewModelDevices != null) {
                        // read viewModel.getDevices().getValue()
                        viewModelDevicesGetValue = (java.util.List) viewModelDevices.getValue();
                    }
            }
        }
        // Example: when only the devices LiveData changes, the bits are 0x2, 0x32 matches, and the
        // current value (possibly null) is submitted to the list.
        if ((dirtyFlags & 0x32L) != 0) {

            com.quavorio.BindingAdapterKt.submitList(this.recyclerViewSpeakers, viewModelDevicesGetValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Runs only for a new adapter or a full refresh, so changes to the device data never
            // reattach the adapter.
            com.quavorio.BindingAdapterKt.setAdapter(this.recyclerViewSpeakers, adapter, 1);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener never changes after construction, so it is attached only on a full
            // refresh.
            this.tvGroupOta.setOnClickListener(mCallback128);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // Example: setViewModel sets bit 0x10, 0x31 matches, and the new view model's
                // multi-selected list (or null if the view model is null) is applied to
                // tvGroupOta.
                com.quavorio.BindingAdapterKt.anyPartyLightDevice(this.tvGroupOta, viewModelMultiSelectedDevices);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The activity is read when the click happens, so a later setActivity takes effect without
        // a rebind; a click with no activity set does nothing.
        com.quavorio.DebugActivity activity = mActivity;
        if (activity != null) {

            // activity.onClickPartyLightGroupOta()
            activity.onClickPartyLightGroupOta();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.multiSelectedDevices
        flag 1 (0x2L): viewModel.devices
        flag 2 (0x4L): adapter
        flag 3 (0x8L): activity
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
