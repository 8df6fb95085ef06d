/*
 * Drives the device-selection screen. It enables btnNext from the activity's NextBtnEnable
 * LiveData, feeds the view model's nearbyDevices list and the adapter to the RecyclerView, and
 * routes next-button clicks to the activity. Setters and LiveData updates each set their own bit
 * in mDirtyFlags and request a rebind. executeBindings takes the bits, re-reads only the sources
 * whose mask matches, and re-registers the two LiveData objects in observer slots 0 and 1.
 * invalidateAll's 0x20 bit passes every mask.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutPartyboxTwsSelectDeviceToPairBindingImpl extends LayoutPartyboxTwsSelectDeviceToPairBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id: the title goes to index 3 and the devices FrameLayout to index 4. The
        // root (0), button (1) and RecyclerView (2) are found without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_contents_title, 3);
        sViewsWithIds.put(R.id.layout_devices, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback137;

    public LayoutPartyboxTwsSelectDeviceToPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, covering the highest index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxTwsSelectDeviceToPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for activity.NextBtnEnable, 1 for viewModel.nearbyDevices.
        super(bindingComponent, root, 2
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The RecyclerView has no public field; it is kept here as the target of submitList and
        // setAdapter.
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback137 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask tested in executeBindings, so this one assignment
                // schedules a full pass.
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the adapter, 1 the activity and 41 the view model; any other id returns false.
        if (2 == variableId) {
            setAdapter((com.quavorio.partybox.NearbyDevicesAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.partybox.PartyBoxTwsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.quavorio.partybox.NearbyDevicesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 only matches mask 0x24, so a new adapter rebinds just the adapter step.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x8 falls inside mask 0x29, so the next button's enabled state is recomputed from
            // the new activity.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside mask 0x32, so the device list is read again from the new view
            // model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityNextBtnEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNearbyDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts; returning true makes the base request a rebind with bit 0x1 set.
     */
    private boolean onChangeActivityNextBtnEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityNextBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 1: fieldId 0 sets bit 0x2 and triggers a rebind.
     */
    private boolean onChangeViewModelNearbyDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>> ViewModelNearbyDevices, int fieldId) {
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
        // Copy and clear under the lock, so bits set by a concurrent change survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.partybox.NearbyDevicesAdapter adapter = mAdapter;
        com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>> viewModelNearbyDevices = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityNextBtnEnableLiveData = null;
        java.lang.Boolean activityNextBtnEnableBoxedVh = null;
        boolean activityNextBtnEnable = false;
        java.util.List<com.quavorio.discover.bean.PartyBoxDevice> viewModelNearbyDevicesGetValue = null;
        com.quavorio.partybox.PartyBoxTwsViewModel viewModel = mViewModel;

        // 0x29 = 0x1 | 0x8 | 0x20. Example: a NextBtnEnable update sets 0x1, and 0x1 & 0x29 = 0x1,
        // so the value is re-read. A view-model change (0x10) gives 0x10 & 0x29 = 0 and skips this
        // block.
        if ((dirtyFlags & 0x29L) != 0) {

                if (activity != null) {
                    // read activity.NextBtnEnable
                    activityNextBtnEnableLiveData = activity.getNextBtnEnable();
                }
                // Registered even when null, so slot 0 follows the current activity's LiveData.
                updateLiveDataRegistration(0, activityNextBtnEnableLiveData);

                // safeUnbox below turns a null Boolean into false, so with no activity, no
                // LiveData or no value yet the button ends up disabled.
                if (activityNextBtnEnableLiveData != null) {
                    // read activity.NextBtnEnable.getValue()
                    activityNextBtnEnableBoxedVh = activityNextBtnEnableLiveData.getValue();
                }

                // read safeUnbox(activity.NextBtnEnable.getValue())
                activityNextBtnEnable = androidx.databinding.ViewDataBinding.safeUnbox(activityNextBtnEnableBoxedVh);
        }
        // 0x32 = 0x2 | 0x10 | 0x20: the list changed, the view model was replaced, or a full pass.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nearbyDevices
                    viewModelNearbyDevices = viewModel.getNearbyDevices();
                }
                // Slot 1 now observes the current view model's list, so a newly posted list sets
                // bit 0x2.
                updateLiveDataRegistration(1, viewModelNearbyDevices);

                if (viewModelNearbyDevices != null) {
                    // read viewModel.nearbyDevices.getValue()
                    viewModelNearbyDevicesGetValue = viewModelNearbyDevices.getValue();
                }
        }
        // Only the full pass installs the click listener. Because it reads mActivity at click
        // time, it needs no reinstalling after setActivity.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnNext.setOnClickListener(mCallback137);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Uses the same mask as the read above, so btnNext is only touched when its inputs may
            // have changed.
            com.quavorio.BindingAdapterKt.setEnable(this.btnNext, activityNextBtnEnable);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The list is passed as is and is null when there is no view model or no value yet.
            com.quavorio.BindingAdapterKt.submitList(this.mboundView2, viewModelNearbyDevicesGetValue);
        }
        // 0x24 = 0x4 | 0x20: only a new adapter or a full pass rebinds it; in a full pass this
        // step runs after submitList.
        if ((dirtyFlags & 0x24L) != 0) {

            com.quavorio.BindingAdapterKt.setAdapter(this.mboundView2, adapter, java.lang.Integer.valueOf(1));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        // A click with no activity set does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onNextButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.NextBtnEnable
        flag 1 (0x2L): viewModel.nearbyDevices
        flag 2 (0x4L): adapter
        flag 3 (0x8L): activity
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
