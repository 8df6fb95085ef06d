/*
 * Binds the Wi-Fi password setup screen to three variables: a WiFiOOBEDialog, an IOOBEFlow and a
 * WiFiOOBEViewModel. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose inputs changed. Two inverse listeners carry user edits back: typed text goes into
 * viewModel.getPassword() and the toggle state into dialog.isPwdVisible(), and both then flow
 * forward again through the same dirty bits. Clicks on four views are routed by source id through
 * _internalCallbackOnClick to the dialog or flow that is set at the moment of the click.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOobeSetupWifiMainBindingImpl extends LayoutOobeSetupWifiMainBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an ID but no binding expression get fixed slots 8 to 12 in the bindings
        // array. Slots 0 to 7 hold the root and the views that carry expressions or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 8);
        sViewsWithIds.put(R.id.layout_wifi_panel, 9);
        sViewsWithIds.put(R.id.iv_wifi_icon, 10);
        sViewsWithIds.put(R.id.edit_layout, 11);
        sViewsWithIds.put(R.id.iv_lock, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback138;
    @Nullable
    private final View.OnClickListener mCallback140;
    @Nullable
    private final View.OnClickListener mCallback139;
    @Nullable
    private final View.OnClickListener mCallback141;
    /**
     * Fires when etPwd's text changes and copies the text into the view model's password LiveData.
     * Nothing is written when the view model or its LiveData is null. The setValue raises bit 0x4,
     * whose rebind calls setText with the same string. TextViewBindingAdapter leaves the view
     * alone when the text is unchanged, so the round trip does not loop.
     */
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword().getValue()
            String viewModelPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // viewModel != null
            com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.getPassword() != null
                androidx.lifecycle.MutableLiveData<String> viewModelGetPasswordGetValue = viewModel.getPassword();
                if (viewModelGetPasswordGetValue != null) {
                    viewModelGetPasswordGetValue.setValue(((String) (viewModelPassword)));
                }
            }
        }
    };
    /**
     * Works like the password listener, but for the show-password toggle. The checked state is
     * written into dialog.isPwdVisible(), which raises bit 0x1 and re-applies the same boolean to
     * etPwd and to tbShower. setChecked skips a toggle that already has that state.
     */
    private androidx.databinding.InverseBindingListener tbShowerandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dialogIsPwdVisible
            boolean dialogIsPwdVisibleTbShowerIsChecked = tbShower.isChecked();
            // dialog != null
            com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
            if (dialog != null) {
                // dialog.isPwdVisible() != null
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogIsPwdVisible = dialog.isPwdVisible();
                if (dialogIsPwdVisible != null) {
                    dialogIsPwdVisible.setValue(((boolean) (dialogIsPwdVisibleTbShowerIsChecked)));
                }
            }
        }
    };

    public LayoutOobeSetupWifiMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 13-slot array, filling slots from view tags
        // and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSetupWifiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes: ids 0 to 3, as used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.galsaza.view.component.ComponentButton) bindings[6]
            , (com.galsaza.view.component.ComponentButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each tag frees the binding tags that mapBindings used to locate these views.
        this.btnConnect.setTag(null);
        this.btnLater.setTag(null);
        this.etPwd.setTag(null);
        this.ivChangeWifiIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tbShower.setTag(null);
        this.tvDoNotTurnOffProductOrUnplugPowerCable.setTag(null);
        this.tvWifiName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback138 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback140 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback139 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback141 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        // Runs after every listener field is assigned, so the first executeBindings can attach
        // them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone means full refresh. Every mask tested in executeBindings includes
                // it, so this one bit re-reads all variables, re-registers all four LiveData and
                // reattaches the listeners. Overwriting instead of OR-ing loses nothing for that
                // reason.
                mDirtyFlags = 0x80L;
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
        // Returns false for an id this layout does not declare, so the caller knows the variable
        // was not taken.
        boolean variableSet = true;
        // 11: dialog, 17: flow, 41: viewModel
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
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x93, 0x91 and 0x92. A new dialog therefore makes both of
            // its LiveData be re-read and re-observed on the next pass, even while their own bits
            // 0x1 and 0x2 are clear.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of 0xcc, 0xc4 and 0xc8, so a new view model re-reads both the
            // password and the current AP name.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 and
        // 1 for the dialog's LiveData, 2 and 3 for the view model's. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogIsPwdVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogOneCommanderTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentAPName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogIsPwdVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DialogIsPwdVisible, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogOneCommanderTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DialogOneCommanderTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentAPName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelCurrentAPName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that arrives while bindings run
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dialogOneCommanderTextVisibleValue = null;
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogIsPwdVisible = null;
        java.lang.String viewModelPasswordValue = null;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dialogOneCommanderTextVisible = null;
        java.lang.String viewModelCurrentAPNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.Boolean dialogIsPwdVisibleValue = null;
        boolean dialogIsPwdVisibleBoolean = false;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelCurrentAPName = null;

        // 0x93 combines full refresh, the dialog variable and its two LiveData bits. For example,
        // if only isPwdVisible changed, dirtyFlags is 0x1. Then 0x1 & 0x93 and 0x1 & 0x91 are
        // nonzero, but 0x1 & 0x92 is 0, so only the password-visibility branch runs.
        if ((dirtyFlags & 0x93L) != 0) {

            if ((dirtyFlags & 0x91L) != 0) {

                if (dialog != null) {
                    // read dialog.isPwdVisible()
                    dialogIsPwdVisible = dialog.isPwdVisible();
                }
                // Called even when dialogIsPwdVisible is null, so the observer on a previous
                // dialog's LiveData is dropped when the dialog is cleared or replaced.
                // Registration is what routes later value changes to onFieldChange as slot 0.
                updateLiveDataRegistration(0, dialogIsPwdVisible);


                if (dialogIsPwdVisible != null) {
                    // read dialog.isPwdVisible().getValue()
                    dialogIsPwdVisibleValue = dialogIsPwdVisible.getValue();
                }

                // read safeUnbox(dialog.isPwdVisible().getValue())
                dialogIsPwdVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dialogIsPwdVisibleValue);
            }
            if ((dirtyFlags & 0x92L) != 0) {

                if (dialog != null) {
                    // read dialog.getOneCommanderTextVisible()
                    dialogOneCommanderTextVisible = dialog.getOneCommanderTextVisible();
                }
                updateLiveDataRegistration(1, dialogOneCommanderTextVisible);


                // The value is kept as a nullable Boolean, so isVisible receives null when the
                // dialog or its value is missing.
                if (dialogOneCommanderTextVisible != null) {
                    // read dialog.getOneCommanderTextVisible().getValue()
                    dialogOneCommanderTextVisibleValue = dialogOneCommanderTextVisible.getValue();
                }
            }
        }
        // 0xcc covers full refresh, the viewModel variable and the password and AP-name LiveData
        // bits.
        if ((dirtyFlags & 0xccL) != 0) {

            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPassword()
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.getPassword().getValue()
                    viewModelPasswordValue = viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentAPName()
                    viewModelCurrentAPName = viewModel.getCurrentAPName();
                }
                updateLiveDataRegistration(3, viewModelCurrentAPName);


                if (viewModelCurrentAPName != null) {
                    // read viewModel.getCurrentAPName().getValue()
                    viewModelCurrentAPNameValue = viewModelCurrentAPName.getValue();
                }
            }
        }
        // Listeners and the text watcher are attached only on a full refresh. They read mDialog,
        // mFlow and mViewModel when they fire, so a variable change does not require reattaching
        // them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnConnect.setOnClickListener(mCallback140);
            this.btnLater.setOnClickListener(mCallback141);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            this.ivChangeWifiIcon.setOnClickListener(mCallback139);
            this.mboundView0.setOnClickListener(mCallback138);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tbShower, (android.widget.CompoundButton.OnCheckedChangeListener)null, tbShowerandroidCheckedAttrChanged);
        }
        // A password change alone, bit 0x4, updates etPwd without touching the AP name, the toggle
        // or the listeners.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelPasswordValue);
        }
        // The EditText's visibility mode and the toggle receive the same boolean, which keeps them
        // in step.
        if ((dirtyFlags & 0x91L) != 0) {

            com.quavorio.BindingAdapterKt.isPasswordVisible(this.etPwd, dialogIsPwdVisibleBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tbShower, dialogIsPwdVisibleBoolean);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.tvDoNotTurnOffProductOrUnplugPowerCable, dialogOneCommanderTextVisibleValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWifiName, viewModelCurrentAPNameValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the field when the click happens, so a flow or dialog set after binding
        // takes effect without a rebind. While that field is null, the click does nothing.
        switch(sourceId) {
            case 1: {
                // dialog
                com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.hideInputMethod();
                }
                break;
            }
            case 3: {
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {





                    flow.onAPItemConnect();
                }
                break;
            }
            case 2: {
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {





                    flow.onSwitchAPClick();
                }
                break;
            }
            case 4: {
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {




                    flow.onLater();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.isPwdVisible
        flag 1 (0x2L): dialog.oneCommanderTextVisible
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.currentAPName
        flag 4 (0x10L): dialog
        flag 5 (0x20L): flow
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
