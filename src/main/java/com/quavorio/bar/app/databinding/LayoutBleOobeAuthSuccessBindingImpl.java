/*
 * Binds the BLE auth success screen. It shows the dialog's device image, sets up a success
 * animation, and shows the title text held in the dialog's MediatorLiveData. The dialog setter and
 * changes to that LiveData set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, then updates only the affected views. Flow and view model are only stored.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.BindingAdapterKt;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;

public class LayoutBleOobeAuthSuccessBindingImpl extends LayoutBleOobeAuthSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // flags: 0x1 authSuccessTitleText, 0x4 dialog, 0x10 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBleOobeAuthSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: 0 is the root, 1 the speaker name, 2 the device image and 3 the
        // animation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeAuthSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, for the title LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (TextView) bindings[1]
            );
        this.ivDevice.setTag(null);
        this.lottieAnimSuccess.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSpeakerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks that executeBindings tests (0x15, 0x14, 0x10), so
                // this refreshes every view and repeats the animation setup.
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
        // Ids 17, 11 and 41 select flow, dialog and view model; any other id returns false.
        if (17 == variableId) {
            setFlow((IOOBEFlow) variable);
        }
        else if (11 == variableId) {
            setDialog((BLEOOBEDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((BLEOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlow(@Nullable IOOBEFlow Flow) {
        // Only stores the value; nothing is marked dirty.
        this.mFlow = Flow;
    }
    @Override
    public void setDialog(@Nullable BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Here the dialog is bit 0x4, not 0x2 as in the sibling bindings, and the masks 0x15
            // and 0x14 in executeBindings are built on that.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAuthSuccessTitleText((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAuthSuccessTitleText(MediatorLiveData<String> DialogAuthSuccessTitleText, int fieldId) {
        // fieldId 0 means the title value changed. Setting 0x1 and returning true schedules a
        // rebind that reaches only the text.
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
        // Copies and clears under one lock, so concurrent marks are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BLEOOBEDialog dialog = mDialog;
        BaseDevice dialogGetDevice = null;
        MediatorLiveData<String> dialogAuthSuccessTitleText = null;
        String dialogGetAuthSuccessTitleTextValue = null;

        if ((dirtyFlags & 0x15L) != 0) {
            // The device is read only for a dialog change or the initial bind. A title-only change
            // (0x1) leaves it null, but the image update below is skipped then.
            if ((dirtyFlags & 0x14L) != 0 && dialog != null) {
                // read dialog.getDevice()
                dialogGetDevice = dialog.getDevice();
            }

            if (dialog != null) {
                // read dialog.getAuthSuccessTitleText()
                dialogAuthSuccessTitleText = dialog.getAuthSuccessTitleText();
            }
            // Moves slot 0 to the current dialog's title LiveData. A null dialog leaves nothing
            // observed and the text value null.
            updateLiveDataRegistration(0, dialogAuthSuccessTitleText);

            if (dialogAuthSuccessTitleText != null) {
                // read dialog.getAuthSuccessTitleText().getValue()
                dialogGetAuthSuccessTitleTextValue = dialogAuthSuccessTitleText.getValue();
            }
        }

        if ((dirtyFlags & 0x14L) != 0) {
        	BindingAdapterKt.deviceImgForce(this.ivDevice, dialogGetDevice);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on the initial bind: the asset is set, and a repeat count of 0 means no
            // repeats.
            BindingAdapterKt.lottie(this.lottieAnimSuccess, "ble_connect_verify_success.json");
            this.lottieAnimSuccess.setRepeatCount(0);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs for a title change, a dialog change or the initial bind; with no dialog, the
            // text is set from null.
            TextViewBindingAdapter.setText(this.tvSpeakerName, dialogGetAuthSuccessTitleTextValue);
        }
    }
}
