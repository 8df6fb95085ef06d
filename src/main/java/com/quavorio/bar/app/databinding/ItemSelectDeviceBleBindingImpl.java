/*
 * Drives one BLE device row. The setters for model and fragment store the value, set a dirty bit
 * and request a rebind. executeBindings reads the bits once and updates only the affected views.
 * The fragment's selectedDevices LiveData is watched in slot 0, so a new value sets bit 0x1 and
 * redraws the selection mark. A click on the root layout reaches _internalCallbackOnClick through
 * mCallback520, which passes the current model to the fragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSelectDeviceBleBindingImpl extends ItemSelectDeviceBleBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts and maps no additional views by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSelectDeviceBleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four mapped views are the root ConstraintLayout at index 0 and the icon, name and
        // selection mark at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectDeviceBleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which holds fragment.selectedDevices as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.devIcon.setTag(null);
        this.devName.setTag(null);
        this.devSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback520 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Queues an initial full bind, so the click listener is attached before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x20. Every mask in executeBindings includes that bit,
                // so the next pass refreshes all views.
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
        // Each known id casts the value and calls the typed setter, so a value of the wrong type
        // throws ClassCastException. Unknown ids return false.
        boolean variableSet = true;
        // model
        if (24 == variableId) {
            setModel((com.quavorio.multichannel.SelectDeviceUIModel) variable);
        }
        // fragment
        else if (18 == variableId) {
            setFragment((com.quavorio.multichannel.ble.MultichannelSelectBLEFragment) variable);
        }
        // listener
        else if (21 == variableId) {
            setListener((com.quavorio.multichannel.ISelectDeviceClickListener) variable);
        }
        // viewModel
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quavorio.multichannel.SelectDeviceUIModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.quavorio.multichannel.ble.MultichannelSelectBLEFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 marks the fragment. It makes executeBindings fetch selectedDevices again and
            // move the slot-0 observation to the new fragment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.quavorio.multichannel.ISelectDeviceClickListener Listener) {
        // Stores the listener without setting a flag. executeBindings reads nothing from it.
        this.mListener = Listener;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel viewModel) {
        // Only stores the view model. executeBindings reads nothing from it, so no rebind is
        // requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSelectedDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field id 0, which stands for a change of the observed value. Setting
     * bit 0x1 limits the next pass to the selection mark.
     */
    private boolean onChangeFragmentSelectedDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>> FragmentSelectedDevices, int fieldId) {
        // 0 stands for any change of the observed value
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
        // The flags are snapshotted and cleared under the lock, so a change during the update sets
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUrl = null;
        com.quavorio.multichannel.SelectDeviceUIModel model = mModel;
        java.util.List<com.quavorio.discover.bean.OneDevice> fragmentSelectedDeviceList = null;
        java.lang.String modelDeviceName = null;
        com.quavorio.multichannel.ble.MultichannelSelectBLEFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>> fragmentSelectedDevices = null;
        com.quavorio.discover.bean.OneDevice modelDevice = null;

        // 0x27 combines flags 0, 1, 2 and 5: selectedDevices, model, fragment or a full
        // invalidate.
        if ((dirtyFlags & 0x27L) != 0) {


            // 0x22 means model or full invalidate. A change to selectedDevices alone (0x1)
            // therefore leaves the image and name untouched.
            if ((dirtyFlags & 0x22L) != 0) {

                if (model != null) {
                    // read model.imageUrl
                    modelImageUrl = model.getImageUrl();
                    // read model.deviceName
                    modelDeviceName = model.getDeviceName();
                }
            }
            if (model != null) {
                // read model.device
                modelDevice = model.getDevice();
            }
            if (fragment != null) {
                // read fragment.selectedDevices
                fragmentSelectedDevices = fragment.getSelectedDevices();
            }

            // Observes the current LiveData in slot 0 in place of the previous one. If no fragment
            // is set, nothing is observed.
            updateLiveDataRegistration(0, fragmentSelectedDevices);

            if (fragmentSelectedDevices != null) {
                // read fragment.selectedDevices.getValue()
                fragmentSelectedDeviceList = fragmentSelectedDevices.getValue();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.quavorio.BindingAdapterKt.loadImage(this.devIcon, modelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devName, modelDeviceName);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Gets only the device and the selected list. This row has no entry-point input.
            com.quavorio.BindingAdapterKt.renderSelectDeviceViewBle(this.devSelect, modelDevice, fragmentSelectedDeviceList);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full invalidate. mCallback520 reads the model and fragment when a
            // click happens, so later changes need no re-attach.
            this.mboundView0.setOnClickListener(mCallback520);
        }
    }
    private final android.view.View.OnClickListener mCallback520;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.quavorio.multichannel.SelectDeviceUIModel model = mModel;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.multichannel.ble.MultichannelSelectBLEFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // Passes whichever model is current, which may be null. With no fragment set, the
            // click is ignored.
            fragment.onDeviceItemClick(model);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll overwrites them with 0x20 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.selectedDevices
        flag 1 (0x2L): model
        flag 2 (0x4L): fragment
        flag 3 (0x8L): listener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
