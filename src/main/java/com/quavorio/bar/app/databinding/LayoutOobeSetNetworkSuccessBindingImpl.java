/*
 * Keeps the success layout in step with its variables through a set of dirty bits. setDialog and
 * setViewModel raise a bit and request a rebind, and a change to the view model's current AP name
 * LiveData raises another through onFieldChange. executeBindings takes and clears the bits, then
 * refreshes only the device image, the title or the one-time animation setup whose inputs changed.
 * Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutOobeSetNetworkSuccessBindingImpl extends LayoutOobeSetNetworkSuccessBinding  {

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

    public LayoutOobeSetNetworkSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views of the layout into an array: index 0 is the root, 1 the
        // title, 2 the device image and 3 the animation, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSetNetworkSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed LiveData, which executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.ivDevice.setTag(null);
        this.ltAnimView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x10 alone, and
                // every branch of executeBindings tests 0x10, so all views are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is out of date and a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing; an object of the wrong type for a known
        // id fails the cast with ClassCastException.
        boolean variableSet = true;
        // variable ids: 17 = flow, 11 = dialog, 41 = viewModel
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

    @Override
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        // Only stores the value: no bit is raised and no rebind is requested, and executeBindings
        // never reads mFlow.
        this.mFlow = Flow;
    }
    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 selects the title branch, because the title is read from the view model.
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
    private boolean onChangeViewModelCurrentAPName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelCurrentAPName, int fieldId) {
        // Only fieldId 0 marks bit 0x1 for a title refresh; any other id reports that nothing
        // changed.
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
        // Takes a snapshot and clears the flags under the lock, so a setter called during this
        // pass raises fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentAPNameJavaLangObjectNullViewModelCurrentAPNameGetValue = null;
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelCurrentAPName = null;

        // 0x14 is dialog (0x4) or full refresh (0x10). After setViewModel alone the flags are 0x8,
        // and 0x8 & 0x14 is 0, so the device image is left as it is.
        if ((dirtyFlags & 0x14L) != 0) {


            if (dialog != null) {
                // read dialog.getDevice()
                dialogDevice = dialog.getDevice();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getCurrentAPName()
                    viewModelCurrentAPName = viewModel.getCurrentAPName();
                }
                // Re-points observed field 0 at the current LiveData, so later value changes reach
                // onFieldChange with localFieldId 0 even after the view model is swapped.
                updateLiveDataRegistration(0, viewModelCurrentAPName);
                if (viewModelCurrentAPName != null) {
                // read viewModel.getCurrentAPName().getValue()
                viewModelCurrentAPNameJavaLangObjectNullViewModelCurrentAPNameGetValue = viewModelCurrentAPName.getValue();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogDevice);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The animation asset and a repeat count of 0 never change, so they are applied only
            // on a full refresh (0x10).
            com.quavorio.BindingAdapterKt.lottie(this.ltAnimView, "connect_device_success.json");
            this.ltAnimView.setRepeatCount((int) (0));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value is null when the view model, its LiveData or the LiveData's value is null,
            // and decoAPName receives it as it is.
            com.quavorio.BindingAdapterKt.decoAPName(this.tvTitle, viewModelCurrentAPNameJavaLangObjectNullViewModelCurrentAPNameGetValue);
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
