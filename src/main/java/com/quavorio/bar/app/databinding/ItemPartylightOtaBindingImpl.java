/*
 * Binds one over-the-air update row to its device, the owning activity and a view model whose five
 * LiveData values (progress, complete, failed, waiting and transferring devices) feed the binding
 * adapters in BindingAdapterKt. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. Later, executeBindings takes and clears those bits under the lock, rereads
 * only the LiveData behind dirty views, re-registers observers on them and pushes the values into
 * the views. The retry button's click goes through a single callback that calls the activity's
 * onRetryClick with the current device.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemPartylightOtaBindingImpl extends ItemPartylightOtaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_info, 7);
        sViewsWithIds.put(R.id.layout_status, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x100
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPartylightOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array, indices 0 through 8, which the private constructor
        // casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPartylightOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots that may be observed, matching registration ids 0
        // to 4 in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.galsaza.view.component.CircleProgress) bindings[4]
            );
        this.btnRetry.setTag(null);
        this.ivDevice.setTag(null);
        this.ivLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCustomInfo.setTag(null);
        this.tvDeviceName.setTag(null);
        this.upgradeProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to attach the click listener and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 8 is set, yet every mask tested in executeBindings includes 0x100, so a
                // full invalidation refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter or LiveData change until executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 1 and 41 are the same ids the setters pass to notifyPropertyChanged; any other
        // id returns false and stores nothing.
        if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.PartyLightDevice) variable);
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

    public void setDevice(@Nullable com.quavorio.discover.bean.PartyLightDevice Device) {
        // The field is written before the bit is set, so the pass this call schedules reads the
        // new device. Bit 0x20 refreshes the image, name, retry button, loading icon, custom info
        // and progress visibility, but not the progress value.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.ota.partylight.PartyLightOtaActivity Activity) {
        // Bit 0x40 is in no mask in executeBindings, because the activity is only read when the
        // retry button is clicked.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.ota.partylight.PartyLightOtaViewModel ViewModel) {
        // Bit 0x80 is in every data mask except 0x120, so a new view model causes all five
        // LiveData to be reread, moves the observers to its instances and refreshes every view but
        // the device image and name.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot n sets flag bit n,
        // from 0x1 to 0x10; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCompleteDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>>) object, fieldId);
            case 2 :
                return onChangeViewModelFailDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>>) object, fieldId);
            case 3 :
                return onChangeViewModelWaitingDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>>) object, fieldId);
            case 4 :
                return onChangeViewModelTransDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyLightDevice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        // Only field id 0 counts as a change of the whole LiveData value; other ids return false
        // and leave the flags untouched. Bit 0x1 reaches only the 0x181 mask, so just liveProgress
        // runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompleteDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> ViewModelCompleteDevices, int fieldId) {
        // Bit 0x2 matches only the 0x1a6 mask, so a new complete list refreshes only the custom
        // info text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFailDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> ViewModelFailDevices, int fieldId) {
        // Bit 0x4 refreshes both the retry button and the custom info text, since both take the
        // failed list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaitingDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> ViewModelWaitingDevices, int fieldId) {
        // Bit 0x8 refreshes only the loading image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyLightDevice> ViewModelTransDevice, int fieldId) {
        // Bit 0x10 refreshes only the progress view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals stay null when their block is skipped; each adapter below runs under a mask no
        // wider than the block that fills its inputs, so no adapter sees a value that was simply
        // not read.
        java.lang.Integer viewModelProgressGetValue = null;
        com.quavorio.discover.bean.PartyLightDevice device = mDevice;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> viewModelFailDevices = null;
        com.quavorio.ota.partylight.PartyLightOtaActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> viewModelWaitingDevices = null;
        androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyLightDevice> viewModelTransDevice = null;
        com.quavorio.discover.bean.PartyLightDevice viewModelTransDeviceGetValue = null;
        java.util.List<com.quavorio.discover.bean.PartyLightDevice> viewModelWaitingDevicesGetValue = null;
        java.util.List<com.quavorio.discover.bean.PartyLightDevice> viewModelFailDevicesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyLightDevice>> viewModelCompleteDevices = null;
        com.quavorio.ota.partylight.PartyLightOtaViewModel viewModel = mViewModel;
        java.util.List<com.quavorio.discover.bean.PartyLightDevice> viewModelCompleteDevicesGetValue = null;

        // 0x1bf is the union of all LiveData read masks and leaves out only the activity bit.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Example: a progress update sets 0x1, which matches 0x181 but no other read mask, so
            // only progress is reread and only liveProgress runs below.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Called even with null so that an earlier observer in slot 0 is dropped when
                    // the view model or its LiveData is gone; a new instance takes over the slot.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read ViewModel.progress.getValue()
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }
            }
            // Includes the device bit because upgradeProgressVisible takes both the row's device
            // and the transferring device.
            if ((dirtyFlags & 0x1b0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.transDevice
                        viewModelTransDevice = viewModel.getTransDevice();
                    }
                    updateLiveDataRegistration(4, viewModelTransDevice);


                    if (viewModelTransDevice != null) {
                        // read ViewModel.transDevice.getValue()
                        viewModelTransDeviceGetValue = viewModelTransDevice.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.waitingDevices
                        viewModelWaitingDevices = viewModel.getWaitingDevices();
                    }
                    updateLiveDataRegistration(3, viewModelWaitingDevices);


                    if (viewModelWaitingDevices != null) {
                        // read ViewModel.waitingDevices.getValue()
                        viewModelWaitingDevicesGetValue = viewModelWaitingDevices.getValue();
                    }
            }
            // The failed list and the complete list are both reread when bit 0x2 or bit 0x4 is
            // set, because the custom info text takes both lists.
            if ((dirtyFlags & 0x1a6L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.failDevices
                        viewModelFailDevices = viewModel.getFailDevices();
                    }
                    updateLiveDataRegistration(2, viewModelFailDevices);


                    if (viewModelFailDevices != null) {
                        // read ViewModel.failDevices.getValue()
                        viewModelFailDevicesGetValue = viewModelFailDevices.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a6L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.completeDevices
                        viewModelCompleteDevices = viewModel.getCompleteDevices();
                    }
                    updateLiveDataRegistration(1, viewModelCompleteDevices);


                    if (viewModelCompleteDevices != null) {
                        // read ViewModel.completeDevices.getValue()
                        viewModelCompleteDevicesGetValue = viewModelCompleteDevices.getValue();
                    }
            }
        }
        // Set only on full invalidation, such as the first pass after construction; the callback
        // reads mActivity and mDevice at click time, so later variable changes need no new
        // listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnRetry.setOnClickListener(mCallback57);
        }
        // 0x1a4 leaves out the complete-list bit, so the retry button is not refreshed when only
        // the complete list changes.
        if ((dirtyFlags & 0x1a4L) != 0) {

            com.quavorio.BindingAdapterKt.failDevices(this.btnRetry, device, viewModelFailDevicesGetValue);
        }
        // Image and name depend on the device alone, so no view model or LiveData change touches
        // them.
        if ((dirtyFlags & 0x120L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, device);
            com.quavorio.BindingAdapterKt.deviceName(this.tvDeviceName, device);
        }
        if ((dirtyFlags & 0x1a8L) != 0) {

            com.quavorio.BindingAdapterKt.waitingDevices(this.ivLoading, device, viewModelWaitingDevicesGetValue);
        }
        if ((dirtyFlags & 0x1a6L) != 0) {

            com.quavorio.BindingAdapterKt.decoCustomInfo(this.tvCustomInfo, device, viewModelFailDevicesGetValue, viewModelCompleteDevicesGetValue);
        }
        // Two adapters set the progress value and its visibility on the same view under different
        // masks. A progress tick leaves the visibility alone, and a device or transfer change
        // leaves the value alone.
        if ((dirtyFlags & 0x181L) != 0) {

            com.quavorio.BindingAdapterKt.liveProgress(this.upgradeProgress, viewModelProgressGetValue);
        }
        if ((dirtyFlags & 0x1b0L) != 0) {

            com.quavorio.BindingAdapterKt.upgradeProgressVisible(this.upgradeProgress, device, viewModelTransDeviceGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.quavorio.ota.partylight.PartyLightOtaActivity activity = mActivity;
        // device
        com.quavorio.discover.bean.PartyLightDevice device = mDevice;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // sourceId is not checked because this binding has one callback; both fields are read at
        // click time, so the click uses whatever device and activity are current.
        activityJavaLangObjectNull = (activity) != (null);
        // With no activity the click does nothing; a null device is still passed on to
        // onRetryClick.
        if (activityJavaLangObjectNull) {


            activity.onRetryClick(device);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.completeDevices
        flag 2 (0x4L): viewModel.failDevices
        flag 3 (0x8L): viewModel.waitingDevices
        flag 4 (0x10L): viewModel.transDevice
        flag 5 (0x20L): device
        flag 6 (0x40L): activity
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
