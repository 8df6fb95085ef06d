/*
 * Binds the Auracast device detail layout to a fragment, an activity and a view model. The setters
 * and four observed LiveData values set bits in mDirtyFlags and request a rebind; executeBindings
 * then takes and clears those bits and refreshes only the views whose masks overlap them. The
 * fragment's three Boolean LiveData decide which of the how-to-remove link, quit button, quitting
 * spinner and two name labels are shown. The view model's selected device fills the battery, image
 * and name views, and the whole root is hidden while it is null. Clicks on four views are routed
 * by source id to the fragment or the activity.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentAuracastDeviceDetailBindingImpl extends FragmentAuracastDeviceDetailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get fixed slots after the bound ones, so the two
        // container layouts land in slots 10 and 11 of the 12-entry bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_device_img, 10);
        sViewsWithIds.put(R.id.layout_device_detail, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback435;
    private final android.view.View.OnClickListener mCallback437;
    private final android.view.View.OnClickListener mCallback436;
    private final android.view.View.OnClickListener mCallback438;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentAuracastDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array, placing tagged views by
        // their tag index and the id-only views by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAuracastDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observation slots that updateLiveDataRegistration
        // indexes as 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
            , (com.quavorio.hkone.BatteryView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Each view's tag is cleared once mapBindings has read it, and setRootTag then marks the
        // root so the binding can be found again from that view.
        this.batteryView.setTag(null);
        this.btnNarrow.setTag(null);
        this.howToRemove.setTag(null);
        this.icQuitting.setTag(null);
        this.ivDevice.setTag(null);
        this.layoutBtnQuit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceName2.setTag(null);
        this.tvQuitting.setTag(null);
        setRootTag(root);
        // listeners
        mCallback435 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 4 are the values _internalCallbackOnClick switches on; executeBindings
        // attaches 1 to the root, 2 to btnNarrow, 3 to layoutBtnQuit and 4 to howToRemove.
        mCallback437 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback436 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback438 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty, so the first executeBindings pass attaches the click listeners
        // and sets the initial visibility.
        invalidateAll();
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 of mDirtyFlags are the four LiveData slots; 0x10, 0x20 and 0x40
     * are the fragment, activity and view model setters; 0x80 is this full refresh. Every mask
     * tested in executeBindings contains 0x80, so this bit makes the next pass rebind every view,
     * including the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, even one from setActivity, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These variable ids are the same ones each setter passes to notifyPropertyChanged. An
        // unknown id returns false and leaves all state as it was.
        if (18 == variableId) {
            // A value of the wrong type fails this cast with a ClassCastException before anything
            // is stored.
            setFragment((com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.auracast.AuraCastActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.auracast.AuraCastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x10 is part of all three fragment masks, so the next pass re-reads all three
            // fragment LiveData and moves their observation to the new fragment.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x20 appears in no mask in executeBindings, because mActivity is read only when a
            // click arrives, so this rebind changes no view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 appears only in mask 0xc2, which re-reads the selected device from the new view
            // model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 is the
        // how-to-remove flag, 1 the selected device, 2 quit loading and 3 battery validity.
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentHowToRemoveTheSpeakerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 2 :
                return onChangeFragmentQuitPartyLoadingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentHasValidBatteryLevel((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentHowToRemoveTheSpeakerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentHowToRemoveTheSpeakerVisible, int fieldId) {
        // Only fieldId 0 marks this slot dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelSelectedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentQuitPartyLoadingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentQuitPartyLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentHasValidBatteryLevel(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentHasValidBatteryLevel, int fieldId) {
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
        // Taking and zeroing the flags under the lock means that a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentHowToRemoveTheSpeakerVisibleBoolean = false;
        java.lang.Boolean fragmentHowToRemoveTheSpeakerVisibleBooleanGetValue = null;
        boolean viewModelSelectedDeviceGetValueJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentHowToRemoveTheSpeakerVisible = null;
        com.quavorio.discover.bean.BaseDevice viewModelSelectedDeviceGetValue = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelSelectedDevice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentQuitPartyLoadingVisible = null;
        java.lang.Boolean fragmentQuitPartyLoadingVisibleBooleanGetValue = null;
        boolean fragmentQuitPartyLoadingVisibleBoolean = false;
        com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentHasValidBatteryLevel = null;
        java.lang.Boolean fragmentHasValidBatteryLevelGetValue = null;
        boolean fragmentHasValidBatteryLevelBoolean = false;
        com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;
        boolean fragmentQuitPartyLoadingVisibleBooleanBooleanFalse = false;
        boolean fragmentHowToRemoveTheSpeakerVisibleBooleanFalse = false;
        int fragmentHasValidBatteryLevelBooleanViewVISIBLEViewGONE = 0;
        int fragmentHasValidBatteryLevelBooleanViewGONEViewVISIBLE = 0;
        int viewModelSelectedDeviceGetValueJavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;

        // 0x9d is the union of the three fragment masks 0x91, 0x94 and 0x98, so all fragment reads
        // are skipped when only the view model or the activity changed.
        if ((dirtyFlags & 0x9dL) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {

                // With no fragment the LiveData and its value stay null, and safeUnbox turns the
                // null into false.
                if (fragment != null) {
                    // read fragment.howToRemoveTheSpeakerVisible
                    fragmentHowToRemoveTheSpeakerVisible = fragment.getHowToRemoveTheSpeakerVisible();
                }
                // Registering slot 0 again on each pass points observation at the current
                // fragment's LiveData, so a later value change returns through onFieldChange as
                // bit 0x1.
                updateLiveDataRegistration(0, fragmentHowToRemoveTheSpeakerVisible);


                if (fragmentHowToRemoveTheSpeakerVisible != null) {
                    // read fragment.howToRemoveTheSpeakerVisible.getValue()
                    fragmentHowToRemoveTheSpeakerVisibleBooleanGetValue = fragmentHowToRemoveTheSpeakerVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.howToRemoveTheSpeakerVisible.getValue())
                fragmentHowToRemoveTheSpeakerVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentHowToRemoveTheSpeakerVisibleBooleanGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.howToRemoveTheSpeakerVisible.getValue())
                fragmentHowToRemoveTheSpeakerVisibleBooleanFalse = !fragmentHowToRemoveTheSpeakerVisibleBoolean;
            }
            // Same steps as the block above, for slot 2 and bit 0x4.
            if ((dirtyFlags & 0x94L) != 0) {

                if (fragment != null) {
                    // read fragment.quitPartyLoadingVisible
                    fragmentQuitPartyLoadingVisible = fragment.getQuitPartyLoadingVisible();
                }
                updateLiveDataRegistration(2, fragmentQuitPartyLoadingVisible);


                if (fragmentQuitPartyLoadingVisible != null) {
                    // read fragment.quitPartyLoadingVisible.getValue()
                    fragmentQuitPartyLoadingVisibleBooleanGetValue = fragmentQuitPartyLoadingVisible.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.quitPartyLoadingVisible.getValue())
                fragmentQuitPartyLoadingVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentQuitPartyLoadingVisibleBooleanGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.quitPartyLoadingVisible.getValue())
                fragmentQuitPartyLoadingVisibleBooleanBooleanFalse = !fragmentQuitPartyLoadingVisibleBoolean;
            }
            // Example: if hasValidBatteryLevel holds true, tvDeviceName gets VISIBLE and
            // tvDeviceName2 gets GONE; false or null reverses this, so one of the two labels shows
            // at a time.
            if ((dirtyFlags & 0x98L) != 0) {

                if (fragment != null) {
                    // read fragment.hasValidBatteryLevel
                    fragmentHasValidBatteryLevel = fragment.getHasValidBatteryLevel();
                }
                updateLiveDataRegistration(3, fragmentHasValidBatteryLevel);


                if (fragmentHasValidBatteryLevel != null) {
                    // read fragment.hasValidBatteryLevel.getValue()
                    fragmentHasValidBatteryLevelGetValue = fragmentHasValidBatteryLevel.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.hasValidBatteryLevel.getValue())
                fragmentHasValidBatteryLevelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentHasValidBatteryLevelGetValue);
            if((dirtyFlags & 0x98L) != 0) {
                // Sets branch bits only in this pass's local copy of the flags: 0xa00 when the
                // level is valid, 0x500 otherwise.
                if(fragmentHasValidBatteryLevelBoolean) {
                        dirtyFlags |= 0xa00L;
                }
                else {
                        dirtyFlags |= 0x500L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.hasValidBatteryLevel.getValue()) ? View.VISIBLE : View.GONE
                fragmentHasValidBatteryLevelBooleanViewVISIBLEViewGONE = ((fragmentHasValidBatteryLevelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.hasValidBatteryLevel.getValue()) ? View.GONE : View.VISIBLE
                fragmentHasValidBatteryLevelBooleanViewGONEViewVISIBLE = ((fragmentHasValidBatteryLevelBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0xc2 covers a new view model, a new selected-device value and the full refresh.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedDevice
                    viewModelSelectedDevice = viewModel.getSelectedDevice();
                }
                updateLiveDataRegistration(1, viewModelSelectedDevice);


                if (viewModelSelectedDevice != null) {
                    // read viewModel.selectedDevice.getValue()
                    viewModelSelectedDeviceGetValue = viewModelSelectedDevice.getValue();
                }


                // read viewModel.selectedDevice.getValue() == null
                viewModelSelectedDeviceGetValueJavaLangObjectNull = (viewModelSelectedDeviceGetValue) == (null);
            // Local branch bits: 0x2000 for a null device and 0x1000 otherwise, kept only in this
            // pass's copy.
            if((dirtyFlags & 0xc2L) != 0) {
                if(viewModelSelectedDeviceGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.selectedDevice.getValue() == null ? View.INVISIBLE : View.VISIBLE
                viewModelSelectedDeviceGetValueJavaLangObjectNullViewINVISIBLEViewVISIBLE = ((viewModelSelectedDeviceGetValueJavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // howToRemove gets the raw Boolean, which can be null, while layoutBtnQuit gets its
        // unboxed negation, so a null value sends true to layoutBtnQuit.
        if ((dirtyFlags & 0x91L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.howToRemove, fragmentHowToRemoveTheSpeakerVisibleBooleanGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutBtnQuit, fragmentHowToRemoveTheSpeakerVisibleBooleanFalse);
        }
        // Listeners are attached only under the full-refresh bit, so they are set once per
        // invalidateAll and not on each data change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnNarrow.setOnClickListener(mCallback436);
            this.howToRemove.setOnClickListener(mCallback438);
            this.layoutBtnQuit.setOnClickListener(mCallback437);
            // Giving the root a listener makes it clickable, so it takes taps even though source
            // id 1 does nothing.
            this.mboundView0.setOnClickListener(mCallback435);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // icQuitting gets the raw Boolean and tvQuitting its unboxed negation, so a null value
            // reaches icQuitting as null and tvQuitting as true.
            com.quavorio.BindingAdapterKt.isVisible(this.icQuitting, fragmentQuitPartyLoadingVisibleBooleanGetValue);
            com.quavorio.BindingAdapterKt.loadingStyle2(this.icQuitting, fragmentQuitPartyLoadingVisibleBooleanGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.tvQuitting, fragmentQuitPartyLoadingVisibleBooleanBooleanFalse);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null selected device is passed to each of these adapters as null.
            com.quavorio.BindingAdapterKt.decoBattery(this.batteryView, viewModelSelectedDeviceGetValue);
            com.quavorio.BindingAdapterKt.auraCastDeviceImgForce(this.ivDevice, viewModelSelectedDeviceGetValue);
            // INVISIBLE, unlike GONE, keeps the root's layout space while no device is selected.
            this.mboundView0.setVisibility(viewModelSelectedDeviceGetValueJavaLangObjectNullViewINVISIBLEViewVISIBLE);
            com.quavorio.BindingAdapterKt.deviceName(this.tvDeviceName, viewModelSelectedDeviceGetValue);
            com.quavorio.BindingAdapterKt.deviceName(this.tvDeviceName2, viewModelSelectedDeviceGetValue);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            this.tvDeviceName.setVisibility(fragmentHasValidBatteryLevelBooleanViewVISIBLEViewGONE);
            this.tvDeviceName2.setVisibility(fragmentHasValidBatteryLevelBooleanViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener wrapper was built with in the constructor.
        switch(sourceId) {
            case 1: {
                // the root view click has no action bound
                com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment fragment = mFragment;
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment fragment = mFragment;



                // mFragment is read when the click arrives, so a click after the fragment was
                // cleared does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onQuitBtnClick();
                }
                break;
            }
            case 2: {
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onDeviceDetailPutAway();
                }
                break;
            }
            case 4: {
                // fragment
                com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onHowToRemoveThisSpeakerClick();
                }
                break;
            }
        }
    }
}
