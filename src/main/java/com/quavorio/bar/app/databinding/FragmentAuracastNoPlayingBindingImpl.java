/*
 * Keeps the views of the fragment_auracast layout variant bound here in step with three objects: a
 * fragment, an activity and a view model. Setters and LiveData change notifications only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * only the LiveData values the set bits touch, re-registers observers on them, and pushes the
 * values through BindingAdapterKt into five receiver views, two visibility-bound layouts and an
 * animation. Clicks on seven views return through numbered OnClickListener objects to
 * _internalCallbackOnClick, which forwards them to the activity. Every read and write of
 * mDirtyFlags after construction happens inside synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;

/**
 * Implements the click-callback Listener so that each of the seven OnClickListener fields can call
 * back into this instance with its own source id.
 */
public class FragmentAuracastNoPlayingBindingImpl extends FragmentAuracastNoPlayingBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included from other layouts. Views that have an id but no binding expression
        // are mapped to fixed slots 10 to 13 of the array that mapBindings fills.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v, 10);
        sViewsWithIds.put(R.id.guideline_h, 11);
        sViewsWithIds.put(R.id.img_background, 12);
        sViewsWithIds.put(R.id.iv_more, 13);
    }
    /**
     * Seven click listeners, each built with a source id from 1 to 7 that _internalCallbackOnClick
     * switches on. The numeric suffixes in the field names do not match those ids: mCallback483
     * carries id 5 and serves deviceReceiver5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback479;
    @Nullable
    private final android.view.View.OnClickListener mCallback483;
    @Nullable
    private final android.view.View.OnClickListener mCallback484;
    @Nullable
    private final android.view.View.OnClickListener mCallback480;
    @Nullable
    private final android.view.View.OnClickListener mCallback485;
    @Nullable
    private final android.view.View.OnClickListener mCallback481;
    @Nullable
    private final android.view.View.OnClickListener mCallback482;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Walks root with mapBindings into a 14-slot array, indices 0 to 13, before the private
     * constructor casts each slot to its view type.
     */
    public FragmentAuracastNoPlayingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAuracastNoPlayingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 9 observable local fields, one for each case 0 to 8 in onFieldChange and each
        // slot id passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (com.quavorio.hkone.AuracastOnView) bindings[2]
            , (com.quavorio.hkone.AuracastOnView) bindings[3]
            , (com.quavorio.hkone.AuracastOnView) bindings[4]
            , (com.quavorio.hkone.AuracastOnView) bindings[5]
            , (com.quavorio.hkone.AuracastOnView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            );
        // The ten views bound by expressions, slots 0 to 9, have their tags cleared after being
        // captured. The four id-only views in slots 10 to 13 are not touched.
        this.deviceReceiver1.setTag(null);
        this.deviceReceiver2.setTag(null);
        this.deviceReceiver3.setTag(null);
        this.deviceReceiver4.setTag(null);
        this.deviceReceiver5.setTag(null);
        this.layoutMoreDevicesNoPlaying.setTag(null);
        this.layoutPartyWithoutBroadcaster.setTag(null);
        this.layoutPlayMusicBanner.setTag(null);
        this.lottieFlow.setTag(null);
        this.tvDismiss.setTag(null);
        setRootTag(root);
        // listeners
        mCallback479 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback483 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback484 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback480 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback485 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback481 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback482 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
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
        if (18 == variableId) {
            setFragment((com.quavorio.auracast.fragment.AuraCastNoPlayingFragment) variable);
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
     * Stores the fragment and sets bit 0x200. On the next pass this fetches runAnim from the new
     * fragment and moves observer slot 0 onto it.
     */
    public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastNoPlayingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x400 re-reads both activity LiveData values, playMusicBannerVisible and
     * moreAuraCastDeviceBtnVisible, and re-applies every view that uses them.
     */
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is in every view model mask, so a new view model re-reads all five receivers and
     * selectedDevice.
     */
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentRunAnim((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityPlayMusicBannerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelReceiverDeviceFour((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 3 :
                return onChangeViewModelReceiverDeviceFive((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiverDeviceThree((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 6 :
                return onChangeViewModelReceiverDeviceTwo((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
            case 7 :
                return onChangeActivityMoreAuraCastDeviceBtnVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelReceiverDeviceOne((androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets its own bit, from 0x1 here up to 0x100 for slot 8, and returns
     * true so that a rebind is scheduled. Only fieldId 0, a change of the whole value, counts; any
     * other fieldId returns false.
     */
    private boolean onChangeFragmentRunAnim(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentRunAnim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPlayMusicBannerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityPlayMusicBannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverDeviceFour(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverDeviceFive(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverDeviceThree(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelSelectedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverDeviceTwo(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityMoreAuraCastDeviceBtnVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityMoreAuraCastDeviceBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiverDeviceOne(androidx.lifecycle.LiveData<com.quavorio.discover.bean.BaseDevice> ViewModelReceiverDeviceOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bound objects are read once into locals, so the whole pass works on one set of
        // objects even if a setter runs meanwhile.
        com.quavorio.auracast.fragment.AuraCastNoPlayingFragment fragment = mFragment;
        java.lang.Boolean fragmentRunAnimGetValue = null;
        java.lang.Boolean activityPlayMusicBannerVisibleGetValue = null;
        com.quavorio.auracast.AuraCastActivity activity = mActivity;
        java.lang.Boolean activityMoreAuraCastDeviceBtnVisibleGetValue = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceFour = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceFourGetValue = null;
        com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceFive = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceFiveGetValue = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceThree = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelSelectedDevice = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceThreeGetValue = null;
        com.quavorio.discover.bean.BaseDevice viewModelSelectedDeviceGetValue = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceTwo = null;
        androidx.lifecycle.LiveData<? extends com.quavorio.discover.bean.BaseDevice> viewModelReceiverDeviceOne = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceTwoGetValue = null;
        com.quavorio.discover.bean.BaseDevice viewModelReceiverDeviceOneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentRunAnim = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityMoreAuraCastDeviceBtnVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityPlayMusicBannerVisible = null;

        // 0x1201 is the runAnim bit, the fragment bit and full refresh. A null fragment leaves
        // fragmentRunAnim null, and registering null in slot 0 stops observing whatever LiveData
        // that slot held before.
        if ((dirtyFlags & 0x1201L) != 0) {

                if (fragment != null) {
                    // read fragment.runAnim
                    fragmentRunAnim = fragment.getRunAnim();
                }
                updateLiveDataRegistration(0, fragmentRunAnim);

                if (fragmentRunAnim != null) {
                    // read fragment.runAnim.getValue()
                    fragmentRunAnimGetValue = fragmentRunAnim.getValue();
                }
        }
        // The outer gate 0x1c8a is the union of the two inner masks, so this block is skipped when
        // no activity-backed value can have changed.
        if ((dirtyFlags & 0x1c8aL) != 0) {

            if ((dirtyFlags & 0x1402L) != 0) {

                if (activity != null) {
                    // read activity.playMusicBannerVisible
                    activityPlayMusicBannerVisible = activity.getPlayMusicBannerVisible();
                }
                updateLiveDataRegistration(1, activityPlayMusicBannerVisible);

                if (activityPlayMusicBannerVisible != null) {
                    // read activity.playMusicBannerVisible.getValue()
                    activityPlayMusicBannerVisibleGetValue = activityPlayMusicBannerVisible.getValue();
                }
            }
            // 0x1c88 also holds the view model bit 0x800 and the receiverDeviceFive bit 0x8.
            // decoLastReceiverWithMoreIcon needs this value fresh whenever receiverDeviceFive is
            // re-applied.
            if ((dirtyFlags & 0x1c88L) != 0) {

                if (activity != null) {
                    // read activity.moreAuraCastDeviceBtnVisible
                    activityMoreAuraCastDeviceBtnVisible = activity.getMoreAuraCastDeviceBtnVisible();
                }
                updateLiveDataRegistration(7, activityMoreAuraCastDeviceBtnVisible);

                if (activityMoreAuraCastDeviceBtnVisible != null) {
                    // read activity.moreAuraCastDeviceBtnVisible.getValue()
                    activityMoreAuraCastDeviceBtnVisibleGetValue = activityMoreAuraCastDeviceBtnVisible.getValue();
                }
            }
        }
        // 0x1dfc joins all the receiver, selection and variable bits that the view model blocks
        // below depend on. It includes 0x400 only because receiverDeviceFive's mask does.
        if ((dirtyFlags & 0x1dfcL) != 0) {

            // A receiver is re-read on its own bit and also on 0x20, since decoSelected compares
            // it with selectedDevice; for example, 0x1824 fires for receiverDeviceFour (0x4) or
            // selectedDevice (0x20).
            if ((dirtyFlags & 0x1824L) != 0) {

                if (viewModel != null) {
                    // read viewModel.receiverDeviceFour
                    viewModelReceiverDeviceFour = viewModel.getReceiverDeviceFour();
                }
                updateLiveDataRegistration(2, viewModelReceiverDeviceFour);

                if (viewModelReceiverDeviceFour != null) {
                    // read viewModel.receiverDeviceFour.getValue()
                    viewModelReceiverDeviceFourGetValue = viewModelReceiverDeviceFour.getValue();
                }
            }
            // 0x1ca8 adds the activity bit and the moreAuraCastDeviceBtnVisible bit to the usual
            // set, because this value feeds both calls that draw deviceReceiver5.
            if ((dirtyFlags & 0x1ca8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.receiverDeviceFive
                    viewModelReceiverDeviceFive = viewModel.getReceiverDeviceFive();
                }
                updateLiveDataRegistration(3, viewModelReceiverDeviceFive);

                if (viewModelReceiverDeviceFive != null) {
                    // read viewModel.receiverDeviceFive.getValue()
                    viewModelReceiverDeviceFiveGetValue = viewModelReceiverDeviceFive.getValue();
                }
            }
            if ((dirtyFlags & 0x1830L) != 0) {

                if (viewModel != null) {
                    // read viewModel.receiverDeviceThree
                    viewModelReceiverDeviceThree = viewModel.getReceiverDeviceThree();
                }
                updateLiveDataRegistration(4, viewModelReceiverDeviceThree);

                if (viewModelReceiverDeviceThree != null) {
                    // read viewModel.receiverDeviceThree.getValue()
                    viewModelReceiverDeviceThreeGetValue = viewModelReceiverDeviceThree.getValue();
                }
            }
            // selectedDevice is re-read whenever any receiver bit is set (0x197c), since every
            // decoSelected call pairs a receiver with it. A change only to receiverDeviceTwo sets
            // 0x40, which passes this mask, 0x1860 and 0x1840, so deviceReceiver2 gets both
            // decoDevice and decoSelected.
            if ((dirtyFlags & 0x197cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedDevice
                    viewModelSelectedDevice = viewModel.getSelectedDevice();
                }
                updateLiveDataRegistration(5, viewModelSelectedDevice);

                if (viewModelSelectedDevice != null) {
                    // read viewModel.selectedDevice.getValue()
                    viewModelSelectedDeviceGetValue = viewModelSelectedDevice.getValue();
                }
            }
            if ((dirtyFlags & 0x1860L) != 0) {

                if (viewModel != null) {
                    // read viewModel.receiverDeviceTwo
                    viewModelReceiverDeviceTwo = viewModel.getReceiverDeviceTwo();
                }
                updateLiveDataRegistration(6, viewModelReceiverDeviceTwo);

                if (viewModelReceiverDeviceTwo != null) {
                    // read viewModel.receiverDeviceTwo.getValue()
                    viewModelReceiverDeviceTwoGetValue = viewModelReceiverDeviceTwo.getValue();
                }
            }
            if ((dirtyFlags & 0x1920L) != 0) {

                if (viewModel != null) {
                    // read viewModel.receiverDeviceOne
                    viewModelReceiverDeviceOne = viewModel.getReceiverDeviceOne();
                }
                updateLiveDataRegistration(8, viewModelReceiverDeviceOne);

                if (viewModelReceiverDeviceOne != null) {
                    // read viewModel.receiverDeviceOne.getValue()
                    viewModelReceiverDeviceOneGetValue = viewModelReceiverDeviceOne.getValue();
                }
            }
        }
        // Listeners are attached only on a full refresh, since the listener fields never change
        // after construction.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.deviceReceiver1.setOnClickListener(mCallback479);
            this.deviceReceiver2.setOnClickListener(mCallback480);
            this.deviceReceiver3.setOnClickListener(mCallback481);
            this.deviceReceiver4.setOnClickListener(mCallback482);
            this.deviceReceiver5.setOnClickListener(mCallback483);
            this.layoutMoreDevicesNoPlaying.setOnClickListener(mCallback484);
            this.tvDismiss.setOnClickListener(mCallback485);
        }
        // decoDevice runs on the receiver's own bit (0x100 here). decoSelected, under the next
        // mask, also runs when selectedDevice (0x20) changes, so a new selection re-applies
        // decoSelected to every receiver without re-running decoDevice.
        if ((dirtyFlags & 0x1900L) != 0) {

            BindingAdapterKt.decoDevice(this.deviceReceiver1, viewModelReceiverDeviceOneGetValue);
        }
        if ((dirtyFlags & 0x1920L) != 0) {

            BindingAdapterKt.decoSelected(this.deviceReceiver1, viewModelReceiverDeviceOneGetValue, viewModelSelectedDeviceGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            BindingAdapterKt.decoDevice(this.deviceReceiver2, viewModelReceiverDeviceTwoGetValue);
        }
        if ((dirtyFlags & 0x1860L) != 0) {

            BindingAdapterKt.decoSelected(this.deviceReceiver2, viewModelReceiverDeviceTwoGetValue, viewModelSelectedDeviceGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            BindingAdapterKt.decoDevice(this.deviceReceiver3, viewModelReceiverDeviceThreeGetValue);
        }
        if ((dirtyFlags & 0x1830L) != 0) {

            BindingAdapterKt.decoSelected(this.deviceReceiver3, viewModelReceiverDeviceThreeGetValue, viewModelSelectedDeviceGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            BindingAdapterKt.decoDevice(this.deviceReceiver4, viewModelReceiverDeviceFourGetValue);
        }
        if ((dirtyFlags & 0x1824L) != 0) {

            BindingAdapterKt.decoSelected(this.deviceReceiver4, viewModelReceiverDeviceFourGetValue, viewModelSelectedDeviceGetValue);
        }
        // deviceReceiver5 uses decoLastReceiverWithMoreIcon instead of decoDevice, pairing
        // receiverDeviceFive with the moreAuraCastDeviceBtnVisible value. It reruns when either
        // LiveData, the activity or the view model changes.
        if ((dirtyFlags & 0x1c88L) != 0) {

            BindingAdapterKt.decoLastReceiverWithMoreIcon(this.deviceReceiver5, viewModelReceiverDeviceFiveGetValue, activityMoreAuraCastDeviceBtnVisibleGetValue);
        }
        if ((dirtyFlags & 0x1828L) != 0) {

            BindingAdapterKt.decoSelected(this.deviceReceiver5, viewModelReceiverDeviceFiveGetValue, viewModelSelectedDeviceGetValue);
        }
        // Both layouts take their visibility from an activity LiveData. When the activity, the
        // LiveData or its value is null, isVisible receives null.
        if ((dirtyFlags & 0x1480L) != 0) {

            BindingAdapterKt.isVisible(this.layoutMoreDevicesNoPlaying, activityMoreAuraCastDeviceBtnVisibleGetValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            BindingAdapterKt.isVisible(this.layoutPlayMusicBanner, activityPlayMusicBannerVisibleGetValue);
        }
        // Passes the raw animation resource and the current runAnim value to startAnim. This is
        // re-applied on the runAnim bit, on a new fragment or on a full refresh.
        if ((dirtyFlags & 0x1201L) != 0) {

            BindingAdapterKt.startAnim(this.lottieFlow, R.raw.auracast_flow, fragmentRunAnimGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id a listener was built with: 1 to 5 are deviceReceiver1 to
        // deviceReceiver5, 6 is layoutMoreDevicesNoPlaying and 7 is tvDismiss.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // viewModel
                com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;

                // The click is dropped unless both the activity and the view model are bound. The
                // receiver's LiveData itself, not its current value, is passed to
                // onAuraCastOnDeviceClick; cases 2 to 5 follow the same rule for their own
                // receiver.
                if (activity != null && viewModel != null) {

                    activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceOne());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // viewModel
                com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;

                if (activity != null && viewModel != null) {

                    activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceTwo());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // viewModel
                com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;

                if (activity != null && viewModel != null) {

                    activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceThree());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // viewModel
                com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;

                if (activity != null && viewModel != null) {

                    activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceFour());
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // viewModel
                com.quavorio.auracast.AuraCastViewModel viewModel = mViewModel;

                if (activity != null && viewModel != null) {

                    activity.onAuraCastOnDeviceClick(viewModel.getReceiverDeviceFive());
                }
                break;
            }
            // Only the activity is needed here, so this click is forwarded even while no view
            // model is bound.
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onMoreAuraCastDeviceBtnClick();
                }
                break;
            }
            // This handler updates no view directly. layoutPlayMusicBanner's visibility follows
            // playMusicBannerVisible through bit 0x2 in the next binding pass.
            case 7: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onDismissPlayMusicBanner();
                }
                break;
            }
        }
    }
}
