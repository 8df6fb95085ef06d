/*
 * Binds the network-confirm layout: a root ConstraintLayout holding a title TextView, a device
 * ImageView and a done button, driven by three variables (flow, dialog, viewModel). Setters record
 * which inputs changed as bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes only the views whose inputs are dirty. The
 * title follows the view model's currentAPName LiveData, observed as local field 0, whose changes
 * arrive through onFieldChange. A click on the done button calls done() on whatever flow is set at
 * click time.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutOobeSetNetworkConfirmBindingImpl extends LayoutOobeSetNetworkConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings locates all
     * four views through their binding tags.
     */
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
    private final View.OnClickListener mCallback280;

    public LayoutOobeSetNetworkConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's tree into a four-slot array: index 0 is the root layout, 1 the title, 2
        // the device image and 3 the done button, as the private constructor's casts read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSetNetworkConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is viewModel.currentAPName.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each bound view, now that the views are
        // held in fields.
        this.btnDone.setTag(null);
        this.ivDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback280 = new OnClickListener(this, 1);
        // Sets only the 0x10 bit, which every mask tested in executeBindings includes, so the
        // first pass fills both views and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits instead of OR-ing them, since 0x10 alone already forces every view
        // to refresh.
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
     * Routes a variable by binding id: 17 to setFlow, 11 to setDialog and 41 to setViewModel. Any
     * other id returns false, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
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

    /**
     * Bit 0x2 is set, but executeBindings tests no flow bit. The click callback reads mFlow when
     * the click happens, so a new flow applies from the next click.
     */
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass re-read dialog.getDevice() and redraw ivDevice. The device is
     * not observed, so a later change inside the dialog shows only after another setDialog or
     * invalidateAll.
     */
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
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
     * Runs when the observed LiveData emits. For fieldId 0 it sets bit 0x1 and returns true, so
     * the base class schedules a rebind; other field ids are ignored.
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
        // Copies and clears the flags under the lock, so a setter that runs mid-pass sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;
        java.lang.String viewModelCurrentAPNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelCurrentAPName = null;

        // Mask 0x14 means dialog changed or full refresh. Example: after only setViewModel,
        // dirtyFlags is 0x8. Then 0x8 & 0x14 is 0, so the image is left alone, while 0x8 & 0x19 is
        // 0x8, so the title is refreshed.
        if ((dirtyFlags & 0x14L) != 0) {



                if (dialog != null) {
                    // read dialog.device
                    dialogDevice = dialog.getDevice();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentAPName
                    viewModelCurrentAPName = viewModel.getCurrentAPName();
                }
                // Runs even when the LiveData is null, so a null or replaced view model drops the
                // old observer on field 0.
                updateLiveDataRegistration(0, viewModelCurrentAPName);


                if (viewModelCurrentAPName != null) {
                    // read viewModel.currentAPName.getValue()
                    viewModelCurrentAPNameGetValue = viewModelCurrentAPName.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on a full refresh, because the listener object never changes.
            this.btnDone.setOnClickListener(mCallback280);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogDevice);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives null when the view model, its LiveData or its current value is null.
            com.quavorio.BindingAdapterKt.decoAPName(this.tvTitle, viewModelCurrentAPNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;



        // With no flow set, the click is dropped. sourceId is not checked because btnDone's
        // listener is the only one.
        flowJavaLangObjectNull = (flow) != (null);
        if (flowJavaLangObjectNull) {



            flow.done();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentAPName
        flag 1 (0x2L): flow
        flag 2 (0x4L): dialog
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
