/*
 * Binds the security list. It attaches an adapter to the RecyclerView, submits the security view
 * model's list to it, and sends taps on ivBack to the flow. setFlow, setSecurityAdapter and
 * setSecurityViewModel each set a dirty bit and request a rebind; setDialog and setViewModel only
 * store their value. executeBindings takes and clears the bits, then updates only the parts whose
 * inputs changed. Nothing is observed, so a later change inside the view model's list reaches the
 * views only through a setter call or invalidateAll.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOobeSecurityListBindingImpl extends LayoutOobeSecurityListBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions go to slots 3 and 4 of the five-slot bindings array.
        sViewsWithIds.put(R.id.layout_header, 3);
        sViewsWithIds.put(R.id.tv_label, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback514;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOobeSecurityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSecurityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers used to locate these views during mapping.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSecurityList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback514 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-pass bit; every mask tested in executeBindings (0x24, 0x20,
                // 0x22) includes it.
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
        // Ids 17, 33, 34, 11 and 41 select flow, adapter, security view model, dialog and view
        // model. Any other id returns false, and a wrong type throws ClassCastException.
        if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (33 == variableId) {
            setSecurityAdapter((com.quavorio.oobe.wifi.SecurityAdapter) variable);
        }
        else if (34 == variableId) {
            setSecurityViewModel((com.galsaza.model.APViewModel) variable);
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

    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x1 is in no mask of executeBindings; the flow is read only when ivBack is
            // tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setSecurityAdapter(@Nullable com.quavorio.oobe.wifi.SecurityAdapter SecurityAdapter) {
        this.mSecurityAdapter = SecurityAdapter;
        synchronized(this) {
            // Bit 0x2 matches mask 0x22, which re-applies the adapter to rvSecurityList.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setSecurityViewModel(@Nullable com.galsaza.model.APViewModel SecurityViewModel) {
        this.mSecurityViewModel = SecurityViewModel;
        synchronized(this) {
            // Bit 0x4 matches mask 0x24, which re-reads the list and submits it again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        // No dirty bit is set and no rebind is requested, and executeBindings never reads mDialog,
        // so this only changes what getDialog returns.
        this.mDialog = Dialog;
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        // As with setDialog, this only changes what getViewModel returns; executeBindings never
        // reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        com.quavorio.oobe.wifi.SecurityAdapter securityAdapter = mSecurityAdapter;
        com.galsaza.model.APViewModel securityViewModel = mSecurityViewModel;
        java.util.ArrayList<com.galsaza.model.SecurityItem> securityViewModelSecurityListObjectSecurityListObjectNull = null;

        if ((dirtyFlags & 0x24L) != 0) {



                // read (securityViewModel) != (null)
                boolean securityViewModelJavaLangObjectNull = (securityViewModel) != (null);
            // A null securityViewModel leaves the list null, and null is what gets submitted; the
            // list is read once per pass, not observed.
            if (securityViewModelJavaLangObjectNull) {


                    // read securityViewModel.securityList
                    securityViewModelSecurityListObjectSecurityListObjectNull = securityViewModel.getSecurityList();
                }
            }
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivBack.setOnClickListener(mCallback514);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // In a full pass, this block runs before the one below, so the adapter is applied
            // before the list is submitted.
            com.quavorio.BindingAdapterKt.setSecurityAdapter(this.rvSecurityList, securityAdapter);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.quavorio.BindingAdapterKt.submitSecurityList(this.rvSecurityList, securityViewModelSecurityListObjectSecurityListObjectNull);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;



        // With no flow set, taps on ivBack do nothing.
        flowJavaLangObjectNull = (flow) != (null);
        if (flowJavaLangObjectNull) {


            flow.onBackClick();
        }
    }
}
