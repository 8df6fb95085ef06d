/*
 * Binds one row of a debug device list to a device, an activity and a view model, and passes row
 * taps and long presses to the activity. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. executeBindings later takes a snapshot of the bits under the lock, clears
 * them and updates only the views whose inputs changed. The view model's multi-selected list is
 * observed as local field 0, so adding or removing devices re-evaluates the selection dot without
 * a setter call.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;

public class LayoutDebugDeviceItemBindingImpl extends LayoutDebugDeviceItemBinding implements com.quavorio.bar.app.generated.callback.OnLongClickListener.Listener, com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have IDs but no binding expressions, so they go into slots 11 to 15 of the
     * bindings array and only reach the superclass as references.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_device_img, 11);
        sViewsWithIds.put(R.id.layout_online_status, 12);
        sViewsWithIds.put(R.id.layout_device_detail, 13);
        sViewsWithIds.put(R.id.layout_device_info, 14);
        sViewsWithIds.put(R.id.layout_platform, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback132;
    @Nullable
    private final android.view.View.OnClickListener mCallback131;

    public LayoutDebugDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the total number of array slots: the root in slot 0, expression views in slots 1
        // to 10, and ID-only views in slots 11 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutDebugDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, which onFieldChange and
        // updateRegistration use as local field 0 for the multi-selected list.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the view tags that the data binding library used to find these views, now that
        // each view is held in a field.
        this.ivDevice.setTag(null);
        this.ivIconBle.setTag(null);
        this.ivIconWifi.setTag(null);
        this.ivPlatform.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedDot.setTag(null);
        this.tvBleAddress.setTag(null);
        this.tvMacAddress.setTag(null);
        this.tvModelName.setTag(null);
        this.tvPid.setTag(null);
        this.tvUuid.setTag(null);
        setRootTag(root);
        // listeners
        mCallback132 = new com.quavorio.bar.app.generated.callback.OnLongClickListener(this, 2);
        mCallback131 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Invalidate all binding expressions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the "all" bit (0x10) is set, yet every mask tested in executeBindings
                // contains 0x10, so every view is rebound and the click listeners are attached.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; this layout includes no child bindings, so
            // nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10, 1 and 41 are the variable IDs for device, activity and view model, and the setters
        // pass the same IDs to notifyPropertyChanged. An unknown ID returns false and changes
        // nothing.
        if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.BaseDevice) variable);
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
    public void setDevice(@Nullable com.quavorio.discover.bean.BaseDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.DebugActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No mask in executeBindings includes 0x4, so this rebind updates no views. The click
            // callbacks read mActivity only when they run.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.DebugActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of mask 0x1b, so a new view model causes the list lookup, the observer
            // registration and the selection dot to be redone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever list the last updateRegistration(0, …) call attached,
                // so changes from a replaced list are no longer received.
                return onChangeViewModelMultiSelectedDevices((androidx.databinding.ObservableArrayList<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMultiSelectedDevices(androidx.databinding.ObservableArrayList<com.quavorio.discover.bean.BaseDevice> ViewModelMultiSelectedDevices, int fieldId) {
        // List changes arrive with fieldId 0. Setting bit 0x1 and returning true makes the next
        // executeBindings recompute the selection dot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits as one locked step means a setter running during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.discover.bean.BaseDevice device = mDevice;
        int boolean1IconWifiAndroidViewVisibleGone = 0;
        androidx.databinding.ObservableArrayList<? extends com.quavorio.discover.bean.BaseDevice> viewModelMultiSelectedDevices = null;
        com.quavorio.DebugActivity activity = mActivity;
        int boolean1IconBleAndroidViewVisibleGone = 0;
        com.quavorio.DebugActivityViewModel viewModel = mViewModel;
        int selectedDotViewVisibleGone = 0;
        boolean viewModelMultiSelectedDevices_contains_device_device = false;
        boolean device_flagIsWiFiOnline = false;
        boolean device_flagIsBLEOnline = false;

        if ((dirtyFlags & 0x1bL) != 0) {


            // Device-derived values are computed only for the device bit or the all bit. With a
            // null device both flags stay false, so both icons become GONE.
            if ((dirtyFlags & 0x12L) != 0) {

                if (device != null) {
                    // read device.isWiFiOnline
                    device_flagIsWiFiOnline = device.isWiFiOnline();
                    // read device.isBLEOnline
                    device_flagIsBLEOnline = device.isBLEOnline();
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(device_flagIsWiFiOnline) {
                            // These branch bits are set only in the local copy, and no later check
                            // in this method reads them.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(device_flagIsBLEOnline) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read device.isWiFiOnline ? View.VISIBLE : View.GONE
                boolean1IconWifiAndroidViewVisibleGone = device_flagIsWiFiOnline ? View.VISIBLE : View.GONE;
                // read device.isBLEOnline ? View.VISIBLE : View.GONE
                boolean1IconBleAndroidViewVisibleGone = device_flagIsBLEOnline ? View.VISIBLE : View.GONE;
            }
        }
        // Runs for a change to the list, the device, the view model or everything. For example, a
        // new device (0x2) repeats the contains check against that device.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.multiSelectedDevices
                    viewModelMultiSelectedDevices = viewModel.getMultiSelectedDevices();
                }

                // Moves the list observer to the current list. A null view model or list leaves
                // the flag false, so the dot is hidden.
                updateRegistration(0, viewModelMultiSelectedDevices);


                // ObservableArrayList is an ArrayList, so contains matches by BaseDevice.equals,
                // not by identity.
                if (viewModelMultiSelectedDevices != null) {
                    // read viewModel.multiSelectedDevices.contains(device)
                    viewModelMultiSelectedDevices_contains_device_device = viewModelMultiSelectedDevices.contains(device);
                }

            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelMultiSelectedDevices_contains_device_device) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapterKt.auraCastDeviceImgForce(this.ivDevice, device);
            this.ivIconBle.setVisibility(boolean1IconBleAndroidViewVisibleGone);
            this.ivIconWifi.setVisibility(boolean1IconWifiAndroidViewVisibleGone);
            BindingAdapterKt.decoPlatform(this.ivPlatform, device);
            BindingAdapterKt.deviceBleAddress(this.tvBleAddress, device);
            BindingAdapterKt.deviceMACAddress(this.tvMacAddress, device);
            BindingAdapterKt.deviceName(this.tvModelName, device);
            BindingAdapterKt.devicePid(this.tvPid, device);
            BindingAdapterKt.deviceUuid(this.tvUuid, device);
        }
        // Listeners are attached only on a full rebind. They do not need to be attached again when
        // variables change, because they read mActivity and mDevice at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback131);
            this.mboundView0.setOnLongClickListener(mCallback132);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // read viewModel.multiSelectedDevices.contains(device) ? View.VISIBLE : View.GONE
            selectedDotViewVisibleGone = (viewModelMultiSelectedDevices_contains_device_device) ? View.VISIBLE : View.GONE;

            this.selectedDot.setVisibility(selectedDotViewVisibleGone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.DebugActivity activity = mActivity;
        // device
        com.quavorio.discover.bean.BaseDevice device = mDevice;
        // Boolean
        boolean activityBoolean = false;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // If there is no activity the method returns false. Otherwise it returns the activity's
        // own result, which passes on whether the long press was handled.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activityBoolean = activity.onDeviceLongClick(device);
        }
        return activityBoolean;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.DebugActivity activity = mActivity;
        // device
        com.quavorio.discover.bean.BaseDevice device = mDevice;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // With no activity the tap is ignored. The device passed may be null if none has been
            // set.
            activity.onDeviceClick(device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.multiSelectedDevices
        flag 1 (0x2L): device
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
        flag 5 (0x20L): device.isBLEOnline is false
        flag 6 (0x40L): device.isBLEOnline is true
        flag 7 (0x80L): viewModel.multiSelectedDevices.contains(device) is false
        flag 8 (0x100L): viewModel.multiSelectedDevices.contains(device) is true
        flag 9 (0x200L): device.isWiFiOnline is false
        flag 10 (0x400L): device.isWiFiOnline is true
    flag mapping end*/
}
