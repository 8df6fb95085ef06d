/*
 * Keeps the FM radio screen's views in step with a RadioActivity and sends their clicks back to
 * it. setActivity stores the activity and sets a dirty bit, and each observed LiveData change sets
 * its own bit through onFieldChange. executeBindings then takes and clears the bits under the
 * object lock and refreshes only the views whose masks overlap them. The eight LiveData slots,
 * numbered 0 to 7, are registered again on each pass, so observation follows whatever LiveData the
 * current activity returns. The eleven click listeners are built once and all go through
 * _internalCallbackOnClick, which reads the activity when the click happens.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implementing the listener interface lets each OnClickListener built with this instance and an id
 * report its clicks to _internalCallbackOnClick with that id.
 */
public class LayoutRadioFmBindingImpl extends LayoutRadioFmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Left null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 17 to 25 are filled from
     * this map, while slots 0 to 16 hold views the layout marks for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.sb_volume goes into slot 25, which the constructor casts to SeekBar and
        // passes as the twentieth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 17);
        sViewsWithIds.put(R.id.tv_radio_source, 18);
        sViewsWithIds.put(R.id.layout_album, 19);
        sViewsWithIds.put(R.id.ic_input_source, 20);
        sViewsWithIds.put(R.id.layout_frequency, 21);
        sViewsWithIds.put(R.id.layout_player_control, 22);
        sViewsWithIds.put(R.id.layout_volume, 23);
        sViewsWithIds.put(R.id.ic_volume, 24);
        sViewsWithIds.put(R.id.sb_volume, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 14, kept here because the parent class does not hold it; it shows the presetIndex text.
     */
    @NonNull
    private final android.widget.TextView textView14;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * There is one listener per clickable view, each created once with a fixed id. Replacing the
     * activity needs no rewiring, because the activity is looked up only when a click arrives.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings walks the inflated root and returns a 26-entry array that the private
     * constructor unpacks. The count must cover the highest slot used, 25.
     */
    public LayoutRadioFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutRadioFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observation slots. It matches cases 0 to 7 in onFieldChange
        // and the ids passed to updateLiveDataRegistration. The view arguments follow the parent
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding marker tags that mapBindings used to find these views, so the markers
        // do not stay on them.
        this.icNext.setTag(null);
        this.icPlayPause.setTag(null);
        this.icPrevious.setTag(null);
        this.ivBack.setTag(null);
        this.ivFavouriteUnselected.setTag(null);
        this.ivFrequency.setTag(null);
        this.ivFrequencyHandyMinus.setTag(null);
        this.ivFrequencyHandyPlus.setTag(null);
        this.ivStationList.setTag(null);
        this.ivSwitchRadioSource.setTag(null);
        this.layoutFavouriteSelected.setTag(null);
        this.layoutFrequencyHandy.setTag(null);
        // The root and textView14 are the only bound views the parent class does not hold, so they
        // are cast here from slots 0 and 14.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView14 = (android.widget.TextView) bindings[14];
        this.textView14.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvFrequencyNumber.setTag(null);
        this.tvScanning.setTag(null);
        // Links the root view back to this binding so it can later be found from the view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        mCallback3 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback4 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallback11 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 12);
        // Resets the dirty bits to 0x200 and schedules the first pass, so the all-ones starting
        // value of mDirtyFlags never reaches executeBindings.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it in, because that bit alone matches every mask in
     * executeBindings except the derived 0x800 check. For example, 0x200 & 0x301 and 0x200 & 0x344
     * are both nonzero. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, meaning executeBindings still has changes to apply. The
     * read is guarded by the same lock used by the setters and executeBindings.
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
     * Variable id 1, the activity, is the only one this layout accepts. Any other id is ignored
     * and reported with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.quavorio.radio.RadioActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x100, which is part of every LiveData mask in executeBindings. Replacing the
     * activity therefore re-reads all eight LiveData and moves the observers onto the new
     * instances. notifyPropertyChanged(1) uses the same id that setVariable accepts.
     */
    @Override
    public void setActivity(@Nullable com.quavorio.radio.RadioActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered at slot localFieldId emits; the slot number picks the
     * dirty bit to set. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityFrequencyNum((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityPresetIndex((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityIsPreset((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityIsScanning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeActivityPlayStopImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeActivityDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeActivityAbleControl((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeActivityAbleSwitchRadioSource((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets bit 0x1. Returning true lets the base
     * class schedule a rebind. The LiveData argument itself is unused because executeBindings
     * reads the value again.
     */
    private boolean onChangeActivityFrequencyNum(androidx.lifecycle.LiveData<java.lang.String> Activity_getFrequencyNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPresetIndex(androidx.lifecycle.LiveData<java.lang.String> Activity_getPresetIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsPreset(androidx.lifecycle.LiveData<java.lang.Boolean> Activity_isPreset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsScanning(androidx.lifecycle.LiveData<java.lang.Boolean> Activity_isScanning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPlayStopImgRes(androidx.lifecycle.LiveData<java.lang.Integer> Activity_getPlayStopImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDeviceName(androidx.lifecycle.LiveData<java.lang.String> Activity_getDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds two view groups: the decoEnable calls under mask 0x340, and the
     * favourite-selected visibility under mask 0x344.
     */
    private boolean onChangeActivityAbleControl(androidx.lifecycle.LiveData<java.lang.Boolean> Activity_getAbleControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityAbleSwitchRadioSource(androidx.lifecycle.LiveData<java.lang.Boolean> Activity_getAbleSwitchRadioSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock. A change that arrives while views are updating
     * then sets a fresh bit for the next pass instead of being lost. The local copy can also gain
     * bits 0x400 and 0x800 without touching mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the activity or a LiveData is null: strings and boxed values stay
        // null, and primitive booleans stay false.
        java.lang.String activityFrequencyNumGetValue = null;
        java.lang.String activityPresetIndexGetValue = null;
        boolean activityIsPresetGetValue = false;
        boolean activityIsPresetInvGetValue = false;
        java.lang.String activityDeviceNameGetValue = null;
        java.lang.Boolean activityIsScanningGetValue = null;
        java.lang.Boolean activityIsPresetGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> activityFrequencyNum = null;
        boolean activityIsScanningInvGetValue = false;
        // Reads mActivity once so every block in this pass uses the same activity, even if
        // setActivity runs at the same time.
        com.quavorio.radio.RadioActivity activity = mActivity;
        java.lang.Integer activityPlayStopImgResGetValue1 = null;
        boolean AndroidUtilSafeUnboxActivityAbleControlGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityAbleControl = null;
        androidx.lifecycle.LiveData<java.lang.String> activityPresetIndex = null;
        java.lang.Boolean activityAbleControlGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> activityDeviceName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> activityPlayStopImgRes = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsPreset = null;
        java.lang.Boolean activityGetAbleSwitchRadioSourceGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityAbleSwitchRadioSource = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsScanning = null;

        // 0x3ff covers bits 0 to 9; when none is set there is nothing to read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 combines the frequencyNum bit 0x1, the activity bit 0x100 and the
            // full-rebind bit 0x200. Example: right after setActivity, dirtyFlags is 0x100, and
            // 0x100 & 0x301 = 0x100, so this block runs.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (activity != null) {
                        // read Activity.frequencyNum
                        activityFrequencyNum = activity.getFrequencyNum();
                    }
                    // Registration is redone on each pass because a new activity may return a
                    // different LiveData. Passing null when there is no activity drops the
                    // observer on slot 0.
                    updateLiveDataRegistration(0, activityFrequencyNum);


                    if (activityFrequencyNum != null) {
                        // read Activity.frequencyNum.getValue()
                        activityFrequencyNumGetValue = activityFrequencyNum.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (activity != null) {
                        // read Activity.presetIndex
                        activityPresetIndex = activity.getPresetIndex();
                    }
                    updateLiveDataRegistration(1, activityPresetIndex);


                    if (activityPresetIndex != null) {
                        // read Activity.presetIndex.getValue()
                        activityPresetIndexGetValue = activityPresetIndex.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (activity != null) {
                        // read Activity.isPreset
                        activityIsPreset = activity.isPreset();
                    }
                    updateLiveDataRegistration(2, activityIsPreset);


                    // Both forms of isPreset are kept. The plain value feeds the ableControl
                    // combination used for layoutFavouriteSelected, and the inverse drives
                    // ivFavouriteUnselected. safeUnbox turns a null Boolean into false, so an
                    // unset isPreset makes ivFavouriteUnselected visible.
                    if (activityIsPreset != null) {
                        // read Activity.isPreset.getValue()
                        activityIsPresetGetValue1 = activityIsPreset.getValue();
                    }


                    // read safeUnbox(Activity.isPreset.getValue())
                    activityIsPresetGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityIsPresetGetValue1);
                    // read !safeUnbox(Activity.isPreset.getValue())
                    activityIsPresetInvGetValue = !activityIsPresetGetValue;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (activity != null) {
                        // read Activity.isScanning
                        activityIsScanning = activity.isScanning();
                    }
                    updateLiveDataRegistration(3, activityIsScanning);


                    // The same variable first holds the unboxed value and then its inverse, while
                    // the raw Boolean is kept separately for tvScanning. Example: a null value
                    // unboxes to false and inverts to true, so ivFrequency gets decoEnable(true)
                    // and layoutFrequencyHandy gets isVisible(true).
                    if (activityIsScanning != null) {
                        // read Activity.isScanning.getValue()
                        activityIsScanningGetValue = activityIsScanning.getValue();
                    }


                    // read safeUnbox(Activity.isScanning.getValue())
                    activityIsScanningInvGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityIsScanningGetValue);
                    // read !safeUnbox(Activity.isScanning.getValue())
                    activityIsScanningInvGetValue = !activityIsScanningInvGetValue;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (activity != null) {
                        // read Activity.playStopImgRes
                        activityPlayStopImgRes = activity.getPlayStopImgRes();
                    }
                    updateLiveDataRegistration(4, activityPlayStopImgRes);


                    // The Integer is passed to setImgRes as is, so it may be null.
                    if (activityPlayStopImgRes != null) {
                        // read Activity.playStopImgRes.getValue()
                        activityPlayStopImgResGetValue1 = activityPlayStopImgRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (activity != null) {
                        // read Activity.deviceName
                        activityDeviceName = activity.getDeviceName();
                    }
                    updateLiveDataRegistration(5, activityDeviceName);


                    if (activityDeviceName != null) {
                        // read Activity.deviceName.getValue()
                        activityDeviceNameGetValue = activityDeviceName.getValue();
                    }
            }
            // Mask 0x344 also includes the isPreset bit 0x4, because layoutFavouriteSelected
            // depends on both ableControl and isPreset. A change to isPreset alone therefore
            // re-reads ableControl as well.
            if ((dirtyFlags & 0x344L) != 0) {

                    if (activity != null) {
                        // read Activity.ableControl
                        activityAbleControl = activity.getAbleControl();
                    }
                    updateLiveDataRegistration(6, activityAbleControl);


                    if (activityAbleControl != null) {
                        // read Activity.ableControl.getValue()
                        activityAbleControlGetValue1 = activityAbleControl.getValue();
                    }


                    // read safeUnbox(Activity.ableControl.getValue())
                    AndroidUtilSafeUnboxActivityAbleControlGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityAbleControlGetValue1);

                // This check uses the same mask as the enclosing block, so one derived bit is
                // always added: 0x800 when ableControl unboxes to true, 0x400 otherwise. These
                // bits go only into the local copy and decide whether isPreset must be read below.
                if((dirtyFlags & 0x344L) != 0) {
                    if(AndroidUtilSafeUnboxActivityAbleControlGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (activity != null) {
                        // read Activity.ableSwitchRadioSource
                        activityAbleSwitchRadioSource = activity.getAbleSwitchRadioSource();
                    }
                    updateLiveDataRegistration(7, activityAbleSwitchRadioSource);


                    // The raw Boolean, possibly null, goes to isVisible for ivSwitchRadioSource.
                    if (activityAbleSwitchRadioSource != null) {
                        // read Activity.ableSwitchRadioSource.getValue()
                        activityGetAbleSwitchRadioSourceGetValue1 = activityAbleSwitchRadioSource.getValue();
                    }
            }
        }

        // Runs only when ableControl was true in this pass. isPreset is read and registered here
        // even when the 0x304 block was skipped. Example: with only ableControl changed,
        // dirtyFlags is 0x40, and 0x40 & 0x304 = 0 but 0x40 & 0x344 = 0x40.
        if ((dirtyFlags & 0x800L) != 0) {



                if (activity != null) {
                    // read Activity.isPreset
                    activityIsPreset = activity.isPreset();
                }
                updateLiveDataRegistration(2, activityIsPreset);


                if (activityIsPreset != null) {
                    // read Activity.isPreset.getValue()
                    activityIsPresetGetValue1 = activityIsPreset.getValue();
                }


                // read safeUnbox(Activity.isPreset.getValue())
                activityIsPresetGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityIsPresetGetValue1);
        }
        // Replaces activityIsPresetGetValue with ableControl AND isPreset. When ableControl is
        // false, isPreset was not read below and the result is false. ivFavouriteUnselected is
        // unaffected because its inverse was computed earlier. Example: ableControl true and
        // isPreset true gives true; ableControl null gives false.
        if ((dirtyFlags & 0x344L) != 0) {

                // read safeUnbox(Activity.ableControl.getValue()) ? safeUnbox(Activity.isPreset.getValue()) : false
                activityIsPresetGetValue = ((AndroidUtilSafeUnboxActivityAbleControlGetValue) ? (activityIsPresetGetValue) : false);
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are attached only on a full rebind (bit 0x200). They never change, so
            // later passes skip this step.
            this.icNext.setOnClickListener(mCallback8);
            this.icPlayPause.setOnClickListener(mCallback6);
            this.icPrevious.setOnClickListener(mCallback7);
            this.ivBack.setOnClickListener(mCallback1);
            this.ivFavouriteUnselected.setOnClickListener(mCallback9);
            this.ivFrequency.setOnClickListener(mCallback2);
            this.ivFrequencyHandyMinus.setOnClickListener(mCallback4);
            this.ivFrequencyHandyPlus.setOnClickListener(mCallback5);
            this.ivStationList.setOnClickListener(mCallback11);
            this.ivSwitchRadioSource.setOnClickListener(mCallback3);
            this.layoutFavouriteSelected.setOnClickListener(mCallback12);
        }
        // Mask 0x340 means ableControl, the activity, or a full rebind changed. The raw Boolean,
        // possibly null, goes to decoEnable for these five controls.
        if ((dirtyFlags & 0x340L) != 0) {

            com.quavorio.BindingAdapterKt.decoEnable(this.icNext, activityAbleControlGetValue1);
            com.quavorio.BindingAdapterKt.decoEnable(this.icPlayPause, activityAbleControlGetValue1);
            com.quavorio.BindingAdapterKt.decoEnable(this.icPrevious, activityAbleControlGetValue1);
            com.quavorio.BindingAdapterKt.decoEnable(this.ivFavouriteUnselected, activityAbleControlGetValue1);
            com.quavorio.BindingAdapterKt.decoEnable(this.ivStationList, activityAbleControlGetValue1);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.icPlayPause, activityPlayStopImgResGetValue1);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // isVisible gets true when isPreset is false or null.
            com.quavorio.BindingAdapterKt.isVisible(this.ivFavouriteUnselected, activityIsPresetInvGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // While scanning is true, ivFrequency gets decoEnable(false), layoutFrequencyHandy
            // gets isVisible(false) and tvScanning gets true. tvScanning receives the raw Boolean,
            // which may be null.
            com.quavorio.BindingAdapterKt.decoEnable(this.ivFrequency, activityIsScanningInvGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutFrequencyHandy, activityIsScanningInvGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.tvScanning, activityIsScanningGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivSwitchRadioSource, activityGetAbleSwitchRadioSourceGetValue1);
        }
        // Uses the combined value from the 0x344 step, so isPreset only counts here while
        // ableControl is true.
        if ((dirtyFlags & 0x344L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutFavouriteSelected, activityIsPresetGetValue);
        }
        // A null string from a missing activity or LiveData is passed straight to setText.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, activityPresetIndexGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, activityDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrequencyNumber, activityFrequencyNumGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match those given to the listeners in the constructor. Each case copies mActivity
        // into a local, so the null check and the call use the same reference. A click with no
        // activity set does nothing, and an unknown id matches no case.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onFrequencyClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onFreqHandyPlusClick();
                }
                break;
            }
            // Ids 9 and 12 call the same method with opposite arguments: 9 comes from
            // ivFavouriteUnselected and passes false, and 12 comes from layoutFavouriteSelected
            // and passes true.
            case 9: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onFavouriteClick(false);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onSwitchRadioSourceClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onPlayStopClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onBackBtnClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onPreviousClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onFreqHandyMinusClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onNextClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onStationListClick();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onFavouriteClick(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.frequencyNum
        flag 1 (0x2L): activity.presetIndex
        flag 2 (0x4L): activity.isPreset
        flag 3 (0x8L): activity.isScanning
        flag 4 (0x10L): activity.playStopImgRes
        flag 5 (0x20L): activity.deviceName
        flag 6 (0x40L): activity.ableControl
        flag 7 (0x80L): activity.ableSwitchRadioSource
        flag 8 (0x100L): activity
        flag 9 (0x200L): all bindings
        flag 10 (0x400L): activity.ableControl is false
        flag 11 (0x800L): activity.ableControl is true
    flag mapping end*/
}
