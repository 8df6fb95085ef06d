/*
 * Binds one nearby-device row. A single AuracastOffView is decorated from the bound device and
 * from the fragment's connecting and connected device lists, and its clicks go back to the
 * fragment. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, and redoes only the
 * work whose bits are set. The two lists are observed as local fields 0 and 1, so a new value in
 * either LiveData re-runs the decoration without any setter call.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;

public class ItemAuracastNearbyDeviceBindingImpl extends ItemAuracastNearbyDeviceBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ItemAuracastNearbyDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 2 views of the layout into an array. Index 0 is the root
        // container and index 1 is the AuracastOffView, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAuracastNearbyDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of observable local fields. It matches the LiveData slots 0
        // and 1 used by updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.quavorio.hkone.AuracastOffView) bindings[1]
            );
        this.auraCastOffView.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Forces a full first bind, replacing the all-ones field initializer with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone is enough for a full rebind. It attaches the click listener,
                // and because 0x40 lies inside the 0x67 mask, it also re-reads both lists and
                // redecorates the view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails the cast with ClassCastException.
        if (18 == variableId) {
            setFragment((com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.auracast.AuraCastActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.auracast.AuraCastViewModel) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.BaseDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 falls inside the 0x67 mask, so the next pass reads both LiveData lists from
            // the new fragment and moves the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        // Only stores the value. No dirty bit is set and no rebind is requested, and neither the
        // bind pass nor the click handler reads this field.
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        // Like setActivity, this only stores the value and has no effect on the bound views.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setDevice(@Nullable com.quavorio.discover.bean.BaseDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x20 triggers the decoration step, which also re-reads the lists. The click
            // listener is not re-attached, because 0x40 stays clear.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 was registered with the fragment's connecting list in executeBindings,
                // and slot 1 with the connected list.
                return onChangeFragmentConnectingDevices((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeFragmentConnectedDevices((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentConnectingDevices(androidx.lifecycle.LiveData FragmentConnectingDevices, int fieldId) {
        // fieldId 0 marks a change of the LiveData value. Any other id is reported as unhandled
        // and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentConnectedDevices(androidx.lifecycle.LiveData FragmentConnectedDevices, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment fragment = mFragment;
        androidx.lifecycle.LiveData fragmentConnectingDevices = null;
        java.util.List fragmentConnectingDevicesGetValue = null;
        androidx.lifecycle.LiveData fragmentConnectedDevices = null;
        java.util.List fragmentConnectedDevicesGetValue = null;
        com.quavorio.discover.bean.BaseDevice device = mDevice;

        // Mask 0x67 covers the connecting list, the connected list, the fragment, the device and
        // the 0x40 bit. Activity (0x8) and viewModel (0x10) are left out, since nothing here reads
        // them.
        if ((dirtyFlags & 0x67L) != 0) {

                if (fragment != null) {
                    // read fragment.connectingDevices
                    fragmentConnectingDevices = fragment.getConnectingDevices();
                    // read fragment.connectedDevices
                    fragmentConnectedDevices = fragment.getConnectedDevices();
                }
                // With a null fragment the LiveData is null and the registration for that slot is
                // dropped, so the old fragment's lists stop triggering rebinds.
                updateLiveDataRegistration(0, fragmentConnectingDevices);
                updateLiveDataRegistration(1, fragmentConnectedDevices);

                if (fragmentConnectingDevices != null) {
                    // read fragment.connectingDevices.getValue()
                    fragmentConnectingDevicesGetValue = (java.util.List) fragmentConnectingDevices.getValue();
                }
                if (fragmentConnectedDevices != null) {
                    // read fragment.connectedDevices.getValue()
                    fragmentConnectedDevicesGetValue = (java.util.List) fragmentConnectedDevices.getValue();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.auraCastOffView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            // Example: after setDevice only 0x20 is set. 0x20 & 0x67 is nonzero, so both lists are
            // re-read and this call runs, while the 0x40 block above is skipped. The lists arrive
            // as null when the fragment or its LiveData is null.
            BindingAdapterKt.decoAuraCastOffItem(this.auraCastOffView, device, fragmentConnectingDevicesGetValue, fragmentConnectedDevicesGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment fragment = mFragment;
        // device
        com.quavorio.discover.bean.BaseDevice device = mDevice;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        // The click is dropped when no fragment is bound. The device is passed on as is and may be
        // null, and sourceId is not checked.
        if (fragmentJavaLangObjectNull) {
            fragment.onDeviceItemClick(device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.connectingDevices
        flag 1 (0x2L): fragment.connectedDevices
        flag 2 (0x4L): fragment
        flag 3 (0x8L): activity
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): device
        flag 6 (0x40L): null
    flag mapping end*/
}
