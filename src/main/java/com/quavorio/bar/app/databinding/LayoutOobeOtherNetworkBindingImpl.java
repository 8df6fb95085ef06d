/*
 * Binds the other-network Wi-Fi form to its data. It pushes the view model's SSID, password,
 * security name, password-layout flag and connect-enable flag, along with the dialog's
 * password-visibility flag, into the views. It also pulls edits from the two text fields and the
 * toggle back into the same LiveData. Setters and LiveData observers OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. Four numbered click sources are routed through
 * _internalCallbackOnClick to either the dialog or the flow.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutOobeOtherNetworkBindingImpl extends LayoutOobeOtherNetworkBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 9 to 15 in the bindings
        // array; slots 0 to 8 are the tagged views that the private constructor casts and stores.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.network_layout, 11);
        sViewsWithIds.put(R.id.iv_wifi_icon, 12);
        sViewsWithIds.put(R.id.iv_security_icon, 13);
        sViewsWithIds.put(R.id.iv_security_more, 14);
        sViewsWithIds.put(R.id.iv_lock, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback156;
    /**
     * Each click listener wraps this binding with a source id that _internalCallbackOnClick
     * switches on: mCallback153 is 1, mCallback154 is 2, mCallback155 is 3 and mCallback156 is 4.
     */
    private final View.OnClickListener mCallback154;
    private final View.OnClickListener mCallback155;
    private final View.OnClickListener mCallback153;
    /**
     * Runs when etPwd's text changes, because executeBindings installs it as that field's text
     * watcher, and copies the new text into viewModel.password. The write is dropped if the view
     * model or its password LiveData is null, so typing before setViewModel changes nothing in the
     * model.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // Setting the value notifies the observer registered under local field 5,
                    // which marks bit 0x20 and schedules a pass that writes this value back into
                    // etPwd.
                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etWifiName: edits go into viewModel.customSSID (observed as slot 3, dirty
     * bit 0x8), and nothing is written while the view model or the LiveData is null.
     */
    private InverseBindingListener etWifiNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.customSSID.getValue()
            //         is viewModel.customSSID.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWifiName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.customSSID
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCustomSSID = null;
            // viewModel.customSSID != null
            boolean viewModelCustomSSIDJavaLangObjectNull = false;
            // viewModel
            com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCustomSSID = viewModel.getCustomSSID();

                viewModelCustomSSIDJavaLangObjectNull = (viewModelCustomSSID) != (null);
                if (viewModelCustomSSIDJavaLangObjectNull) {

                    viewModelCustomSSID.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs when tbShower is checked or unchecked and writes the boxed state into
     * dialog.isPwdVisible. A null dialog or a null LiveData drops the change, so the toggle and
     * the password mode can then disagree until the next rebind.
     */
    private InverseBindingListener tbShowerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dialog.isPwdVisible.getValue()
            //         is dialog.isPwdVisible.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = tbShower.isChecked();
            // localize variables for thread safety
            // dialog != null
            boolean dialogJavaLangObjectNull = false;
            // dialog.isPwdVisible
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogIsPwdVisible = null;
            // dialog.isPwdVisible != null
            boolean dialogIsPwdVisibleJavaLangObjectNull = false;
            // dialog
            com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;

            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {

                dialogIsPwdVisible = dialog.isPwdVisible();

                dialogIsPwdVisibleJavaLangObjectNull = (dialogIsPwdVisible) != (null);
                if (dialogIsPwdVisibleJavaLangObjectNull) {

                    dialogIsPwdVisible.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Maps the root into 16 view slots (indices 0 to 15) and hands the array to the private
     * constructor, which picks each view out by index.
     */
    public LayoutOobeOtherNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutOobeOtherNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, matching the six LiveData slots 0 to 5 that
        // onFieldChange handles. The casts fix which index feeds each public view field; for
        // example, btnConnect is index 8, tbShower index 7 and etWifiName index 2.
        super(bindingComponent, root, 6
            , (com.galsaza.view.component.ComponentButton) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // The tags on the bound views are cleared once the views are held in fields; setRootTag
        // then attaches this binding to the root view.
        this.btnConnect.setTag(null);
        this.etPwd.setTag(null);
        this.etWifiName.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordLayout.setTag(null);
        this.securityLayout.setTag(null);
        this.tbShower.setTag(null);
        this.tvSecurityName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback156 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback154 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback155 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback153 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x200 and requests the first
        // pass. It runs after the four callbacks are built because executeBindings attaches them
        // under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings (0x242, 0x33d and its five
                // sub-masks, and 0x200 itself), so a full rebind refreshes every view and attaches
                // every listener again.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from the moment any bit is set until executeBindings zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 11, 17 and 41 map to dialog, flow and view model. Any other id returns
        // false and leaves the binding untouched, and a value of the wrong type for a known id
        // fails at the cast.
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

    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        // Bit 0x40 makes the next pass re-read isPwdVisible from the new dialog (mask 0x242) and
        // move the slot-1 observer to it; the click handler for source 1 reads mDialog directly,
        // so it sees the new dialog at once.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        // Bit 0x80 appears in no mask that executeBindings tests, so the pass it triggers updates
        // no view; the flow is read only when a click arrives.
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel) {
        // Bit 0x100 is in all five view-model masks (0x301, 0x304, 0x308, 0x310, 0x320), so a new
        // view model re-reads and re-registers all five of its LiveData fields.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slots 0 to 5 map
        // one-to-one to dirty bits 0x1 to 0x20, and an unknown slot returns false so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtherNetworkContinueEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogIsPwdVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSecurityName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCustomSSID((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPassLayoutHide((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOtherNetworkContinueEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelOtherNetworkContinueEnable, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData observer reports, sets the bit;
        // returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogIsPwdVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DialogIsPwdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecurityName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSecurityName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomSSID(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCustomSSID, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 later drives the visibility of passwordLayout, with the value inverted.
     */
    private boolean onChangeViewModelPassLayoutHide(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPassLayoutHide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three variables are read once into locals, so the whole pass works on one consistent
        // set even if a setter runs meanwhile.
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        boolean dialogIsPwdVisibleUnboxDialogIsPwdVisible = false;
        java.lang.Boolean viewModelOtherNetworkContinueEnableGetValue = null;
        java.lang.String viewModelSecurityNameGetValue = null;
        java.lang.String viewModelCustomSSIDGetValue = null;
        boolean viewModelPassLayoutHideNot = false;
        java.lang.String viewModelPasswordGetValue = null;

        // Mask 0x242 covers a full rebind, a new dialog or a change in isPwdVisible. With a null
        // dialog, slot 1 is registered with null and the flag unboxes to false.
        if ((dirtyFlags & 0x242L) != 0) {
                // read dialog.isPwdVisible
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogIsPwdVisible = null;
            if (dialog != null) {
                dialogIsPwdVisible = dialog.isPwdVisible();
            }
            // Registering slot 1 attaches an observer to the current LiveData and replaces any
            // observer on an earlier one, so later changes reach onChangeDialogIsPwdVisible.
            updateLiveDataRegistration(1, dialogIsPwdVisible);

            java.lang.Boolean dialogIsPwdVisibleGetValue = null;
            if (dialogIsPwdVisible != null) {
                // read dialog.isPwdVisible.getValue()
                dialogIsPwdVisibleGetValue = dialogIsPwdVisible.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing value leaves the password
            // hidden and the toggle unchecked.
            dialogIsPwdVisibleUnboxDialogIsPwdVisible = androidx.databinding.ViewDataBinding.safeUnbox(dialogIsPwdVisibleGetValue);
        }

        // 0x33d is the union of the five view-model masks below (0x200, 0x100, 0x20, 0x10, 0x8,
        // 0x4, 0x1), so the pass skips every view-model read when only dialog or flow bits are
        // set.
        if ((dirtyFlags & 0x33dL) != 0) {


            // Example: after otherNetworkContinueEnable emits, dirtyFlags is 0x1. Both 0x1 & 0x33d
            // and 0x1 & 0x301 are non-zero while every other mask gives zero, so only btnConnect
            // is updated in this pass.
            if ((dirtyFlags & 0x301L) != 0) {
                        // read viewModel.otherNetworkContinueEnable
                        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelOtherNetworkContinueEnable = null;
                    if (viewModel != null) {
                        viewModelOtherNetworkContinueEnable = viewModel.getOtherNetworkContinueEnable();
                    }
                    updateLiveDataRegistration(0, viewModelOtherNetworkContinueEnable);


                    if (viewModelOtherNetworkContinueEnable != null) {
                        // read viewModel.otherNetworkContinueEnable.getValue()
                        viewModelOtherNetworkContinueEnableGetValue = viewModelOtherNetworkContinueEnable.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                        // read viewModel.securityName
                        androidx.lifecycle.LiveData<java.lang.String> viewModelSecurityName = null;
                    if (viewModel != null) {
                        viewModelSecurityName = viewModel.getSecurityName();
                    }
                    updateLiveDataRegistration(2, viewModelSecurityName);


                    if (viewModelSecurityName != null) {
                        // read viewModel.securityName.getValue()
                        viewModelSecurityNameGetValue = viewModelSecurityName.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                        // read viewModel.customSSID
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCustomSSID = null;
                    if (viewModel != null) {
                        viewModelCustomSSID = viewModel.getCustomSSID();
                    }
                    updateLiveDataRegistration(3, viewModelCustomSSID);


                    if (viewModelCustomSSID != null) {
                        // read viewModel.customSSID.getValue()
                        viewModelCustomSSIDGetValue = viewModelCustomSSID.getValue();
                    }

            }
            // A null view model, null LiveData or null value all unbox to false, which negates to
            // true and shows passwordLayout; only a true passLayoutHide hides it.
            if ((dirtyFlags & 0x310L) != 0) {
                        // read viewModel.passLayoutHide
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPassLayoutHide = null;
                    if (viewModel != null) {
                        viewModelPassLayoutHide = viewModel.getPassLayoutHide();
                    }
                    updateLiveDataRegistration(4, viewModelPassLayoutHide);


                    // read !viewModel.passLayoutHide.getValue()
                    viewModelPassLayoutHideNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelPassLayoutHide != null ? viewModelPassLayoutHide.getValue() : null);

            }
            if ((dirtyFlags & 0x320L) != 0) {
                        // read viewModel.password
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
                    if (viewModel != null) {
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(5, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }

            }
        }

        // Listeners and text watchers are attached only on a full rebind (bit 0x200), not on each
        // value change; the inverse listeners stay wired across later passes.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnConnect.setOnClickListener(mCallback156);
            // The last argument is the inverse listener that copies edits into viewModel.password;
            // the before, on and after text hooks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWifiName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWifiNameandroidTextAttrChanged);
            this.ivBack.setOnClickListener(mCallback154);
            // A click anywhere on the root (source 1) hides the input method through the dialog;
            // ivBack is source 2 and securityLayout is source 3.
            this.mboundView0.setOnClickListener(mCallback153);
            this.securityLayout.setOnClickListener(mCallback155);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tbShower, (android.widget.CompoundButton.OnCheckedChangeListener)null, tbShowerandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The boxed value is passed unchanged, so the adapter receives null when the view
            // model, its LiveData or its value is missing.
            com.quavorio.BindingAdapterKt.decoComponentButtonEnable(this.btnConnect, viewModelOtherNetworkContinueEnableGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // On a full rebind both this block and the 0x242 block run, setting the text first and
            // the visibility mode after it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            com.quavorio.BindingAdapterKt.isPasswordVisible(this.etPwd, dialogIsPwdVisibleUnboxDialogIsPwdVisible);
            // The toggle is set from the same LiveData that tbShowerandroidCheckedAttrChanged
            // writes to, so the toggle state and the password mode follow one value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbShower, dialogIsPwdVisibleUnboxDialogIsPwdVisible);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWifiName, viewModelCustomSSIDGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.passwordLayout, viewModelPassLayoutHideNot);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecurityName, viewModelSecurityNameGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor, and an unknown
        // id matches no case and does nothing. Each case reads its field once and skips the call
        // when that field is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    dialog.hideInputMethod();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {

                    flow.onBackClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {

                    flow.onSecurityClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {

                    // Source 4 is btnConnect, whose enabled state follows
                    // otherNetworkContinueEnable.
                    flow.onOtherNetworkConnect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
