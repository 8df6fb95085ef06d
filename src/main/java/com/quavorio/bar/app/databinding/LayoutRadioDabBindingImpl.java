/*
 * Binds the DAB radio screen to a RadioActivity. The constructor collects the layout's views,
 * creates nine click listeners and schedules a full bind. Calls to setActivity, and changes in any
 * of the activity's nine LiveData values, set bits in mDirtyFlags. executeBindings later takes
 * those bits, reads only the values whose bits are set, re-registers the matching LiveData
 * observers, and pushes text, images, visibility and enabled state to the views. Clicks come back
 * through _internalCallbackOnClick, which calls the matching activity method only when an activity
 * is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;

/**
 * Implements the callback Listener so that each OnClickListener built in the constructor routes
 * its click back here, tagged with its own source id.
 */
public class LayoutRadioDabBindingImpl extends LayoutRadioDabBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included bound layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 16 to 25 of the bindings array. These views are located by ID
        // while mapBindings walks the tree, and no block in executeBindings writes to them; slots
        // 0 to 15 hold the views that get values or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 16);
        sViewsWithIds.put(R.id.tv_radio_source, 17);
        sViewsWithIds.put(R.id.layout_album, 18);
        sViewsWithIds.put(R.id.ic_input_source, 19);
        sViewsWithIds.put(R.id.layout_dab, 20);
        sViewsWithIds.put(R.id.tv_dab_scan_tips, 21);
        sViewsWithIds.put(R.id.layout_player_control, 22);
        sViewsWithIds.put(R.id.layout_volume, 23);
        sViewsWithIds.put(R.id.ic_volume, 24);
        sViewsWithIds.put(R.id.sb_volume, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A view with no field in the base class, held here only so executeBindings can write the
     * presetIndex text into it.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    // listeners
    private final View.OnClickListener mCallback403;
    /**
     * The number in each field name differs from the source id passed to its constructor. Only
     * that id (1 to 9) decides which case of _internalCallbackOnClick runs.
     */
    private final View.OnClickListener mCallback398;
    private final View.OnClickListener mCallback404;
    private final View.OnClickListener mCallback400;
    private final View.OnClickListener mCallback399;
    private final View.OnClickListener mCallback401;
    private final View.OnClickListener mCallback396;
    private final View.OnClickListener mCallback402;
    private final View.OnClickListener mCallback397;

    /**
     * mapBindings walks the root view and fills a 26-slot array, one slot per view index used in
     * the private constructor. Slots not found in the tree stay null.
     */
    public LayoutRadioDabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutRadioDabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of locally observed fields, matching the LiveData ids 0 to 8 handled
        // in onFieldChange. Each cast must match the view type at that slot in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 9
            , (com.quavorio.widget.ComponentSmallButton) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to find the bound views. setRootTag then stores this
        // binding on the root, so it can be looked up from the view.
        this.btnDabScan.setTag(null);
        this.icNext.setTag(null);
        this.icPlayPause.setTag(null);
        this.icPrevious.setTag(null);
        this.ivBack.setTag(null);
        this.ivFavouriteUnselected.setTag(null);
        this.ivStationList.setTag(null);
        this.ivSwitchRadioSource.setTag(null);
        this.layoutDabEmpty.setTag(null);
        this.layoutDabPlaying.setTag(null);
        this.layoutFavouriteSelected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback403 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallback398 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback404 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        mCallback400 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback399 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback401 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback396 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback402 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback397 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind. Until it runs, the views show only what the layout itself
        // sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here. Every mask tested in
                // executeBindings includes 0x400, so this one bit re-reads all values and attaches
                // the listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending. After the constructor this stays true
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, so callers can tell the variable is not part of
        // this layout. A value that is not a RadioActivity makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.quavorio.radio.RadioActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.radio.RadioActivity Activity) {
        // The field is written before the flag. Bit 0x200 is in every block's mask, so the next
        // pass re-reads every LiveData from the new activity and moves each observer onto it.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of property 1, the same id setVariable accepts, then schedules a bind
        // pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, and its
        // dirty bit is 1 shifted left by that id. For example, id 8 (dabTitle) maps to 0x100. A
        // true result lets the base class request a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDabSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityPresetIndex((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivityIsPreset((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityPlayStopImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeActivityDabNeedScan((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeActivityDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeActivityAbleControl((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeActivityAbleSwitchRadioSource((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeActivityDabTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDabSubTitle(androidx.lifecycle.LiveData<java.lang.String> ActivityDabSubTitle, int fieldId) {
        // Only fieldId 0 marks the bit; this pattern repeats in every helper below. Any other id
        // leaves the flags untouched and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPresetIndex(androidx.lifecycle.LiveData<java.lang.String> ActivityPresetIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds two views: ivFavouriteUnselected directly, and layoutFavouriteSelected through
     * the combined 0x644 block.
     */
    private boolean onChangeActivityIsPreset(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsPreset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPlayStopImgRes(androidx.lifecycle.LiveData<java.lang.Integer> ActivityPlayStopImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDabNeedScan(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityDabNeedScan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDeviceName(androidx.lifecycle.LiveData<java.lang.String> ActivityDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 enables or disables five controls and also gates layoutFavouriteSelected.
     */
    private boolean onChangeActivityAbleControl(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityAbleControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityAbleSwitchRadioSource(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityAbleSwitchRadioSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDabTitle(androidx.lifecycle.LiveData<java.lang.String> ActivityDabTitle, int fieldId) {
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
        // Flag bits: 0x1 to 0x100 are LiveData fields 0 to 8, 0x200 is the activity, and 0x400 is
        // a full bind. Bits 0x800 and 0x1000 exist only in this local copy, to record the
        // ableControl branch.
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that arrives during this
        // pass then sets fresh bits and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false. Whenever the activity or a LiveData is null, or a block
        // is skipped, the view receives null or false.
        androidx.lifecycle.LiveData<java.lang.String> activityDabSubTitle = null;
        java.lang.String activityDabSubTitleGetValue = null;
        java.lang.String activityDeviceNameGetValue = null;
        java.lang.Integer activityPlayStopImgResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsPreset = null;
        java.lang.Boolean activityAbleControlGetValue = null;
        boolean boolean_activityDabNeedScanBoolean = false;
        java.lang.Boolean activityIsPresetGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityPresetIndex = null;
        androidx.lifecycle.LiveData<java.lang.String> activityDeviceName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> activityPlayStopImgRes = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityDabNeedScan = null;
        androidx.lifecycle.LiveData<java.lang.String> activityDabTitle = null;
        boolean activityIsPresetGetValueBoolean = false;
        boolean boolean_activityIsPresetBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityAbleSwitchRadioSource = null;
        java.lang.Boolean activityAbleSwitchRadioSourceGetValue = null;
        java.lang.String activityDabTitleGetValue = null;
        java.lang.String activityPresetIndexGetValue = null;
        com.quavorio.radio.RadioActivity activity = mActivity;
        boolean activityAbleControlGetValueBoolean = false;
        java.lang.Boolean activityDabNeedScanGetValue = null;
        boolean boolean_activityDabNeedScanBooleanBoolean_activityIsPreset = false;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxActivityIsPresetGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> androidxDatabindingViewDataBindingSafeUnboxActivityIsPreset = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityAbleControl = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxActivityAbleControlGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityAbleControlGetValueBoolean = false;

        // 0x7ff covers bits 0 to 10. If none of them is set, no value is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is full bind 0x400, plus activity 0x200, plus this value's own bit 0x1. Every
            // block below follows the same pattern with its own bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (activity != null) {
                        // read activity.dabSubTitle
                        activityDabSubTitle = activity.getDabSubTitle();
                    }
                    // Registration runs even with a null LiveData, so an observer on a previous
                    // activity's value is dropped. Id 0 matches case 0 in onFieldChange.
                    updateLiveDataRegistration(0, activityDabSubTitle);


                    if (activityDabSubTitle != null) {
                        // read activity.dabSubTitle.getValue()
                        activityDabSubTitleGetValue = activityDabSubTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (activity != null) {
                        // read activity.presetIndex
                        activityPresetIndex = activity.getPresetIndex();
                    }
                    updateLiveDataRegistration(1, activityPresetIndex);


                    if (activityPresetIndex != null) {
                        // read activity.presetIndex.getValue()
                        activityPresetIndexGetValue = activityPresetIndex.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (activity != null) {
                        // read activity.isPreset
                        activityIsPreset = activity.isPreset();
                    }
                    updateLiveDataRegistration(2, activityIsPreset);


                    // getValue may itself return null; safeUnbox below turns that into false.
                    if (activityIsPreset != null) {
                        // read activity.isPreset.getValue()
                        activityIsPresetGetValue = activityIsPreset.getValue();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(activity.isPreset.getValue())
                    boolean_activityIsPresetBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(activityIsPresetGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (activity != null) {
                        // read activity.ableSwitchRadioSource
                        activityAbleSwitchRadioSource = activity.getAbleSwitchRadioSource();
                    }
                    updateLiveDataRegistration(7, activityAbleSwitchRadioSource);


                    if (activityAbleSwitchRadioSource != null) {
                        // read activity.ableSwitchRadioSource.getValue()
                        activityAbleSwitchRadioSourceGetValue = activityAbleSwitchRadioSource.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (activity != null) {
                        // read activity.deviceName
                        activityDeviceName = activity.getDeviceName();
                    }
                    updateLiveDataRegistration(5, activityDeviceName);


                    if (activityDeviceName != null) {
                        // read activity.deviceName.getValue()
                        activityDeviceNameGetValue = activityDeviceName.getValue();
                    }
            }
            // 0x644 joins ableControl (0x40) and isPreset (0x4) because layoutFavouriteSelected
            // depends on both values.
            if ((dirtyFlags & 0x644L) != 0) {

                    if (activity != null) {
                        // read activity.ableControl
                        activityAbleControl = activity.getAbleControl();
                    }
                    updateLiveDataRegistration(6, activityAbleControl);


                    if (activityAbleControl != null) {
                        // read activity.ableControl.getValue()
                        activityAbleControlGetValue = activityAbleControl.getValue();
                    }


                    // read activity.ableControl.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxActivityAbleControlGetValue = activityAbleControlGetValue;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.ableControl.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxActivityAbleControlGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxActivityAbleControlGetValue);

                // Records the branch taken: 0x1000 when ableControl is true, 0x800 when false.
                // Only 0x1000 is tested later, to decide whether isPreset must be read.
                if((dirtyFlags & 0x644L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityAbleControlGetValueBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (activity != null) {
                        // read activity.dabTitle
                        activityDabTitle = activity.getDabTitle();
                    }
                    updateLiveDataRegistration(8, activityDabTitle);


                    if (activityDabTitle != null) {
                        // read activity.dabTitle.getValue()
                        activityDabTitleGetValue = activityDabTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (activity != null) {
                        // read activity.playStopImgRes
                        activityPlayStopImgRes = activity.getPlayStopImgRes();
                    }
                    updateLiveDataRegistration(3, activityPlayStopImgRes);


                    if (activityPlayStopImgRes != null) {
                        // read activity.playStopImgRes.getValue()
                        activityPlayStopImgResGetValue = activityPlayStopImgRes.getValue();
                    }
            }
            // dabNeedScan drives two layouts in opposite directions. layoutDabEmpty gets the raw
            // Boolean, which may be null, while layoutDabPlaying gets the negation after
            // safeUnbox, so null makes it true.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (activity != null) {
                        // read activity.dabNeedScan
                        activityDabNeedScan = activity.getDabNeedScan();
                    }
                    updateLiveDataRegistration(4, activityDabNeedScan);


                    if (activityDabNeedScan != null) {
                        // read activity.dabNeedScan.getValue()
                        activityDabNeedScanGetValue = activityDabNeedScan.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.dabNeedScan.getValue())
                    boolean_activityDabNeedScanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityDabNeedScanGetValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(activity.dabNeedScan.getValue())
                    boolean_activityDabNeedScanBooleanBoolean_activityIsPreset = !boolean_activityDabNeedScanBoolean;
            }
        }

        // isPreset is read here again when ableControl is true. A change to ableControl alone sets
        // only 0x40, which skips the 0x604 block. Example: ableControl turns true with isPreset
        // unchanged, so the flags are 0x40, the 0x644 block adds 0x1000, and this branch reads
        // isPreset.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (activity != null) {
                    // read activity.isPreset
                    activityIsPreset = activity.isPreset();
                }
                updateLiveDataRegistration(2, activityIsPreset);




                // read activity.isPreset
                androidxDatabindingViewDataBindingSafeUnboxActivityIsPreset = activityIsPreset;


                if (androidxDatabindingViewDataBindingSafeUnboxActivityIsPreset != null) {
                    // read activity.isPreset.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxActivityIsPresetGetValue = androidxDatabindingViewDataBindingSafeUnboxActivityIsPreset.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.isPreset.getValue())
                activityIsPresetGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxActivityIsPresetGetValue);
        }
        else {


                // read androidx.databinding.ViewDataBinding.safeUnbox(activity.isPreset.getValue())
                activityIsPresetGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityIsPresetGetValue);
        }
        // Becomes ableControl && isPreset. For example, true and true gives true; false and true
        // gives false; true and null gives false.
        boolean boolean_activityIsPreset = false;
        if((dirtyFlags & 0x644L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxActivityAbleControlGetValueBoolean) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.isPreset.getValue())
                    boolean_activityIsPreset = activityIsPresetGetValueBoolean;
            }
        }
        // Listeners are attached only on a full bind. They read mActivity at click time, so an
        // activity change does not need to reattach them.
        if ((dirtyFlags & 0x400L) != 0) {

            this.btnDabScan.setOnClickListener(mCallback398);
            this.icNext.setOnClickListener(mCallback401);
            this.icPlayPause.setOnClickListener(mCallback399);
            this.icPrevious.setOnClickListener(mCallback400);
            this.ivBack.setOnClickListener(mCallback396);
            this.ivFavouriteUnselected.setOnClickListener(mCallback402);
            this.ivStationList.setOnClickListener(mCallback404);
            this.ivSwitchRadioSource.setOnClickListener(mCallback397);
            this.layoutFavouriteSelected.setOnClickListener(mCallback403);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Passes the raw Boolean, which is null when there is no activity or the LiveData
            // holds no value.
            BindingAdapterKt.decoEnable(this.icNext, activityAbleControlGetValue);
            BindingAdapterKt.decoEnable(this.icPlayPause, activityAbleControlGetValue);
            BindingAdapterKt.decoEnable(this.icPrevious, activityAbleControlGetValue);
            BindingAdapterKt.decoEnable(this.ivFavouriteUnselected, activityAbleControlGetValue);
            BindingAdapterKt.decoEnable(this.ivStationList, activityAbleControlGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The image resource id is an Integer and may be null on the same terms.
            BindingAdapterKt.setImgRes(this.icPlayPause, activityPlayStopImgResGetValue);
        }
        // ivFavouriteUnselected is visible when isPreset is false or null.
        if ((dirtyFlags & 0x604L) != 0) {

            BindingAdapterKt.isVisible(this.ivFavouriteUnselected, boolean_activityIsPresetBoolean);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapterKt.isVisible(this.ivSwitchRadioSource, activityAbleSwitchRadioSourceGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            BindingAdapterKt.isVisible(this.layoutDabEmpty, activityDabNeedScanGetValue);
            BindingAdapterKt.isVisible(this.layoutDabPlaying, boolean_activityDabNeedScanBooleanBoolean_activityIsPreset);
        }
        // Written only when ableControl, isPreset, the activity or a full bind is dirty. Otherwise
        // the view keeps its last visibility.
        if ((dirtyFlags & 0x644L) != 0) {

            BindingAdapterKt.isVisible(this.layoutFavouriteSelected, boolean_activityIsPreset);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // This unnamed TextView shows the presetIndex string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, activityPresetIndexGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, activityDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, activityDabSubTitleGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, activityDabTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids are fixed in the constructor: 1 ivBack, 2 ivSwitchRadioSource, 3 btnDabScan,
        // 4 icPlayPause, 5 icPrevious, 6 icNext, 7 ivFavouriteUnselected, 8
        // layoutFavouriteSelected, 9 ivStationList. Each case copies mActivity into a local before
        // checking it, so a click before setActivity, or after it is set to null, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onBackBtnClick();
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


                    // Clicking the shown "selected" layout passes true.
                    activity.onFavouriteClick(true);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Clicking the "unselected" icon passes false; the two favourite views call
                    // the same method with opposite arguments.
                    activity.onFavouriteClick(false);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onNextClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onPreviousClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onStationListClick();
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


                    activity.onPlayStopClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onSwitchRadioSourceClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.radio.RadioActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onDABScanBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
