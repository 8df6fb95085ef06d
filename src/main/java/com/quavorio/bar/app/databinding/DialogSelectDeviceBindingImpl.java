/*
 * Connects the device-selection dialog to a dialog object and a view model, keeping the list's
 * adapter and item decoration and the continue button's state in step with LiveData the dialog
 * exposes. Three LiveData objects are registered as local fields 0 to 2. When one changes,
 * onFieldChange sets its dirty bit, and executeBindings re-reads that value and pushes it to the
 * view through binding adapter functions. A new dialog marks all three for re-reading, a new view
 * model marks only the button render, and invalidateAll sets a bit that every block checks. Clicks
 * on the close icon and the button go to whichever dialog is stored at that moment.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogSelectDeviceBindingImpl extends DialogSelectDeviceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title fills slot 4 and the layout slot 5; slots 1 to 3 hold the close icon, the list
        // and the button.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // runtime
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback130;

    public DialogSelectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSelectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.quavorio.widget.RoundCornerButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.btn.setTag(null);
        this.btnClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback129 = new OnClickListener(this, 1);
        mCallback130 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask executeBindings checks (0x29, 0x2a, 0x3c, 0x20), so
                // invalidateAll re-runs every block.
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
        // 11 selects the dialog and 41 the view model; any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.multichannel.SelectDeviceDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.multichannel.SelectDeviceDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x8 is in masks 0x29, 0x2a and 0x3c, so a new dialog re-reads and re-registers
            // all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x3c, so a new view model only re-renders the button;
            // for example 0x10 & 0x29 is 0, so the adapter is not reapplied.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration; returning true tells
        // the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAdapter((androidx.lifecycle.LiveData<com.quavorio.multichannel.SelectDeviceAdapter>) object, fieldId);
            case 1 :
                return onChangeDialogItemDecoration((androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
            case 2 :
                return onChangeDialogSelectedDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAdapter(androidx.lifecycle.LiveData<com.quavorio.multichannel.SelectDeviceAdapter> Dialog, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogItemDecoration(androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> Dialog, int fieldId) {
        // Only fieldId 0 sets bit 0x2; any other id is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogSelectedDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>> Dialog, int fieldId) {
        // Only fieldId 0 sets bit 0x4; any other id is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every block works from the same snapshot.
        com.quavorio.multichannel.SelectDeviceDialog dialog = mDialog;
        androidx.lifecycle.LiveData<com.quavorio.multichannel.SelectDeviceAdapter> dialogAdapter = null;
        androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> dialogItemDecoration = null;
        com.ralteto.one.configuration.model.CombinationItem viewModelCombinationItem = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.OneDevice>> dialogSelectedDevices = null;
        java.util.List<com.quavorio.discover.bean.OneDevice> dialogSelectedDevicesGetValue = null;
        com.quavorio.multichannel.SelectDeviceAdapter dialogAdapterGetValue = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration dialogItemDecorationGetValue = null;
        com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;

        // 0x3f covers all six bits, so this guard skips the dialog reads only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // A change to the adapter LiveData sets 0x1, and 0x1 & 0x29 is nonzero, so this block
            // and the setMultiAdapter call at the end run while the other blocks are skipped.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (dialog != null) {
                        // read dialog.adapter
                        dialogAdapter = dialog.getAdapter();
                    }
                    // Called even with null, so a registration left from an earlier dialog is
                    // replaced; the new registration routes later value changes to onFieldChange
                    // with id 0.
                    updateLiveDataRegistration(0, dialogAdapter);


                    // With a null dialog or LiveData the value stays null, and null is what
                    // reaches the adapter function.
                    if (dialogAdapter != null) {
                        // read dialog.adapter.getValue()
                        dialogAdapterGetValue = dialogAdapter.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (dialog != null) {
                        // read dialog.itemDecoration
                        dialogItemDecoration = dialog.getItemDecoration();
                    }
                    // Registered as local field 1, so decoration changes set bit 0x2 through
                    // onChangeDialogItemDecoration.
                    updateLiveDataRegistration(1, dialogItemDecoration);


                    if (dialogItemDecoration != null) {
                        // read dialog.itemDecoration.getValue()
                        dialogItemDecorationGetValue = dialogItemDecoration.getValue();
                    }
            }
            // Also runs on a view model change (0x10), because the button render below needs the
            // selected devices value too.
            if ((dirtyFlags & 0x3cL) != 0) {

                    if (dialog != null) {
                        // read dialog.selectedDevices
                        dialogSelectedDevices = dialog.getSelectedDevices();
                    }
                    // Registered as local field 2, so selection changes set bit 0x4 and re-render
                    // the button.
                    updateLiveDataRegistration(2, dialogSelectedDevices);


                    if (dialogSelectedDevices != null) {
                        // read dialog.selectedDevices.getValue()
                        dialogSelectedDevicesGetValue = dialogSelectedDevices.getValue();
                    }
            }
        }
        // Uses the same mask as the render call, so the combination item is fresh whenever the
        // button is re-rendered; a null view model passes null.
        if ((dirtyFlags & 0x3cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCombinationItem()
                    viewModelCombinationItem = viewModel.getCombinationItem();
                }
        }
        // Listeners are attached only on the invalidate bit, since the callback objects never
        // change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btn.setOnClickListener(mCallback130);
            this.btnClose.setOnClickListener(mCallback129);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Gets both the combination item and the selected devices list, and either may be
            // null.
            com.quavorio.BindingAdapterKt.renderNextGroupBtn(this.btn, viewModelCombinationItem, dialogSelectedDevicesGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Runs on invalidate, on a new dialog or on a decoration change; for example flags of
            // 0x1 alone skip it.
            com.quavorio.BindingAdapterKt.addItemDecoration(this.recycleView, dialogItemDecorationGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Runs on invalidate, on a new dialog or on an adapter change; for example flags of
            // 0x10 from setViewModel skip it.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleView, dialogAdapterGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.multichannel.SelectDeviceDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // A null dialog makes the close click do nothing.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog
                com.quavorio.multichannel.SelectDeviceDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // A null dialog makes the continue click do nothing.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onContinueBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.adapter
        flag 1 (0x2L): dialog.itemDecoration
        flag 2 (0x4L): dialog.selectedDevices
        flag 3 (0x8L): dialog
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
