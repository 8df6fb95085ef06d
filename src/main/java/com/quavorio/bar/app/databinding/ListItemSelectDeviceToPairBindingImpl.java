/*
 * Binds one row of the device-to-pair list: a device name text, a select image with a click
 * handler, and an icon. Three setters take the activity, the device and the view model; each
 * stores its value, sets dirty bit 0x1 and requests a rebind. executeBindings then writes the
 * device name through BindingAdapterKt.deviceName and installs mCallback1 on the select image. A
 * click comes back through _internalCallbackOnClick, which passes the current device to the
 * activity's onDeviceSelected.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of list_item_select_device_to_pair carries the tag layout/list_item_select_device_to_pair_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class ListItemSelectDeviceToPairBindingImpl extends ListItemSelectDeviceToPairBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemSelectDeviceToPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root LinearLayout, icon image, select image and name text, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemSelectDeviceToPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivSpeakerIcon.setTag(null);
        this.rbSelect.setTag(null);
        this.tvSpeakerName.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so it exists by the time any rebind pass reads it.
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1, 10 and 41 pick the setter by the type each casts to, and a value of the wrong
        // type throws ClassCastException. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.PartyBoxDevice) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.partybox.PartyBoxTwsViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setDevice(@Nullable com.quavorio.discover.bean.PartyBoxDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setDevice the flags are 0x1, the test passes and both views are
        // rewritten; a pass with flags 0 writes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            this.rbSelect.setOnClickListener(mCallback1);
            // Reads mDevice as it is at this pass; a later setDevice sets the bit again and
            // repeats this call.
            com.quavorio.BindingAdapterKt.deviceName(this.tvSpeakerName, mDevice);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copies mActivity to a local before the null check, so the check and the call see
                // the same reference. With no activity set, the click does nothing. The device
                // passed is the one set at click time, not at bind time.
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
                if (activity != null) {
                    activity.onDeviceSelected(mDevice);
                }
                break;
            }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
