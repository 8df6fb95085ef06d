/*
 * Binds the wrong-password error layout. The label shows text built from the view model's
 * currentAPName LiveData, and the close and try-again buttons call onClose and onRetry on the
 * current flow. Setters and the LiveData observer record changes as bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, refreshes the label and, on a full
 * pass, attaches both listeners. The dialog is only stored and never read by the bindings.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutOobeSetNetworkErrorPwdBindingImpl extends LayoutOobeSetNetworkErrorPwdBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title container and no-wifi icon are found by id into slots 4 and 5. Slots 0 to 3
        // hold the tagged root, label, close icon and try-again button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.ic_no_wifi, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback115;
    private final View.OnClickListener mCallback116;

    public LayoutOobeSetNetworkErrorPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSetNetworkErrorPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is viewModel.currentAPName.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the tagged views.
        this.btnTryAgain.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback115 = new OnClickListener(this, 1);
        mCallback116 = new OnClickListener(this, 2);
        // Sets only 0x10, which both masks tested in executeBindings include, so the first pass
        // fills the label and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Ids 11, 17 and 41 reach setDialog, setFlow and setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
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

    /**
     * Only stores the dialog; no bit, notification or rebind follows.
     */
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
    }
    /**
     * Bit 0x4 is set, but executeBindings tests no flow bit. Clicks read mFlow when they happen,
     * so the new flow applies from the next click.
     */
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next pass fetch currentAPName from the new view model and move the
     * observer to it.
     */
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
                return onChangeViewModelCurrentAPName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the observed LiveData emits with fieldId 0. It sets 0x1 and returns true, so the
     * base class schedules a rebind. Example: with dirtyFlags 0x1, 0x1 & 0x19 is nonzero, so the
     * label is rebuilt, and 0x1 & 0x10 is 0, so the listeners stay as they are.
     */
    private boolean onChangeViewModelCurrentAPName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelCurrentAPName, int fieldId) {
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
        // Copy-and-clear under the lock: a setter running during the pass sets new bits and causes
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentAPNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelCurrentAPName = null;

        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentAPName
                    viewModelCurrentAPName = viewModel.getCurrentAPName();
                }
                // Passing null, when there is no view model or LiveData, removes the previous
                // observer on field 0.
                updateLiveDataRegistration(0, viewModelCurrentAPName);


                if (viewModelCurrentAPName != null) {
                    // read viewModel.currentAPName.getValue()
                    viewModelCurrentAPNameGetValue = viewModelCurrentAPName.getValue();
                }
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnTryAgain.setOnClickListener(mCallback116);
            this.ivClose.setOnClickListener(mCallback115);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives null when the view model, its LiveData or its current value is null.
            com.quavorio.BindingAdapterKt.decoPasswordError(this.tvLabel, viewModelCurrentAPNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;



        // Unknown source ids do nothing, and a click with no flow set is dropped.
        switch(sourceId) {
            case 1: {
                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onClose();
                }
                break;
            }
            case 2: {
                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onRetry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentAPName
        flag 2 (0x4L): flow
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
