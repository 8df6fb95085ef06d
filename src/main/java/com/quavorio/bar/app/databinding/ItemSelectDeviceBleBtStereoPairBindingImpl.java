/*
 * Binds one row of a device-selection list to a SelectDeviceUIModel and a
 * BTStereoPairSelectBLEFragment. The icon and name come from the model. The select indicator is
 * drawn from the model's device plus the fragment's currently selected device, which is read from
 * a LiveData that the binding observes. Setters and the LiveData observer set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the object lock and
 * refreshes only the views whose inputs changed. A tap on the root view goes through a click
 * callback to the fragment's onDeviceItemClick, passing the current model.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSelectDeviceBleBtStereoPairBindingImpl extends ItemSelectDeviceBleBtStereoPairBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables stay null, so mapBindings has no included layouts or id-only views to
        // resolve.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback395;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSelectDeviceBleBtStereoPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array. Index 0 is the root ConstraintLayout, and
        // indexes 1 to 3 are the icon, name and select views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectDeviceBleBtStereoPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used as local field 0 for the fragment's
        // selected-device LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Once the views are held in fields, the tags that marked them for mapping are cleared.
        this.devIcon.setTag(null);
        this.devName.setTag(null);
        this.devSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback395 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // This must run after the click listener exists, because the full pass it schedules
        // attaches mCallback395 to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone falls inside every mask executeBindings
                // tests (0xa, 0xf and 0x8), so the next pass refreshes every view and attaches the
                // listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the model variable and 18 the fragment. Any other id changes nothing and returns
        // false, telling the caller this layout has no such variable.
        if (24 == variableId) {
            setModel((com.quavorio.btstereopair.SelectDeviceUIModel) variable);
        }
        else if (18 == variableId) {
            setFragment((com.quavorio.btstereopair.BTStereoPairSelectBLEFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.quavorio.btstereopair.SelectDeviceUIModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 drives the icon, name and indicator updates. notifyPropertyChanged tells
            // observers of this binding that the model changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.quavorio.btstereopair.BTStereoPairSelectBLEFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 lies outside mask 0xa, so it only refreshes the indicator and moves the
            // LiveData registration. The click handler reads mFragment directly at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the LiveData registered in executeBindings, is the only observed field;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSelectedDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSelectedDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice> FragmentSelectedDevice, int fieldId) {
        // LiveData changes arrive with fieldId 0. Setting 0x1 and returning true schedules a
        // rebind that redraws only the indicator.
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
        // Reading and clearing the flags in one locked step means a setter that runs while the
        // views are updating leaves fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelImageUrl = null;
        com.quavorio.btstereopair.SelectDeviceUIModel Model = mModel;
        java.lang.String ModelDeviceName = null;
        com.quavorio.btstereopair.BTStereoPairSelectBLEFragment Fragment = mFragment;
        com.quavorio.discover.bean.BaseDevice ModelDevice = null;
        androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice> liveDataFragmentSelectedDevice = null;
        com.quavorio.discover.bean.PartyBoxDevice liveDataFragmentSelectedDeviceGetValue = null;

        // 0xf covers every bit, so any change re-reads the model's device and the fragment's
        // LiveData.
        if ((dirtyFlags & 0xfL) != 0) {



                // read model != null
                boolean modelJavaLangObjectNull = false;
                // read fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // read model.imageUrl
                if ((dirtyFlags & 0xaL) != 0) {
                    // With a null model the url and name stay null, and those nulls are still
                    // passed to the adapters below.
                    if (Model != null) {
                        // read model.imageUrl
                        ModelImageUrl = Model.getImageUrl();
                        // read model.deviceName
                        ModelDeviceName = Model.getDeviceName();
                    }
                }


                // read (model) != null
                modelJavaLangObjectNull = (Model) != (null);
                // read model.device
                if (modelJavaLangObjectNull) {
                    ModelDevice = Model.getDevice();
                }
                // read (fragment) != null
                fragmentJavaLangObjectNull = (Fragment) != (null);
                // read fragment.getSelectedDevice()
                if (fragmentJavaLangObjectNull) {
                    liveDataFragmentSelectedDevice = Fragment.getSelectedDevice();
                }

            // This re-registers slot 0 on every pass, so a new fragment moves the observer to that
            // fragment's LiveData. Passing null drops the observation.
            updateLiveDataRegistration(0, liveDataFragmentSelectedDevice);


            if (liveDataFragmentSelectedDevice != null) {
                // read fragment.getSelectedDevice().getValue()
                liveDataFragmentSelectedDeviceGetValue = liveDataFragmentSelectedDevice.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: after setModel alone the flags are 0x2. 0x2 & 0xa is nonzero, so icon and
            // name update, and the indicator redraws too. 0x2 & 0x8 is 0, so the listener is not
            // set again. After a LiveData change the flags are 0x1, and only the indicator
            // redraws.
            com.quavorio.BindingAdapterKt.loadImage(this.devIcon, ModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devName, ModelDeviceName);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.quavorio.BindingAdapterKt.renderSelectDeviceViewBT(this.devSelect, ModelDevice, liveDataFragmentSelectedDeviceGetValue);
        }
        // Only a full invalidation sets 0x8, so the listener is attached after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback395);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.btstereopair.BTStereoPairSelectBLEFragment fragment = mFragment;
        // model
        com.quavorio.btstereopair.SelectDeviceUIModel model = mModel;



        // sourceId goes unchecked because only one callback, with id 1, exists. If no fragment is
        // bound, a tap does nothing. The model is passed on even when it is null.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onDeviceItemClick(model);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment.selectedDevice
        flag 1 (0x2L): model
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
