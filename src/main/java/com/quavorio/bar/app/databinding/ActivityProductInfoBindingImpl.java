/*
 * Binds the product information screen's views to a ProductInfoActivity and a
 * ProductInfoViewModel, driven by a bitmask of dirty flags. Setters and LiveData change handlers
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock, re-reads only the LiveData sources whose bits are set, moves its
 * observers onto them, and pushes their values into the card items through the BindingAdapterKt
 * helpers. Click listeners are created once in the constructor, and each routes a numeric source
 * id back through _internalCallbackOnClick to a method on the current activity. After
 * construction, every read and write of mDirtyFlags is synchronized on this.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements the generated OnClickListener.Listener so one method, _internalCallbackOnClick,
 * serves all six click listeners, which are told apart by the source id each was created with.
 */
public class ActivityProductInfoBindingImpl extends ActivityProductInfoBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are pulled in with include, so mapBindings gets null for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry no binding expression, found only by id, to fixed slots 14 to 20
        // of the bindings array; mapBindings fills slots 0 to 13 from the views' layout binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 14);
        sViewsWithIds.put(R.id.tv_title_label, 15);
        sViewsWithIds.put(R.id.tv_general_title, 16);
        sViewsWithIds.put(R.id.layout_general, 17);
        sViewsWithIds.put(R.id.layout_software, 18);
        sViewsWithIds.put(R.id.tv_learn_more_title, 19);
        sViewsWithIds.put(R.id.layout_learn_more, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback572;
    @Nullable
    private final android.view.View.OnClickListener mCallback573;
    @Nullable
    private final android.view.View.OnClickListener mCallback574;
    @Nullable
    private final android.view.View.OnClickListener mCallback570;
    @Nullable
    private final android.view.View.OnClickListener mCallback575;
    @Nullable
    private final android.view.View.OnClickListener mCallback571;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Allocates a bindings array of 21 slots, one for each index 0 to 20 that the private
     * constructor reads, and fills it from the inflated view tree before delegating.
     */
    public ActivityProductInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 12 as the count of observable fields, matching local field ids 0 to 11 in
        // onFieldChange, followed by the views the base class exposes as fields, each cast from
        // its slot.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[9]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[4]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[7]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[2]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[13]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[12]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[3]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[5]
            , (com.quavorio.widget.ComponentCardStandardItem) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that mapBindings read to locate these views, since the views are now
        // held in fields.
        this.aiMicUpdateLayout.setTag(null);
        this.itemAiMic.setTag(null);
        this.itemMacAddress.setTag(null);
        this.itemMic.setTag(null);
        this.itemProductModel.setTag(null);
        this.itemProductSupport.setTag(null);
        this.itemQsg.setTag(null);
        this.itemSerialNumber.setTag(null);
        this.itemSoftware.setTag(null);
        this.itemTotalPlaybackDuration.setTag(null);
        this.layoutMic.setTag(null);
        this.layoutProductUsage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback572 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // These ids must match the case labels in _internalCallbackOnClick: 1 is the ImageView
        // mboundView1, 2 the software item's end image, 3 the mic item's, 4 the AI mic item's, 5
        // the QSG item and 6 the product support item.
        mCallback573 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback574 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback570 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback575 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback571 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Runs last so every field and listener exists before the first pass is scheduled; it
        // replaces the all-ones starting value of mDirtyFlags with 0x8000.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x800 are the twelve LiveData sources with local ids 0 to
     * 11 (bit = 1 << id, so id 3, getMicFwDesc, is 0x8), 0x2000 marks a new activity, 0x4000 a new
     * view model and 0x8000 a full invalidation. Every mask tested in executeBindings includes
     * 0x8000, so this forces every binding, plus listener attachment, on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: any bits already pending are covered, because
                // 0x8000 alone selects every branch.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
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
     * Dispatches a variable by its numeric id to the matching setter; for any other id nothing
     * changes and false is returned, so the caller knows the variable does not belong to this
     * layout.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.BaseDevice) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.product.info.ProductInfoActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.product.info.ProductInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(@Nullable com.quavorio.discover.bean.BaseDevice Device) {
        this.mDevice = Device;
    }
    /**
     * Bit 0x2000 is part of every activity-side mask (0xa001 to 0xa800) and of no view-model mask.
     * So a new activity makes the next pass re-read and re-register only the ten activity LiveData
     * sources.
     */
    public void setActivity(@Nullable com.quavorio.product.info.ProductInfoActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies with the same id that setVariable uses for the activity, then schedules a
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 appears only in the masks 0xc084, 0xc004 and 0xc080, so the next pass re-reads
     * just getDevice and getPlaybackDuration from the new view model.
     */
    public void setViewModel(@Nullable com.quavorio.product.info.ProductInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the id the LiveData was registered under through updateLiveDataRegistration
     * in executeBindings. Returning true makes the base class schedule a rebind; an unknown id
     * returns false and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityShowMacAddress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityEasySingMicFwDesc((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDevice((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeActivityMicFwDesc((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActivityIsMicOtaAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeActivityHasProductSupportUrl((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeActivityIsSupportProductUsage((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPlaybackDuration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeActivityIsEasySingDongleConnected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeActivityIsSupportMic((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeActivityDeviceFwDesc((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeActivityIsEasySingMicOtaAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * All twelve handlers below follow one pattern: only fieldId 0 sets the source's bit (1 <<
     * local id, here 0x1) and returns true; any other fieldId leaves the flags alone and returns
     * false.
     */
    private boolean onChangeActivityShowMacAddress(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityShowMacAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityEasySingMicFwDesc(androidx.lifecycle.LiveData<java.lang.String> ActivityEasySingMicFwDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevice(androidx.lifecycle.LiveData ViewModelDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityMicFwDesc(androidx.lifecycle.LiveData<java.lang.String> ActivityMicFwDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsMicOtaAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsMicOtaAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityHasProductSupportUrl(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityHasProductSupportUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsSupportProductUsage(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsSupportProductUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaybackDuration(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaybackDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsEasySingDongleConnected(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsEasySingDongleConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsSupportMic(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsSupportMic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDeviceFwDesc(androidx.lifecycle.LiveData<java.lang.String> ActivityDeviceFwDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsEasySingMicOtaAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsEasySingMicOtaAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, for each set bit it reads the LiveData from the current activity
     * or view model and takes its value. Then it writes only the views whose mask matches, so one
     * changed source touches only the views that depend on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step; a change arriving after this sets
        // its bit again and requests another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables into locals so the whole pass sees one activity and one view model,
        // even if a setter replaces them meanwhile.
        com.quavorio.product.info.ProductInfoActivity activity = mActivity;
        com.quavorio.product.info.ProductInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityShowMacAddress = null;
        java.lang.Boolean activityShowMacAddressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityEasySingMicFwDesc = null;
        java.lang.String activityEasySingMicFwDescGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityMicFwDesc = null;
        java.lang.String activityMicFwDescGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsMicOtaAvailable = null;
        java.lang.Boolean activityIsMicOtaAvailableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityHasProductSupportUrl = null;
        java.lang.Boolean activityHasProductSupportUrlGetValue = null;
        boolean activityHasProductSupportUrlBoolean = false;
        int activityHasProductSupportUrlViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsSupportProductUsage = null;
        java.lang.Boolean activityIsSupportProductUsageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsEasySingDongleConnected = null;
        java.lang.Boolean activityIsEasySingDongleConnectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsSupportMic = null;
        java.lang.Boolean activityIsSupportMicGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityDeviceFwDesc = null;
        java.lang.String activityDeviceFwDescGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsEasySingMicOtaAvailable = null;
        java.lang.Boolean activityIsEasySingMicOtaAvailableGetValue = null;
        androidx.lifecycle.LiveData viewModelDevice = null;
        com.quavorio.discover.bean.BaseDevice viewModelDeviceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlaybackDuration = null;
        java.lang.String viewModelPlaybackDurationGetValue = null;

        // 0xaf7b is the union of all activity-side masks: 0x8000, 0x2000 and the LiveData bits for
        // ids 0, 1, 3, 4, 5, 6, 8, 9, 10 and 11. Ids 2 and 7 belong to the view model and are
        // handled under 0xc084.
        if ((dirtyFlags & 0xaf7bL) != 0) {

            // Worked example: when the getShowMacAddress LiveData emits, onFieldChange sets 0x1.
            // Then 0x1 & 0xa001 is nonzero, and of all the view writes below only the
            // itemMacAddress visibility runs.
            if ((dirtyFlags & 0xa001L) != 0) {

                    if (activity != null) {
                        // read activity.getShowMacAddress()
                        activityShowMacAddress = activity.getShowMacAddress();
                    }
                    // Moves the observer for local id 0 onto the LiveData just read; if the
                    // activity is null or returns null, the registration is cleared and the value
                    // stays null.
                    updateLiveDataRegistration(0, activityShowMacAddress);

                    if (activityShowMacAddress != null) {
                        // read activity.getShowMacAddress().getValue()
                        activityShowMacAddressGetValue = activityShowMacAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0xa002L) != 0) {

                    if (activity != null) {
                        // read activity.getEasySingMicFwDesc()
                        activityEasySingMicFwDesc = activity.getEasySingMicFwDesc();
                    }
                    updateLiveDataRegistration(1, activityEasySingMicFwDesc);

                    if (activityEasySingMicFwDesc != null) {
                        // read activity.getEasySingMicFwDesc().getValue()
                        activityEasySingMicFwDescGetValue = activityEasySingMicFwDesc.getValue();
                    }
            }
            if ((dirtyFlags & 0xa008L) != 0) {

                    if (activity != null) {
                        // read activity.getMicFwDesc()
                        activityMicFwDesc = activity.getMicFwDesc();
                    }
                    updateLiveDataRegistration(3, activityMicFwDesc);

                    if (activityMicFwDesc != null) {
                        // read activity.getMicFwDesc().getValue()
                        activityMicFwDescGetValue = activityMicFwDesc.getValue();
                    }
            }
            if ((dirtyFlags & 0xa010L) != 0) {

                    if (activity != null) {
                        // read activity.isMicOtaAvailable()
                        activityIsMicOtaAvailable = activity.isMicOtaAvailable();
                    }
                    updateLiveDataRegistration(4, activityIsMicOtaAvailable);

                    if (activityIsMicOtaAvailable != null) {
                        // read activity.isMicOtaAvailable().getValue()
                        activityIsMicOtaAvailableGetValue = activityIsMicOtaAvailable.getValue();
                    }
            }
            // safeUnbox turns a null Boolean (no activity, no LiveData or no value yet) into
            // false, so the product support item stays GONE until a true value arrives.
            if ((dirtyFlags & 0xa020L) != 0) {

                    if (activity != null) {
                        // read activity.getHasProductSupportUrl()
                        activityHasProductSupportUrl = activity.getHasProductSupportUrl();
                    }
                    updateLiveDataRegistration(5, activityHasProductSupportUrl);

                    if (activityHasProductSupportUrl != null) {
                        // read activity.getHasProductSupportUrl().getValue()
                        activityHasProductSupportUrlGetValue = activityHasProductSupportUrl.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.getHasProductSupportUrl().getValue())
                    activityHasProductSupportUrlBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityHasProductSupportUrlGetValue);
                if((dirtyFlags & 0xa020L) != 0) {
                    if(activityHasProductSupportUrlBoolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.getHasProductSupportUrl().getValue()) ? View.VISIBLE : View.GONE
                    activityHasProductSupportUrlViewVISIBLEViewGONE = ((activityHasProductSupportUrlBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa040L) != 0) {

                    if (activity != null) {
                        // read activity.isSupportProductUsage()
                        activityIsSupportProductUsage = activity.isSupportProductUsage();
                    }
                    updateLiveDataRegistration(6, activityIsSupportProductUsage);

                    if (activityIsSupportProductUsage != null) {
                        // read activity.isSupportProductUsage().getValue()
                        activityIsSupportProductUsageGetValue = activityIsSupportProductUsage.getValue();
                    }
            }
            if ((dirtyFlags & 0xa100L) != 0) {

                    if (activity != null) {
                        // read activity.isEasySingDongleConnected()
                        activityIsEasySingDongleConnected = activity.isEasySingDongleConnected();
                    }
                    updateLiveDataRegistration(8, activityIsEasySingDongleConnected);

                    if (activityIsEasySingDongleConnected != null) {
                        // read activity.isEasySingDongleConnected().getValue()
                        activityIsEasySingDongleConnectedGetValue = activityIsEasySingDongleConnected.getValue();
                    }
            }
            if ((dirtyFlags & 0xa200L) != 0) {

                    if (activity != null) {
                        // read activity.isSupportMic()
                        activityIsSupportMic = activity.isSupportMic();
                    }
                    updateLiveDataRegistration(9, activityIsSupportMic);

                    if (activityIsSupportMic != null) {
                        // read activity.isSupportMic().getValue()
                        activityIsSupportMicGetValue = activityIsSupportMic.getValue();
                    }
            }
            if ((dirtyFlags & 0xa400L) != 0) {

                    if (activity != null) {
                        // read activity.getDeviceFwDesc()
                        activityDeviceFwDesc = activity.getDeviceFwDesc();
                    }
                    updateLiveDataRegistration(10, activityDeviceFwDesc);

                    if (activityDeviceFwDesc != null) {
                        // read activity.getDeviceFwDesc().getValue()
                        activityDeviceFwDescGetValue = activityDeviceFwDesc.getValue();
                    }
            }
            if ((dirtyFlags & 0xa800L) != 0) {

                    if (activity != null) {
                        // read activity.isEasySingMicOtaAvailable()
                        activityIsEasySingMicOtaAvailable = activity.isEasySingMicOtaAvailable();
                    }
                    updateLiveDataRegistration(11, activityIsEasySingMicOtaAvailable);

                    if (activityIsEasySingMicOtaAvailable != null) {
                        // read activity.isEasySingMicOtaAvailable().getValue()
                        activityIsEasySingMicOtaAvailableGetValue = activityIsEasySingMicOtaAvailable.getValue();
                    }
            }
        }
        // 0xc084 covers the view-model side: 0x8000, 0x4000 and the LiveData bits 0x4 (getDevice,
        // id 2) and 0x80 (getPlaybackDuration, id 7).
        if ((dirtyFlags & 0xc084L) != 0) {

            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDevice()
                        viewModelDevice = viewModel.getDevice();
                    }
                    updateLiveDataRegistration(2, viewModelDevice);

                    // The raw LiveData value is cast to BaseDevice, so a value of any other type
                    // throws ClassCastException here.
                    if (viewModelDevice != null) {
                        // read viewModel.getDevice().getValue()
                        viewModelDeviceGetValue = (com.quavorio.discover.bean.BaseDevice) viewModelDevice.getValue();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPlaybackDuration()
                        viewModelPlaybackDuration = viewModel.getPlaybackDuration();
                    }
                    updateLiveDataRegistration(7, viewModelPlaybackDuration);

                    if (viewModelPlaybackDuration != null) {
                        // read viewModel.getPlaybackDuration().getValue()
                        viewModelPlaybackDurationGetValue = viewModelPlaybackDuration.getValue();
                    }
            }
        }

        // Each view write is guarded by the same mask as the read that produced its value, so a
        // view is written only when its value was read in this pass. Boolean values reach
        // isVisible and showEndImage still boxed, so those adapters receive null when nothing has
        // been read.
        if ((dirtyFlags & 0xa100L) != 0) {
            com.quavorio.BindingAdapterKt.isVisible(this.aiMicUpdateLayout, activityIsEasySingDongleConnectedGetValue);
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            com.quavorio.BindingAdapterKt.setDescForSettingsOptionsItem(this.itemAiMic, activityEasySingMicFwDescGetValue);
        }
        // Only a full invalidation sets 0x8000, so the click listeners are attached after
        // construction or a later invalidateAll, and not on ordinary value changes.
        if ((dirtyFlags & 0x8000L) != 0) {
            com.quavorio.BindingAdapterKt.setEndImgClickListener(this.itemAiMic, mCallback573);
            com.quavorio.BindingAdapterKt.setEndImgClickListener(this.itemMic, mCallback572);
            this.itemProductSupport.setOnClickListener(mCallback575);
            this.itemQsg.setOnClickListener(mCallback574);
            com.quavorio.BindingAdapterKt.setEndImgClickListener(this.itemSoftware, mCallback571);
            this.mboundView1.setOnClickListener(mCallback570);
        }
        if ((dirtyFlags & 0xa800L) != 0) {
            com.quavorio.BindingAdapterKt.showEndImage(this.itemAiMic, activityIsEasySingMicOtaAvailableGetValue);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            com.quavorio.BindingAdapterKt.isVisible(this.itemMacAddress, activityShowMacAddressGetValue);
        }
        // One device value from the view model feeds three items, so a new getDevice value
        // rewrites the MAC address, model name and serial number texts together.
        if ((dirtyFlags & 0xc004L) != 0) {
            com.quavorio.BindingAdapterKt.setDeviceMacDescText(this.itemMacAddress, viewModelDeviceGetValue);
            com.quavorio.BindingAdapterKt.setDeviceModelNameDescText(this.itemProductModel, viewModelDeviceGetValue);
            com.quavorio.BindingAdapterKt.setSerialNumberDescText(this.itemSerialNumber, viewModelDeviceGetValue);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            com.quavorio.BindingAdapterKt.setDescForSettingsOptionsItem(this.itemMic, activityMicFwDescGetValue);
        }
        if ((dirtyFlags & 0xa010L) != 0) {
            com.quavorio.BindingAdapterKt.showEndImage(this.itemMic, activityIsMicOtaAvailableGetValue);
        }
        // Unlike the other items, which go through isVisible, itemProductSupport takes the VISIBLE
        // or GONE value computed during the read phase directly.
        if ((dirtyFlags & 0xa020L) != 0) {
            this.itemProductSupport.setVisibility(activityHasProductSupportUrlViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            com.quavorio.BindingAdapterKt.setDescForSettingsOptionsItem(this.itemSoftware, activityDeviceFwDescGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            com.quavorio.BindingAdapterKt.setItemDescText(this.itemTotalPlaybackDuration, viewModelPlaybackDurationGetValue);
        }
        if ((dirtyFlags & 0xa200L) != 0) {
            com.quavorio.BindingAdapterKt.isVisible(this.layoutMic, activityIsSupportMicGetValue);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            com.quavorio.BindingAdapterKt.isVisible(this.layoutProductUsage, activityIsSupportProductUsageGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the source id each listener got in the constructor; for example, the
        // ImageView mboundView1 carries id 1 and ends in onBackPressed. Each case reads the
        // activity once into a local, and a click while no activity is set does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety

                com.quavorio.product.info.ProductInfoActivity activity = mActivity;
                // activity.onMicOtaIconClick()
                if (activity != null) {
                    activity.onMicOtaIconClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety

                com.quavorio.product.info.ProductInfoActivity activity = mActivity;
                // activity.onEasyMicOtaIconClick()
                if (activity != null) {
                    activity.onEasyMicOtaIconClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety

                com.quavorio.product.info.ProductInfoActivity activity = mActivity;
                // activity.launchQsg()
                if (activity != null) {
                    activity.launchQsg();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety

                com.quavorio.product.info.ProductInfoActivity activity = mActivity;
                // activity.onBackPressed()
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety

                com.quavorio.product.info.ProductInfoActivity activity = mActivity;
                // activity.launchProductSupport()
                if (activity != null) {
                    activity.launchProductSupport();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety

                com.quavorio.product.info.ProductInfoActivity activity = mActivity;
                // activity.onDeviceOtaIconClick()
                if (activity != null) {
                    activity.onDeviceOtaIconClick();
                }
                break;
            }
        }
    }
}
