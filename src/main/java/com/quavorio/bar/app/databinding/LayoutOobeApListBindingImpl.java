/*
 * Drives a RecyclerView of access points and a back button. The view model's apList LiveData is
 * observed as local field 0, and each new list is handed to submitAPList. The adapter is installed
 * on the same RecyclerView by setAPListAdapter. Each setter ORs a dirty bit: 0x2 adapter, 0x4
 * flow, 0x10 view model, 0x1 LiveData and 0x20 for a full rebind. executeBindings runs only the
 * blocks whose masks match. A tap on the back icon calls flow.onBackClick if a flow is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutOobeApListBindingImpl extends LayoutOobeApListBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Header and label are mapped by id into slots 3 and 4; slots 0 to 2 come from tags, which
        // the constructor then clears.
        sViewsWithIds.put(R.id.layout_header, 3);
        sViewsWithIds.put(R.id.tv_label, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback290;

    public LayoutOobeApListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, slots 0 to 4, matching the highest index cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutOobeApListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, the view model's apList LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvApList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback290 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone marks a full rebind and is contained in every mask tested in
                // executeBindings: 0x31, 0x20 and 0x22.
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
        // Sends a variable to the setter that matches its numeric id and returns false for any
        // other id. A value of the wrong type throws at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setApListAdapter((com.quavorio.oobe.wifi.APListAdapter) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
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
    public void setApListAdapter(@Nullable com.quavorio.oobe.wifi.APListAdapter ApListAdapter) {
        this.mApListAdapter = ApListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask, so a new flow alters no view; the back-click
            // handler reads mFlow when tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                return onChangeViewModelApList((androidx.lifecycle.LiveData<java.util.List<com.quavorio.command.one.bean.APItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelApList(androidx.lifecycle.LiveData<java.util.List<com.quavorio.command.one.bean.APItem>> ViewModelApList, int fieldId) {
        // Field id 0 marks a new value in the observed list. Returning true lets the base class
        // request a rebind with bit 0x1 set; other field ids are ignored.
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
        com.quavorio.oobe.wifi.APListAdapter apListAdapter = mApListAdapter;
        java.util.List<com.quavorio.command.one.bean.APItem> viewModelApList = null;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.command.one.bean.APItem>> viewModelApList1 = null;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;

        // 0x31 is 0x20, 0x10 and 0x1 combined: a full rebind, a new view model or a new list value
        // each require the list to be read again.
        if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.apList
                        viewModelApList1 = viewModel.getApList();
                    }
                // Moves observation of slot 0 to the current apList LiveData, dropping any
                // previous one; with a null view model nothing is observed. Updates need a
                // lifecycle owner set on the binding.
                updateLiveDataRegistration(0, viewModelApList1);


                if (viewModelApList1 != null) {
                    // read viewModel.apList.getValue()
                    viewModelApList = viewModelApList1.getValue();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivBack.setOnClickListener(mCallback290);
        }
        // 0x22 is a full rebind or a new adapter. In a full rebind this block runs before the list
        // block, so the adapter is installed before the first list is submitted.
        if ((dirtyFlags & 0x22L) != 0) {

            com.quavorio.BindingAdapterKt.setAPListAdapter(this.rvApList, apListAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Worked example: when the view model posts a new list, only bit 0x1 is set. This
            // block runs because 0x1 is in 0x31, while the adapter block guarded by 0x22 is
            // skipped. A null view model or LiveData passes a null list.
            com.quavorio.BindingAdapterKt.submitAPList(this.rvApList, viewModelApList);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;


        // event binding
        flowJavaLangObjectNull = (flow) != (null);
        // mFlow is copied at tap time, and the tap is ignored while it is null; the source id is
        // not checked because there is one listener.
        if (flowJavaLangObjectNull) {
            flow.onBackClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
