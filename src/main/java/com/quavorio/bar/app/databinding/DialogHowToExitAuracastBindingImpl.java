/*
 * Connects the how-to-exit dialog layout to two variables, a dialog and a view model. Each setter
 * sets a bit in mDirtyFlags under this object's lock and asks for a rebind. executeBindings later
 * reads those bits and pushes the view model's selected device, taken from its LiveData, into the
 * demo image and the description text through the BindingAdapterKt helpers. A click on the button
 * goes through a numbered OnClickListener to _internalCallbackOnClick, which dismisses whatever
 * dialog is set at that moment. The mapping comment at the end names each dirty bit.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.HowToExitAuraCastDialog;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.discover.bean.BaseDevice;
import com.galsaza.view.component.ComponentButton;

public class DialogHowToExitAuracastBindingImpl extends DialogHowToExitAuracastBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener mCallbackGotIt;

    public DialogHowToExitAuracastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from the root into an array. With no id map and no
        // includes, only tagged views are collected, and the private constructor then casts
        // indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogHowToExitAuracastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot. Slot 0 is used for
        // viewModel.selectedDevice through updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (ComponentButton) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding tags that mapping relied on, so they do not stay on the views.
        this.btnGotIt.setTag(null);
        this.container.setTag(null);
        this.ivAuracastExitDemo.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackGotIt = new OnClickListener(this, 1);
        // Runs last so that the first rebind sees the listener field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but executeBindings tests the mask 0xd (0x1|0x4|0x8). So
                // 0x8 & 0xd = 0x8 is nonzero, and both the listener block and the device block
                // run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, even one that executeBindings never tests, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 goes to the dialog and id 41 to the view model. Any other id returns false and
        // stores nothing. A value of the wrong type fails the cast.
        if (11 == variableId) {
            setDialog((HowToExitAuraCastDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((AuraCastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable HowToExitAuraCastDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is outside the mask 0xd, so setting only the dialog rebinds but changes no
            // view. The click handler reads mDialog at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AuraCastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside 0xd. Example: setViewModel alone leaves 0x4 & 0xd = 0x4, so
            // selectedDevice is read and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedDevice((LiveData<BaseDevice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDevice(LiveData<BaseDevice> ViewModelSelectedDevice, int fieldId) {
        // Only fieldId 0 marks the device bit. Other ids are ignored and return false.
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
            // Takes a snapshot and clears the flags under the lock, so a change made during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HowToExitAuraCastDialog dialog = mDialog;
        AuraCastViewModel viewModel = mViewModel;
        LiveData<? extends BaseDevice> viewModelSelectedDevice = null;
        BaseDevice viewModelSelectedDeviceGetValue = null;

        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedDevice
                    viewModelSelectedDevice = viewModel.getSelectedDevice();
                }
                // Called even with null, so that observing an earlier LiveData stops when the view
                // model is null or replaced.
                updateLiveDataRegistration(0, viewModelSelectedDevice);

                if (viewModelSelectedDevice != null) {
                    // read viewModel.selectedDevice.getValue()
                    viewModelSelectedDeviceGetValue = viewModelSelectedDevice.getValue();
                }
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first bind and after
        // full invalidations.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnGotIt.setOnClickListener(mCallbackGotIt);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The device is null when the view model, its LiveData or the current value is null,
            // and both helpers then receive null.
            BindingAdapterKt.decoAuraCastExitDemoImg(this.ivAuracastExitDemo, viewModelSelectedDeviceGetValue);
            BindingAdapterKt.decoAuraCastExitDemoTxt(this.tvDesc, viewModelSelectedDeviceGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        HowToExitAuraCastDialog dialog = mDialog;

        // With no dialog set, a click does nothing.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
            dialog.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedDevice
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
