/*
 * Connects the AuraCast playing screen's views to a fragment, an activity and a view model.
 * Setters and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads only the sources whose bits are set and passes their values to
 * BindingAdapterKt helpers. Bits 0x1 to 0x80 stand for the eight observed LiveData fields (local
 * ids 0 to 7), 0x100, 0x200 and 0x400 for the fragment, activity and view model, and 0x800 for a
 * full refresh. Clicks on the six device and more-devices views go through numbered
 * OnClickListener instances back into _internalCallbackOnClick, which forwards them to the
 * activity.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Implements the click-listener callback interface itself, so each wrapped OnClickListener can
 * call back into this binding with its own source id.
 */
public class FragmentAuracastPlayingBindingImpl extends FragmentAuracastPlayingBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are only looked up, not bound, get slots 8 to 11 in the bindings array; the bound
     * views take slots 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * The number in each field name does not follow the source id: mCallback326 has id 3 and goes
     * on deviceReceiver2, and mCallback325 has id 2 and goes on deviceReceiver1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback324;
    @Nullable
    private final android.view.View.OnClickListener mCallback326;
    @Nullable
    private final android.view.View.OnClickListener mCallback328;
    @Nullable
    private final android.view.View.OnClickListener mCallback325;
    @Nullable
    private final android.view.View.OnClickListener mCallback327;
    @Nullable
    private final android.view.View.OnClickListener mCallback329;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x800
     * at once. Every access happens under the instance lock, so a bit set while executeBindings
     * runs is not lost when that method clears the mask.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v, 8);
        sViewsWithIds.put(R.id.guideline_h, 9);
        sViewsWithIds.put(R.id.img_background, 10);
        sViewsWithIds.put(R.id.iv_more, 11);
    }

    /**
     * mapBindings walks root and fills a 12-slot array (eight bound views plus the four in
     * sViewsWithIds) before the private constructor casts the entries.
     */
    public FragmentAuracastPlayingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAuracastPlayingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observed local fields, matching ids 0 to 7 in onFieldChange; the
        // views that follow are cast from their array slots.
        super(bindingComponent, root, 8
            , (com.quavorio.hkone.AuracastOnView) bindings[2]
            , (com.quavorio.hkone.AuracastOnView) bindings[3]
            , (com.quavorio.hkone.AuracastOnView) bindings[4]
            , (com.quavorio.hkone.AuracastOnView) bindings[5]
            , (com.quavorio.hkone.AuracastOnView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            );
        // mapBindings has already located these views, so their binding tags are cleared.
        this.deviceBroadcast.setTag(null);
        this.deviceReceiver1.setTag(null);
        this.deviceReceiver2.setTag(null);
        this.deviceReceiver3.setTag(null);
        this.deviceReceiver4.setTag(null);
        this.layoutMoreDevicesPlaying.setTag(null);
        this.layoutPartyWithBroadcaster.setTag(null);
        this.lottieFlow.setTag(null);
        // Lets the binding be found again later from the root view.
        setRootTag(root);
        // listeners
        mCallback324 = new OnClickListener(this, 1);
        mCallback326 = new OnClickListener(this, 3);
        mCallback328 = new OnClickListener(this, 5);
        mCallback325 = new OnClickListener(this, 2);
        mCallback327 = new OnClickListener(this, 4);
        mCallback329 = new OnClickListener(this, 6);
        // Schedules the first bind; the views get nothing until executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets only 0x800 rather than every bit. Every guard in executeBindings includes 0x800, so all
     * branches still run, and this bit alone also attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or change callback sets a bit until the next executeBindings
     * clears the mask.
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
     * Dispatches by variable id: 18 to setFragment, 1 to setActivity, 41 to setViewModel. Any
     * other id is ignored and returns false, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setFragment((com.quavorio.auracast.fragment.AuraCastPlayingFragment) variable);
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

    /**
     * Bit 0x100 is tested only by the runAnim mask 0x902. A null fragment leaves runAnim
     * unregistered and passes a null value to startAnim on the next bind.
     */
    public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastPlayingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in masks 0xe30 and 0xe34. A new activity therefore re-reads
     * moreAuraCastDeviceBtnVisible and also receiverDeviceFour, because
     * decoLastReceiverWithMoreIcon needs both values.
     */
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is in every view-model mask, so a new view model re-reads all six device LiveData
     * fields and redraws every device view. Clicks read the view model when they fire and need no
     * rebind.
     */
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Handles changes of a LiveData registered through updateLiveDataRegistration. localFieldId is
     * the id passed there, and field id n sets dirty bit 1 << n (for example 5 sets 0x20). An
     * unknown id returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReceiverDeviceThree((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 1 :
                return onChangeFragmentRunAnim((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 3 :
                return onChangeViewModelReceiverDeviceTwo((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiverDeviceFour((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 5 :
                return onChangeActivityMoreAuraCastDeviceBtnVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelBroadcasterDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 7 :
                return onChangeViewModelReceiverDeviceOne((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, sets the bit; returning true tells
     * ViewDataBinding that a rebind is needed.
     */
    private boolean onChangeViewModelReceiverDeviceThree(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the startAnim call on lottieFlow.
     */
    private boolean onChangeFragmentRunAnim(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentRunAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears in every decoSelected mask but in no decoDevice mask. A new selection
     * therefore re-runs all five decoSelected calls and leaves the decoDevice calls alone.
     */
    private boolean onChangeViewModelSelectedDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelSelectedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverDeviceTwo(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-runs decoLastReceiverWithMoreIcon and decoSelected for deviceReceiver4.
     */
    private boolean onChangeViewModelReceiverDeviceFour(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-runs decoLastReceiverWithMoreIcon and the isVisible call on
     * layoutMoreDevicesPlaying.
     */
    private boolean onChangeActivityMoreAuraCastDeviceBtnVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityMoreAuraCastDeviceBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBroadcasterDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelBroadcasterDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverDeviceOne(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the mask and clears it under the lock, so a change that arrives during the bind sets
     * a fresh bit and causes another pass. Each source is read only when its mask matches, and
     * values left unread stay null. Example: after receiverDeviceOne changes, dirtyFlags is 0x80.
     * That matches 0xefd, 0xcdd and 0xc84, so selectedDevice and receiverDeviceOne are read, and
     * only the 0xc80 and 0xc84 calls on deviceReceiver1 run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.auracast.fragment.AuraCastPlayingFragment fragment = mFragment;
        com.quavorio.auracast.AuraCastActivity activity = mActivity;
        com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;
        java.lang.Boolean fragmentRunAnimGetValue = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceThreeGetValue = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceThree = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentRunAnim = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceTwoGetValue = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceTwo = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelSelectedDevice = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceFour = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceFourGetValue = null;
        java.lang.Boolean activityMoreAuraCastDeviceBtnVisibleGetValue = null;
        com.quavorio.discover.bean.BaseDevice viewModelBroadcasterDeviceGetValue = null;
        com.quavorio.discover.bean.BaseDevice viewModelSelectedDeviceGetValue = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelBroadcasterDevice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityMoreAuraCastDeviceBtnVisible = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceOne = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceOneGetValue = null;
        // Set whenever the 0x902 branch runs, which is the same condition that guards the
        // startAnim call, so startAnim never receives 0.
        int auracastFlowR = 0;

        // 0x902 means a full refresh, a replaced fragment, or a changed runAnim value.
        if ((dirtyFlags & 0x902L) != 0) {
            auracastFlowR = R.raw.auracast_flow;


                if (fragment != null) {
                    // read fragment.runAnim
                    fragmentRunAnim = fragment.getRunAnim();
                }
                // Points observer slot 1 at the current runAnim LiveData and drops the old one if
                // the fragment or its LiveData changed; null removes the observer.
                updateLiveDataRegistration(1, fragmentRunAnim);


                if (fragmentRunAnim != null) {
                    // read fragment.runAnim.getValue()
                    fragmentRunAnimGetValue = fragmentRunAnim.getValue();
                }
        }
        // 0xe30 adds the view-model and receiverDeviceFour bits to the activity and visibility
        // bits. decoLastReceiverWithMoreIcon is guarded by the same mask and needs this value
        // whenever the fourth receiver changes.
        if ((dirtyFlags & 0xe30L) != 0) {



                if (activity != null) {
                    // read activity.moreAuraCastDeviceBtnVisible
                    activityMoreAuraCastDeviceBtnVisible = activity.getMoreAuraCastDeviceBtnVisible();
                }
                updateLiveDataRegistration(5, activityMoreAuraCastDeviceBtnVisible);


                if (activityMoreAuraCastDeviceBtnVisible != null) {
                    // read activity.moreAuraCastDeviceBtnVisible.getValue()
                    activityMoreAuraCastDeviceBtnVisibleGetValue = activityMoreAuraCastDeviceBtnVisible.getValue();
                }
        }
        // 0xefd covers every device bit except 0x2, plus the activity and view-model bits. The
        // inner blocks are entered only when at least one of them can match.
        if ((dirtyFlags & 0xefdL) != 0) {


            // The selection bit 0x4 is included because decoSelected on deviceReceiver3 shares
            // this mask. Re-reading receiverDeviceThree keeps its value from being passed as null
            // there when only the selection changed.
            if ((dirtyFlags & 0xc05L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiverDeviceThree
                        viewModelReceiverDeviceThree = viewModel.getReceiverDeviceThree();
                    }
                    updateLiveDataRegistration(0, viewModelReceiverDeviceThree);


                    if (viewModelReceiverDeviceThree != null) {
                        // read viewModel.receiverDeviceThree.getValue()
                        viewModelReceiverDeviceThreeGetValue = viewModelReceiverDeviceThree.getValue();
                    }


            }
            // 0xcdd holds 0x4 plus every device bit whose output calls decoSelected (0x1, 0x8,
            // 0x10, 0x40, 0x80), so the selected value is present for every decoSelected call that
            // runs.
            if ((dirtyFlags & 0xcddL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedDevice
                        viewModelSelectedDevice = viewModel.getSelectedDevice();
                    }
                    updateLiveDataRegistration(2, viewModelSelectedDevice);


                    if (viewModelSelectedDevice != null) {
                        // read viewModel.selectedDevice.getValue()
                        viewModelSelectedDeviceGetValue = viewModelSelectedDevice.getValue();
                    }


            }
            // Same pattern as 0xc05: the second receiver is re-read when either it or the
            // selection changed.
            if ((dirtyFlags & 0xc0cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiverDeviceTwo
                        viewModelReceiverDeviceTwo = viewModel.getReceiverDeviceTwo();
                    }
                    updateLiveDataRegistration(3, viewModelReceiverDeviceTwo);


                    if (viewModelReceiverDeviceTwo != null) {
                        // read viewModel.receiverDeviceTwo.getValue()
                        viewModelReceiverDeviceTwoGetValue = viewModelReceiverDeviceTwo.getValue();
                    }
            }
            // Also includes 0x20 and 0x200, because decoLastReceiverWithMoreIcon re-runs when only
            // the visibility or the activity changes and still needs the fourth receiver's value.
            if ((dirtyFlags & 0xe34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiverDeviceFour
                        viewModelReceiverDeviceFour = viewModel.getReceiverDeviceFour();
                    }
                    updateLiveDataRegistration(4, viewModelReceiverDeviceFour);


                    if (viewModelReceiverDeviceFour != null) {
                        // read viewModel.receiverDeviceFour.getValue()
                        viewModelReceiverDeviceFourGetValue = viewModelReceiverDeviceFour.getValue();
                    }


            }
            // The broadcaster is re-read on a selection change too, for its decoSelected call.
            if ((dirtyFlags & 0xc44L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.broadcasterDevice
                        viewModelBroadcasterDevice = viewModel.getBroadcasterDevice();
                    }
                    updateLiveDataRegistration(6, viewModelBroadcasterDevice);


                    if (viewModelBroadcasterDevice != null) {
                        // read viewModel.broadcasterDevice.getValue()
                        viewModelBroadcasterDeviceGetValue = viewModelBroadcasterDevice.getValue();
                    }


            }
            if ((dirtyFlags & 0xc84L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receiverDeviceOne
                        viewModelReceiverDeviceOne = viewModel.getReceiverDeviceOne();
                    }
                    updateLiveDataRegistration(7, viewModelReceiverDeviceOne);


                    if (viewModelReceiverDeviceOne != null) {
                        // read viewModel.receiverDeviceOne.getValue()
                        viewModelReceiverDeviceOneGetValue = viewModelReceiverDeviceOne.getValue();
                    }


            }
        }
        // The listeners are fixed objects, so attaching them once per full refresh is enough.
        if ((dirtyFlags & 0x800L) != 0) {

            this.deviceBroadcast.setOnClickListener(mCallback324);
            this.deviceReceiver1.setOnClickListener(mCallback325);
            this.deviceReceiver2.setOnClickListener(mCallback326);
            this.deviceReceiver3.setOnClickListener(mCallback327);
            this.deviceReceiver4.setOnClickListener(mCallback328);
            this.layoutMoreDevicesPlaying.setOnClickListener(mCallback329);
        }
        // decoDevice takes only the device value, so its mask leaves out the selection bit;
        // decoSelected on the next call needs that bit.
        if ((dirtyFlags & 0xc40L) != 0) {

            com.quavorio.BindingAdapterKt.decoDevice(this.deviceBroadcast, viewModelBroadcasterDeviceGetValue);
        }
        if ((dirtyFlags & 0xc44L) != 0) {

            com.quavorio.BindingAdapterKt.decoSelected(this.deviceBroadcast, viewModelBroadcasterDeviceGetValue, viewModelSelectedDeviceGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            com.quavorio.BindingAdapterKt.decoDevice(this.deviceReceiver1, viewModelReceiverDeviceOneGetValue);
        }
        if ((dirtyFlags & 0xc84L) != 0) {

            com.quavorio.BindingAdapterKt.decoSelected(this.deviceReceiver1, viewModelReceiverDeviceOneGetValue, viewModelSelectedDeviceGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.quavorio.BindingAdapterKt.decoDevice(this.deviceReceiver2, viewModelReceiverDeviceTwoGetValue);
        }
        if ((dirtyFlags & 0xc0cL) != 0) {

            com.quavorio.BindingAdapterKt.decoSelected(this.deviceReceiver2, viewModelReceiverDeviceTwoGetValue, viewModelSelectedDeviceGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.quavorio.BindingAdapterKt.decoDevice(this.deviceReceiver3, viewModelReceiverDeviceThreeGetValue);
        }
        if ((dirtyFlags & 0xc05L) != 0) {

            com.quavorio.BindingAdapterKt.decoSelected(this.deviceReceiver3, viewModelReceiverDeviceThreeGetValue, viewModelSelectedDeviceGetValue);
        }
        // deviceReceiver4 gets decoLastReceiverWithMoreIcon in place of decoDevice, taking the
        // fourth receiver together with the more-button visibility.
        if ((dirtyFlags & 0xe30L) != 0) {

            com.quavorio.BindingAdapterKt.decoLastReceiverWithMoreIcon(this.deviceReceiver4, viewModelReceiverDeviceFourGetValue, activityMoreAuraCastDeviceBtnVisibleGetValue);
        }
        if ((dirtyFlags & 0xc14L) != 0) {

            com.quavorio.BindingAdapterKt.decoSelected(this.deviceReceiver4, viewModelReceiverDeviceFourGetValue, viewModelSelectedDeviceGetValue);
        }
        // 0xa20 covers the activity, the visibility LiveData and a full refresh; a view-model
        // change alone leaves this view untouched.
        if ((dirtyFlags & 0xa20L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutMoreDevicesPlaying, activityMoreAuraCastDeviceBtnVisibleGetValue);
        }
        // The runAnim value is null when no fragment or no LiveData is set.
        if ((dirtyFlags & 0x902L) != 0) {

            com.quavorio.BindingAdapterKt.startAnim(this.lottieFlow, auracastFlowR, fragmentRunAnimGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.auracast.AuraCastActivity activity = mActivity;
        // viewModel
        com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Ids 1 to 5 hand the activity a LiveData object from the view model, not its current
        // value: the broadcaster, then receivers one to four. A null activity or view model turns
        // the click into a no-op.
        switch(sourceId) {
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (activityJavaLangObjectNull) {




                        activity.onAuraCastOnDeviceClick(viewModel.getBroadcasterDevice());
                    }
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (activityJavaLangObjectNull) {




                        activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceOne());
                    }
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (activityJavaLangObjectNull) {




                        activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceTwo());
                    }
                }
                break;
            }
            case 4: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (activityJavaLangObjectNull) {




                        activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceThree());
                    }
                }
                break;
            }
            case 5: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (activityJavaLangObjectNull) {




                        activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceFour());
                    }
                }
                break;
            }
            // Needs only the activity, so this click still works when no view model is set.
            case 6: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onMoreAuraCastDeviceBtnClick();
                }
                break;
            }
        }
    }
}
