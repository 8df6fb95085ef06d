/*
 * Drives the authentication-failure page. The dialog's auth-status LiveData selects the title text
 * and which of two images is shown. The dialog's device feeds both images. The two buttons of a
 * double-button control route to the current flow's exit or retry. Setters and the LiveData
 * callback set bits in mDirtyFlags and request a rebind, and executeBindings takes and clears
 * those bits and updates only the affected views. Clicks come back through
 * _internalCallbackOnClick with the source id given when each listener was built.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public class LayoutWifiOobeAuthFailBindingImpl extends LayoutWifiOobeAuthFailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback289;
    @Nullable
    private final android.view.View.OnClickListener mCallback288;

    public LayoutWifiOobeAuthFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root ConstraintLayout in 0, then tvTitle, imgAuthTouch, ivDevice and
        // layoutControl in 1 to 4, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeAuthFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the dialog's auth-status LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.imgAuthTouch.setTag(null);
        this.ivDevice.setTag(null);
        this.layoutControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback289 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // The listeners are built before invalidateAll, so the first pass, driven by bit 0x10,
        // attaches non-null callbacks. The source ids are 2 for mCallback289 and 1 for
        // mCallback288.
        mCallback288 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so a full pass recomputes everything,
                // including the listener hookup that nothing else triggers.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 11, 17 and 41 map to dialog, flow and view model. Any other id returns false.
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

    @Override
    public void setDialog(@Nullable WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is part of masks 0x13 and 0x12, so a new dialog re-reads both its auth
            // status and its device.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFlow(@Nullable IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings. Clicks read mFlow when they happen, so a
            // new flow takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WiFiOOBEViewModel ViewModel) {
        // Only stores the value; nothing in this binding reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAuthUIStatus((androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAuthUIStatus(androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState> DialogAuthUIStatus, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. Bit 0x1 makes the next pass recompute the
        // title and the image visibility flags, but not the device images.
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
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        boolean authUIStatusCONNECT_FAIL = false;
        androidx.lifecycle.MutableLiveData<com.quavorio.oobe.AuthUIState> dialogAuthUIStatus = null;
        java.lang.String tvTitleAndroidStringAuthUIStateCONNECT_FAILTvTitleAndroidStringYourPhoneCouldNotConnectToYourProductAtTheMomentTvTitleAndroidStringVerifyOnTheSpeakerToContinue = null;
        boolean authUIStatusAUTH_FAIL = false;
        com.quavorio.oobe.AuthUIState dialogAuthUIStatusGetValue = null;
        OneDevice deviceImgForceDialogDevice = null;

        // 0x13 covers the auth status 0x1, the dialog 0x2 and full invalidation 0x10.
        if ((dirtyFlags & 0x13L) != 0) {



                if (dialog != null) {
                    // read dialog.getAuthUIStatus()
                    dialogAuthUIStatus = dialog.getAuthUIStatus();
                }
                // Registers slot 0 with this LiveData, or with null when there is no dialog. A
                // later status change then calls onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, dialogAuthUIStatus);


                if (dialogAuthUIStatus != null) {
                    // read dialog.getAuthUIStatus().getValue()
                    dialogAuthUIStatusGetValue = dialogAuthUIStatus.getValue();
                }


                // read AuthUIState.CONNECT_FAIL == dialog.getAuthUIStatus().getValue()
                authUIStatusCONNECT_FAIL = (dialogAuthUIStatusGetValue) == (com.quavorio.oobe.AuthUIState.CONNECT_FAIL);
                // read AuthUIState.AUTH_FAIL == dialog.getAuthUIStatus().getValue()
                authUIStatusAUTH_FAIL = (dialogAuthUIStatusGetValue) == (com.quavorio.oobe.AuthUIState.AUTH_FAIL);
            // Bits 0x20 and 0x40 only record which branch the AUTH_FAIL comparison took. They are
            // not tested afterwards.
            if((dirtyFlags & 0x13L) != 0) {
                if(authUIStatusAUTH_FAIL) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read AuthUIState.AUTH_FAIL == dialog.getAuthUIStatus().getValue() ? @string/Verify_on_the_speaker_to_continue : @string/your_phone_could_not_connect_to_your_product_at_the_moment
                tvTitleAndroidStringAuthUIStateCONNECT_FAILTvTitleAndroidStringYourPhoneCouldNotConnectToYourProductAtTheMomentTvTitleAndroidStringVerifyOnTheSpeakerToContinue = ((authUIStatusAUTH_FAIL) ? (tvTitle.getResources().getString(R.string.Verify_on_the_speaker_to_continue)) : (tvTitle.getResources().getString(R.string.your_phone_could_not_connect_to_your_product_at_the_moment)));
        }
        // The device is re-read only when the dialog is replaced or on full invalidation. A status
        // change alone leaves both images' sources as they were, and a null dialog passes a null
        // device.
        if ((dirtyFlags & 0x12L) != 0) {



                if (dialog != null) {
                    // read dialog.getDevice()
                    deviceImgForceDialogDevice = dialog.getDevice();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            BindingAdapterKt.deviceOOBEAuthDemo(this.imgAuthTouch, deviceImgForceDialogDevice);
            BindingAdapterKt.deviceImgForce(this.ivDevice, deviceImgForceDialogDevice);
        }
        // AUTH_FAIL: the title is the verify string, and only the flag given for imgAuthTouch is
        // true. CONNECT_FAIL: the title is the could-not-connect string, and only ivDevice's flag
        // is true. A null or any other status also gets the could-not-connect title, with both
        // flags false.
        if ((dirtyFlags & 0x13L) != 0) {

            BindingAdapterKt.isVisibleInVisible(this.imgAuthTouch, authUIStatusAUTH_FAIL);
            BindingAdapterKt.isVisibleInVisible(this.ivDevice, authUIStatusCONNECT_FAIL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleAndroidStringAuthUIStateCONNECT_FAILTvTitleAndroidStringYourPhoneCouldNotConnectToYourProductAtTheMomentTvTitleAndroidStringVerifyOnTheSpeakerToContinue);
        }
        // Only full invalidation reaches here, so the listeners are attached once after each
        // invalidateAll. The negative button gets mCallback288 (id 1) and the positive button gets
        // mCallback289 (id 2).
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mCallback288);
            BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mCallback289);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from mCallback288 and calls onExit; sourceId 2 comes from mCallback289
        // and calls onRetry. With no flow set a click does nothing, and other ids are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {


                    flow.onExit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {


                    flow.onRetry();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 dialog.authUIStatus, 0x2 dialog, 0x4 flow, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
