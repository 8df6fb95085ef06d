/*
 * Fills one OTA list row from a PartyLightDevice: it shows the BLE and Wi-Fi icons only when the
 * device reports that link as online, and passes the device to helper functions that fill the
 * address, model, pid and uuid text views. A long of dirty bits, guarded by this object's lock,
 * records what changed. setDevice and invalidateAll set bits and request a rebind; executeBindings
 * later takes and clears the bits and updates the views. Fragment and view model are only stored,
 * so changing them does not redraw the row.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutPartylightOtaItemBindingImpl extends LayoutPartylightOtaItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed in slots 8 to 13; slot 0 is
        // the root and slots 1 to 7 are the views located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_device_img, 8);
        sViewsWithIds.put(R.id.iv_device, 9);
        sViewsWithIds.put(R.id.layout_online_status, 10);
        sViewsWithIds.put(R.id.layout_device_detail, 11);
        sViewsWithIds.put(R.id.layout_device_info, 12);
        sViewsWithIds.put(R.id.tv_ota_status, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPartylightOtaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root, seven tagged views and six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutPartylightOtaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because this row observes no LiveData; the array indices below
        // must follow the order of the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // These views carried binding tags so mapBindings could find them; once each view is held
        // in a field, its tag is cleared.
        this.ivIconBle.setTag(null);
        this.ivIconWifi.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBleAddress.setTag(null);
        this.tvMacAddress.setTag(null);
        this.tvModelName.setTag(null);
        this.tvPid.setTag(null);
        this.tvUuid.setTag(null);
        // Attaches this binding to the root so a later lookup on the same view returns it.
        setRootTag(root);
        // Must come last: the field initializer set every dirty bit, and invalidateAll narrows
        // that to 0x8 and schedules the first bind only after all fields exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means rebind everything and bit 0x2 comes from setDevice;
                // executeBindings tests both together with the mask 0xa.
                mDirtyFlags = 0x8L;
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
     * Returns false for any id other than the three handled here, so a caller can tell the
     * variable is not part of this layout; a value of the wrong type fails its cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setFragment((com.quavorio.PartyLightGroupOtaDialog) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.PartyLightDevice) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.PartyLightGroupOtaDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.PartyLightGroupOtaDialog Fragment) {
        // Only stored: no dirty bit is set and no rebind is requested, so the views keep what they
        // show.
        this.mFragment = Fragment;
    }
    @Override
    public void setDevice(@Nullable com.quavorio.discover.bean.PartyLightDevice Device) {
        // Example: setDevice(d) sets bit 0x2 (making 0xa if the first bind is still pending); the
        // next executeBindings then sees 0x2 & 0xa != 0 and redraws every bound view in the row.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 10 is the same id that setVariable routes to setDevice, so property observers of this
        // binding learn the device changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.PartyLightGroupOtaDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under the lock means a setDevice that arrives mid-bind sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceIsWiFiOnline = false;
        com.quavorio.discover.bean.PartyLightDevice device = mDevice;
        boolean deviceIsBLEOnline = false;
        int deviceIsWiFiOnlineViewVISIBLEViewGONE = 0;
        int deviceIsBLEOnlineViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xaL) != 0) {


                // A null device leaves both flags false, so both icons become GONE and every text
                // helper receives null.
                if (device != null) {
                    // read device.isWiFiOnline
                    deviceIsWiFiOnline = device.isWiFiOnline();
                    // read device.isBLEOnline
                    deviceIsBLEOnline = device.isBLEOnline();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(deviceIsWiFiOnline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(deviceIsBLEOnline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read device.isWiFiOnline() ? View.VISIBLE : View.GONE
                deviceIsWiFiOnlineViewVISIBLEViewGONE = ((deviceIsWiFiOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read device.isBLEOnline() ? View.VISIBLE : View.GONE
                deviceIsBLEOnlineViewVISIBLEViewGONE = ((deviceIsBLEOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each of these seven updates depends only on the device, so they share one test and
        // always run together.
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivIconBle.setVisibility(deviceIsBLEOnlineViewVISIBLEViewGONE);
            this.ivIconWifi.setVisibility(deviceIsWiFiOnlineViewVISIBLEViewGONE);
            com.quavorio.BindingAdapterKt.deviceBleAddress(this.tvBleAddress, device);
            com.quavorio.BindingAdapterKt.deviceMACAddress(this.tvMacAddress, device);
            com.quavorio.BindingAdapterKt.deviceName(this.tvModelName, device);
            com.quavorio.BindingAdapterKt.devicePid(this.tvPid, device);
            com.quavorio.BindingAdapterKt.deviceUuid(this.tvUuid, device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
