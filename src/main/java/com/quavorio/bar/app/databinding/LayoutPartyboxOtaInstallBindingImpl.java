/*
 * Keeps the OTA install screen in step with a PartyBoxOtaViewModel: four LiveData values (install
 * progress, remaining minutes, button style and OTA type) are observed, and each change sets its
 * own bit in mDirtyFlags and asks for a rebind. executeBindings snapshots and clears those bits,
 * re-reads only the LiveData whose bit or a global bit is set, and passes the values to binding
 * adapters that set text, progress, button style and visibility. setViewModel and invalidateAll
 * set global bits that force every value to be re-read and re-registered, while the activity is
 * only stored.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partybox.EnumOTAType;

public class LayoutPartyboxOtaInstallBindingImpl extends LayoutPartyboxOtaInstallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no binding expression get the indices 5 to 7 in the bindings array;
        // indices 0 to 4 are the root and the views driven by expressions.
        sViewsWithIds.put(R.id.layout_trans_info, 5);
        sViewsWithIds.put(R.id.layout_status, 6);
        sViewsWithIds.put(R.id.tv_do_not_turn_off_product_or_unplug_power_cable, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark LiveData slots 0 to 3, 0x20 a new view model and 0x40 a full
     * invalidation; starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows the value to 0x40.
     */
    private long mDirtyFlags = -1L;

    public LayoutPartyboxOtaInstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 views whose positions match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxOtaInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.galsaza.view.component.ComponentLoadingButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.galsaza.view.component.ComponentTextProgressBar) bindings[3]
            );
        // Tags on the expression-bound views are cleared once the views have been located.
        this.loadingButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInstalling.setTag(null);
        this.tvRemainingMinutes.setTag(null);
        this.tvTransProgress.setTag(null);
        // Stores this binding on the root so a later bind(view) on the same root finds it.
        setRootTag(root);
        // Schedules the first executeBindings with every branch enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so the next pass re-reads and
                // reapplies every value.
                mDirtyFlags = 0x40L;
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
        // Returns false for any id not handled here, so the caller can tell the layout has no such
        // variable.
        boolean variableSet = true;
        // 1 is the "activity" variable id, 41 the "viewModel" one
        if (1 == variableId) {
            setActivity((com.quavorio.ota.partybox.PartyBoxOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.partybox.PartyBoxOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.ota.partybox.PartyBoxOtaActivity Activity) {
        // Only stores the reference: no dirty bit, notification or rebind follows, so this call on
        // its own does not refresh any view.
        this.mActivity = Activity;
    }

    @Override
    public void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all four LiveData masks, so a new view model, or null, makes the next
            // pass fetch and re-register every LiveData from it.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; true tells the base class
        // a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInstallProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelInstallRemainingMinutes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonStyle((androidx.lifecycle.LiveData<com.galsaza.view.component.ButtonStyle>) object, fieldId);
            case 3 :
                return onChangeViewModelOtaType((androidx.lifecycle.LiveData<com.quavorio.ota.partybox.EnumOTAType>) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeViewModelInstallProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelInstallProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1 is set, so the next pass reapplies formatProgress without
                    // touching the other views.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstallRemainingMinutes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelInstallRemainingMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 limits the next pass to the remaining-minutes text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonStyle(androidx.lifecycle.LiveData<com.galsaza.view.component.ButtonStyle> ViewModelButtonStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 limits the next pass to the loading button's style.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtaType(androidx.lifecycle.LiveData<com.quavorio.ota.partybox.EnumOTAType> ViewModelOtaType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 limits the next pass to the OTA-type visibility and installing-text
                    // updates.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelInstallRemainingMinutesGetValue = null;
        java.lang.Integer viewModelInstallProgressGetValue = null;
        com.quavorio.ota.partybox.PartyBoxOtaViewModel viewModel = mViewModel;
        com.quavorio.ota.partybox.EnumOTAType viewModelOtaTypeGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.ota.partybox.EnumOTAType> viewModelOtaType = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelInstallProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelInstallRemainingMinutes = null;
        androidx.lifecycle.LiveData<com.galsaza.view.component.ButtonStyle> viewModelButtonStyle = null;
        boolean viewModelOtaTypeViewModelOtaTypeEnumOTATypeWIRELESSMIC = false;
        boolean isViewModelOtaTypeViewModelOtaTypeEnumOTATypeDEVICE = false;
        com.galsaza.view.component.ButtonStyle viewModelButtonStyleGetValue = null;

        // 0x6f covers every bit used below; with none of them set nothing is read.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Example: after a progress change only 0x1 is set; 0x1 & 0x61 is nonzero so this
            // block runs, while 0x1 & 0x62, 0x64 and 0x68 are all zero.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.installProgress
                        viewModelInstallProgress = viewModel.getInstallProgress();
                    }
                    // Runs even with null, so slot 0 follows the current LiveData and is released
                    // when the view model or its LiveData is null.
                    updateLiveDataRegistration(0, viewModelInstallProgress);


                    if (viewModelInstallProgress != null) {
                        // read viewModel.installProgress.getValue()
                        viewModelInstallProgressGetValue = viewModelInstallProgress.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.installRemainingMinutes
                        viewModelInstallRemainingMinutes = viewModel.getInstallRemainingMinutes();
                    }
                    updateLiveDataRegistration(1, viewModelInstallRemainingMinutes);


                    if (viewModelInstallRemainingMinutes != null) {
                        // read viewModel.installRemainingMinutes.getValue()
                        viewModelInstallRemainingMinutesGetValue = viewModelInstallRemainingMinutes.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonStyle
                        viewModelButtonStyle = viewModel.getButtonStyle();
                    }
                    updateLiveDataRegistration(2, viewModelButtonStyle);


                    if (viewModelButtonStyle != null) {
                        // read viewModel.buttonStyle.getValue()
                        viewModelButtonStyleGetValue = viewModelButtonStyle.getValue();
                    }
            }
            // When otaType or its value is null, both comparisons below come out false.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.otaType
                        viewModelOtaType = viewModel.getOtaType();
                    }
                    updateLiveDataRegistration(3, viewModelOtaType);


                    if (viewModelOtaType != null) {
                        // read viewModel.otaType.getValue()
                        viewModelOtaTypeGetValue = viewModelOtaType.getValue();
                    }


                    // read (viewModel.otaType.getValue()) == (EnumOTAType.WIRELESS_MIC)
                    viewModelOtaTypeViewModelOtaTypeEnumOTATypeWIRELESSMIC = (viewModelOtaTypeGetValue) == (EnumOTAType.WIRELESS_MIC);
                    // read (viewModel.otaType.getValue()) == (EnumOTAType.DEVICE)
                    isViewModelOtaTypeViewModelOtaTypeEnumOTATypeDEVICE = (viewModelOtaTypeGetValue) == (EnumOTAType.DEVICE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
                // The loading button and installing text follow the WIRELESS_MIC case, the
                // progress bar's visibility follows DEVICE; any other type leaves both flags
                // false.
                com.quavorio.BindingAdapterKt.isVisible(this.loadingButton, viewModelOtaTypeViewModelOtaTypeEnumOTATypeWIRELESSMIC);
                com.quavorio.BindingAdapterKt.installingText(this.tvInstalling, viewModelOtaTypeViewModelOtaTypeEnumOTATypeWIRELESSMIC);
                com.quavorio.BindingAdapterKt.isVisible(this.tvTransProgress, isViewModelOtaTypeViewModelOtaTypeEnumOTATypeDEVICE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // A null style is passed through when the view model, its LiveData or its value is
                // absent.
                com.quavorio.BindingAdapterKt.setButtonStyle(this.loadingButton, viewModelButtonStyleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // The Integer may be null for the same reasons and is handed to the adapter
                // unchanged.
                com.quavorio.BindingAdapterKt.remainingMinutes(this.tvRemainingMinutes, viewModelInstallRemainingMinutesGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // Only the progress value is set here; the bar's visibility comes from the
                // OTA-type block above.
                com.quavorio.BindingAdapterKt.formatProgress(this.tvTransProgress, viewModelInstallProgressGetValue);
        }
    }
}
