/*
 * Shows one access point in a list and reports taps on it. The SSID name fills both name text
 * views, and binding adapters pick the signal icons from the APItem. apItemVisible decides which
 * of the selected or unselected layouts shows, by comparing this item with the view model's
 * selected-item LiveData. That LiveData is observed through local field 0, so a new selection
 * re-runs only the visibility step. Each setter ORs its own dirty bit: 0x2 item, 0x4 flow, 0x8
 * view model, 0x1 LiveData, 0x10 full. executeBindings then applies only the blocks whose masks
 * contain a set bit. A tap on the root calls flow.onAPItemClick with the current item.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutOobeApItemBindingImpl extends LayoutOobeApItemBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback136;

    public LayoutOobeApItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so every one of the 7 slots is filled from view tags, and the
        // constructor clears each of those tags afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOobeApItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, the view model's selected-item
        // LiveData, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.icSelectedSignal.setTag(null);
        this.icUnselectedSignal.setTag(null);
        this.layoutSelected.setTag(null);
        this.layoutUnselected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelectedApName.setTag(null);
        this.tvUnselectedApName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone marks a full rebind; it is contained in the masks 0x12, 0x1b and 0x10
                // tested in executeBindings, so all of those blocks run.
                mDirtyFlags = 0x10L;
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
        // Sends a variable to the setter that matches its numeric id and returns false for any
        // other id. A value of the wrong type throws at the cast.
        if (3 == variableId) {
            setApItem((com.quavorio.command.one.bean.APItem) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApItem(@Nullable com.quavorio.command.one.bean.APItem ApItem) {
        this.mApItem = ApItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x4 is in no mask tested by executeBindings, so a new flow changes no view; it
            // is used only when the root is clicked, where mFlow is read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedAPItem((androidx.lifecycle.LiveData<com.quavorio.command.one.bean.APItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAPItem(androidx.lifecycle.LiveData<com.quavorio.command.one.bean.APItem> ViewModelSelectedAPItem, int fieldId) {
        // Field id 0 marks a change to the LiveData's value. Returning true makes the base class
        // request a rebind with bit 0x1 set; any other field id is ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.command.one.bean.APItem apItem = mApItem;
        java.lang.String apItemSsidName = null;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        com.quavorio.command.one.bean.APItem viewModelSelectedAPItem = null;
        androidx.lifecycle.LiveData<com.quavorio.command.one.bean.APItem> viewModelSelectedAPItem1 = null;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;

        // 0x1b is 0x10, 0x8, 0x2 and 0x1 combined: a full rebind, a new view model, a new item or
        // a new selected value all need the selected item read again.
        if ((dirtyFlags & 0x1bL) != 0) {


            // The SSID is read only when the item or a full rebind is dirty (0x12); a selection
            // change alone leaves apItemSsidName null, but the text block below is skipped in that
            // case.
            if ((dirtyFlags & 0x12L) != 0) {



                    if (apItem != null) {
                        // read apItem.getSsidName()
                        apItemSsidName = apItem.getSsidName();
                    }
            }
                    if (viewModel != null) {
                        // read viewModel.selectedAPItem
                        viewModelSelectedAPItem1 = viewModel.getSelectedAPItem();
                    }
                // Moves observation of slot 0 to the current LiveData, dropping the previous one,
                // or stops observing when it is null. Updates arrive only after a lifecycle owner
                // is set on the binding.
                updateLiveDataRegistration(0, viewModelSelectedAPItem1);


                if (viewModelSelectedAPItem1 != null) {
                    // read viewModel.selectedAPItem.getValue()
                    viewModelSelectedAPItem = viewModelSelectedAPItem1.getValue();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.quavorio.BindingAdapterKt.selectedSignal(this.icSelectedSignal, apItem);
            com.quavorio.BindingAdapterKt.unselectedSignal(this.icUnselectedSignal, apItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectedApName, apItemSsidName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnselectedApName, apItemSsidName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Worked example: when the selected item changes, only bit 0x1 is set. This block
            // still runs because 0x1 is in 0x1b, while the text and icon block guarded by 0x12 is
            // skipped. Both layouts get the same selected and current items, and the true or false
            // flag tells the adapter which variant it is deciding.
            com.quavorio.BindingAdapterKt.apItemVisible(this.layoutSelected, viewModelSelectedAPItem, apItem, true);
            com.quavorio.BindingAdapterKt.apItemVisible(this.layoutUnselected, viewModelSelectedAPItem, apItem, false);
        }
        // Only a full rebind attaches the root click listener, so later setter changes do not
        // reattach it.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback136);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // apItem
        com.quavorio.command.one.bean.APItem apItem = mApItem;
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;



        // mApItem and mFlow are copied when the tap happens; a null flow makes the tap do nothing,
        // while a null item is passed on as is.
        flowJavaLangObjectNull = (flow) != (null);
        if (flowJavaLangObjectNull) {


            flow.onAPItemClick(apItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
