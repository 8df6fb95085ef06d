/*
 * Binds a BLE setup failure screen. It shows one of two title strings and one of two images,
 * depending on whether the dialog's auth state is AUTH_FAIL or CONNECT_FAIL, and sends the two
 * buttons of the control row to the flow's exit and retry. Setters and the LiveData observer
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs are marked. The dialog must be set for
 * any content to appear, while the flow is looked up only when a button is clicked.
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
import androidx.lifecycle.MutableLiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.oobe.AuthUIState;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;
import com.quavorio.widget.ComponentButtonDoubleMini;

public class LayoutBleOobeAuthFailBindingImpl extends LayoutBleOobeAuthFailBinding implements OnClickListener.Listener {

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
    // click callbacks: 405 = exit (negative), 406 = retry (positive)
    private final View.OnClickListener mCallback406;
    private final View.OnClickListener mCallback405;
    // flags: 0x1 authUIStatus, 0x2 dialog, 0x4 flow, 0x10 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBleOobeAuthFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the five tagged views of the layout into an array. Index 0 is the root
        // container, and indexes 1 to 4 feed the title, the two images and the control row in the
        // call below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBleOobeAuthFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as slot 0 for the dialog's auth state
        // LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ComponentButtonDoubleMini) bindings[4]
            , (TextView) bindings[1]
            );
        this.imgAuthTouch.setTag(null);
        this.ivDevice.setTag(null);
        this.layoutControl.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback406 = new OnClickListener(this, 2);
        mCallback405 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the initial-bind bit is enough for a full rebind, because each mask
                // tested in executeBindings (0x13, 0x12, 0x10) includes 0x10.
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
        // Variable ids 11, 17 and 41 select dialog, flow and view model; any other id is ignored
        // and reported back as false.
        if (11 == variableId) {
            setDialog((BLEOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((BLEOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable BLEOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4 and rebinds, though no view update in executeBindings tests 0x4. The click
     * handler reads mFlow when a button is pressed, so a new flow takes effect on the next click.
     */
    public void setFlow(@Nullable IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Stores the view model without marking a flag or requesting a rebind; executeBindings does
     * not read it.
     */
    public void setViewModel(@Nullable BLEOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAuthUIStatus((MutableLiveData<AuthUIState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAuthUIStatus(MutableLiveData<AuthUIState> DialogAuthUIStatus, int fieldId) {
        // fieldId 0 is the notice that the observed LiveData's value changed. Marking 0x1 and
        // returning true lets the base class schedule a rebind of the state-driven views.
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
        // Takes and clears the flags in one locked step, so a bit set by another thread after this
        // point survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BLEOOBEDialog dialog = mDialog;
        boolean authUIStatusAuthFail = false;
        boolean authUIStatusConnectFail = false;
        BaseDevice dialogGetDevice = null;
        String tvTitleText = null;
        AuthUIState dialogGetAuthUIStatusValue = null;
        MutableLiveData<AuthUIState> dialogAuthUIStatus = null;

        // 0x13 covers a new auth state value, a new dialog, or the initial bind; any of these
        // needs the state re-read.
        if ((dirtyFlags & 0x13L) != 0) {
            if (dialog != null) {
                // read dialog.getAuthUIStatus()
                dialogAuthUIStatus = dialog.getAuthUIStatus();
            }
            // Re-points observer slot 0 at the current dialog's LiveData, dropping the old one.
            // With a null dialog it passes null, so nothing is observed.
            updateLiveDataRegistration(0, dialogAuthUIStatus);

            if (dialogAuthUIStatus != null) {
                // read dialog.getAuthUIStatus().getValue()
                dialogGetAuthUIStatusValue = dialogAuthUIStatus.getValue();
            }
            // A null dialog, LiveData or value leaves both booleans false.
            authUIStatusConnectFail = (AuthUIState.CONNECT_FAIL) == (dialogGetAuthUIStatusValue);
            authUIStatusAuthFail = (AuthUIState.AUTH_FAIL) == (dialogGetAuthUIStatusValue);
            if (authUIStatusAuthFail) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            // For example, AUTH_FAIL gives the verify-on-speaker string, while CONNECT_FAIL, any
            // other state, or null gives the could-not-connect string.
            tvTitleText = tvTitle.getResources().getString(authUIStatusAuthFail
                    ? R.string.Verify_on_the_speaker_to_continue
                    : R.string.your_phone_could_not_connect_to_your_product_at_the_moment);

            // The device is read only when the dialog changed or on the initial bind. A pure state
            // change (0x1) leaves it null, and the device adapters below are skipped in that case
            // because they test 0x12.
            if ((dirtyFlags & 0x12L) != 0 && dialog != null) {
                // read dialog.getDevice()
                dialogGetDevice = dialog.getDevice();
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            // At most one of these two calls receives true: imgAuthTouch only for AUTH_FAIL, and
            // ivDevice only for CONNECT_FAIL.
            BindingAdapterKt.isVisibleInVisible(this.imgAuthTouch, authUIStatusAuthFail);
            BindingAdapterKt.isVisibleInVisible(this.ivDevice, authUIStatusConnectFail);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapterKt.deviceOOBEAuthDemo(this.imgAuthTouch, dialogGetDevice);
            BindingAdapterKt.deviceImgForce(this.ivDevice, dialogGetDevice);
        }
        // Listeners are attached only on the initial bind. They call back into this object, which
        // reads the current flow at click time.
        if ((dirtyFlags & 0x10L) != 0) {
        	BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mCallback405);
        	BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mCallback406);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 is the negative button and 2 the positive one; with no flow set, a click
        // does nothing.
        switch(sourceId) {
            case 1: {
                IOOBEFlow flow = mFlow;
                if (flow != null) {
                    flow.onExit();
                }
                break;
            }
            case 2: {
                IOOBEFlow flow = mFlow;
                if (flow != null) {
                    flow.onRetry();
                }
                break;
            }
        }
    }
}
