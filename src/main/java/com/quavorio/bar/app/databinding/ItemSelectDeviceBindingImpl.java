/*
 * Keeps one device row in sync with its model, dialog and view model. Each setter stores its
 * variable, sets that variable's bit in mDirtyFlags and requests a rebind. executeBindings later
 * reads the flags once and refreshes only the views whose inputs changed. The dialog's
 * selectedDevices LiveData is observed in slot 0, so a new value sets flag 0x1 through
 * onFieldChange and redraws the selection mark. A click on the root layout goes through mCallback2
 * to _internalCallbackOnClick, which hands the current model to the dialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSelectDeviceBindingImpl extends ItemSelectDeviceBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout includes no other layouts and maps no extra views by id.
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

    public ItemSelectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views. Index 0 is the root ConstraintLayout, and indexes 1 to 3
        // are the icon, name and selection mark, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which dialog.selectedDevices uses as id 0.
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
        // The root is tagged with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind. This attaches the click listener even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x20 instead of OR-ing them in. 0x20 is part of every
                // mask that executeBindings tests, so every view is refreshed on the next pass.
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
        // Each recognised id goes to its typed setter through a cast, so a value of the wrong type
        // throws ClassCastException. An unknown id returns false, telling the caller that the
        // variable is not part of this layout.
        boolean variableSet = true;
        // model
        if (24 == variableId) {
            setModel((com.quavorio.multichannel.SelectDeviceUIModel) variable);
        }
        // dialog
        else if (11 == variableId) {
            setDialog((com.quavorio.multichannel.SelectDeviceDialog) variable);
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
            // Bit 0x2 marks the model. executeBindings uses it to reload the image and name and to
            // recompute both the selection mark and the entry-point state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.quavorio.multichannel.SelectDeviceDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.quavorio.multichannel.ISelectDeviceClickListener Listener) {
        // Only stores the listener. No flag is set and no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mListener = Listener;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the selected-devices LiveData, so this cast matches what
                // updateLiveDataRegistration registered.
                return onChangeDialogSelectedDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSelectedDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>> DialogSelectedDevices, int fieldId) {
        // 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that the change affects this binding and a
            // rebind should follow.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs while the views are
        // being updated therefore sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUrl = null;
        com.quavorio.multichannel.SelectDeviceUIModel model = mModel;
        java.util.List<com.quavorio.discover.bean.OneDevice> dialogSelectedDeviceList = null;
        com.quavorio.multichannel.SelectDeviceDialog dialog = mDialog;
        java.lang.String modelDeviceName = null;
        com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>> dialogSelectedDevices = null;
        com.quavorio.discover.bean.OneDevice modelDevice = null;
        com.quavorio.discover.bean.OneDevice viewModelEntryPoint = null;
        boolean viewModelEntryPointModelDevice = false;

        // 0x37 combines flags 0, 1, 2, 4 and 5: selectedDevices, model, dialog, viewModel or a
        // full invalidate. The listener bit 0x8 is not included.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x22 means model or full invalidate. For example, a change to selectedDevices alone
            // (0x1) skips this block, so the image is not reloaded.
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
            if (dialog != null) {
                // read dialog.selectedDevices
                dialogSelectedDevices = dialog.getSelectedDevices();
            }

            // Puts the current LiveData into slot 0 in place of whatever was observed before. When
            // the dialog changes, the observation moves to the new dialog's LiveData. A null value
            // leaves the slot empty.
            updateLiveDataRegistration(0, dialogSelectedDevices);

            if (dialogSelectedDevices != null) {
                // read dialog.selectedDevices.getValue()
                dialogSelectedDeviceList = dialogSelectedDevices.getValue();
            }
            if (viewModel != null) {
                // read viewModel.entryPoint
                viewModelEntryPoint = viewModel.getEntryPoint();
            }


            // read model.device == viewModel.entryPoint
            viewModelEntryPointModelDevice = (modelDevice) == (viewModelEntryPoint);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.quavorio.BindingAdapterKt.loadImage(this.devIcon, modelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devName, modelDeviceName);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            com.quavorio.BindingAdapterKt.renderSelectDeviceView(this.devSelect, modelDevice, viewModelEntryPoint, dialogSelectedDeviceList);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on a full invalidate. mCallback2 reads the variables
            // when a click happens, so it does not need re-attaching when they change.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        // 0x32 means model, viewModel or full invalidate. A change to the dialog or to
        // selectedDevices alone leaves the entry-point state as it was, because that state does
        // not depend on them.
        if ((dirtyFlags & 0x32L) != 0) {

            com.quavorio.BindingAdapterKt.isEntryPoint(this.mboundView0, viewModelEntryPointModelDevice);
        }
    }
    /**
     * Created once in the constructor with source id 1, the id passed to _internalCallbackOnClick
     * for this row's only click handler.
     */
    private final android.view.View.OnClickListener mCallback2;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.quavorio.multichannel.SelectDeviceUIModel model = mModel;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.quavorio.multichannel.SelectDeviceDialog dialog = mDialog;



        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {


            // The model is read at click time, so the dialog receives whichever model is current,
            // possibly null. With no dialog set, the click does nothing.
            dialog.onDeviceItemClick(model);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.selectedDevices
        flag 1 (0x2L): model
        flag 2 (0x4L): dialog
        flag 3 (0x8L): listener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
