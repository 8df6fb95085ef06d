/*
 * Implements the channel-switch binding: it watches the activity's channel-mode and
 * can't-find-other-speaker LiveData, restyles the party and stereo panels, icons and labels for
 * the current mode, and masks them by the can't-find flag. It also routes four kinds of click to
 * the activity. Setter calls, LiveData changes and invalidateAll only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the bits and refreshes the views whose
 * inputs changed. The bits are 0x1 channel-mode LiveData, 0x2 can't-find LiveData, 0x4 activity
 * and 0x8 full refresh.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutPartyboxTwsSwitchChannelBindingImpl extends LayoutPartyboxTwsSwitchChannelBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The layouts and guideline with no binding expression are found by id and placed in slots 9,
     * 10 and 11; they carry no binding tag, so the constructor does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_mode_switch, 9);
        sViewsWithIds.put(R.id.layout_controller, 10);
        sViewsWithIds.put(R.id.guideline_v, 11);
    }

    /**
     * The root ConstraintLayout, held in slot 0.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The TextView in slot 7 has no public field; its visibility follows the boxed can't-find
     * value, and a click on it calls onCantFindTheOtherSpeakerClick.
     */
    private final android.widget.TextView mboundView7;
    /**
     * The four listeners carry these source ids: mCallback375 is 1 (party panel), mCallback376 is
     * 2 (stereo panel), mCallback377 is 3 (slot-7 text) and mCallback378 is 4 (quit).
     * _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback376;
    @Nullable
    private final android.view.View.OnClickListener mCallback378;
    @Nullable
    private final android.view.View.OnClickListener mCallback375;
    @Nullable
    private final android.view.View.OnClickListener mCallback377;

    /**
     * Starts with all bits set so the binding counts as pending from creation; the constructor's
     * invalidateAll then sets just 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutPartyboxTwsSwitchChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 view slots: the root, the eight tagged views in slots 1 to 8, and the three id-only
        // views in slots 9 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxTwsSwitchChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots back localFieldId 0 (channel mode) and 1 (the can't-find flag).
        super(bindingComponent, root, 2, (androidx.constraintlayout.widget.Guideline) bindings[11], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (com.galsaza.view.component.ComponentButton) bindings[8], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]);
        this.ivIcTwsParty.setTag(null);
        this.ivIcTwsStereo.setTag(null);
        this.layoutPartyMode.setTag(null);
        this.layoutStereoMode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvQuit.setTag(null);
        this.tvTwsParty.setTag(null);
        this.tvTwsStereo.setTag(null);
        // Tags the root with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback376 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback378 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback375 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback377 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside masks 0xf, 0xd, 0xe and 0x8, so one pass recomputes every value and
            // attaches all click listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the activity, is accepted; any other id returns false.
        if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new activity re-reads both LiveData values and
            // rebinds the mode styling and the masking.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityTwsChannelMode((androidx.lifecycle.LiveData<com.quavorio.partybox.EnumChannelMode>) object, fieldId);
            case 1 :
                return onChangeActivityCantFindOtherSpeaker((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTwsChannelMode(androidx.lifecycle.LiveData<com.quavorio.partybox.EnumChannelMode> ActivityTwsChannelMode, int fieldId) {
        // Only fieldId 0, a whole-value LiveData change, sets the mode bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityCantFindOtherSpeaker(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityCantFindOtherSpeaker, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock keeps any flags set by other threads during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        boolean twsChannelModeEnumChannelModeSTEREO = false;
        android.graphics.drawable.Drawable twsChannelModeEnumChannelModePARTYIvIcTwsPartyAndroidDrawableSvgIcTwsPartyFgInverseIvIcTwsPartyAndroidDrawableSvgIcTwsPartyFgPrimary = null;
        boolean twsChannelModeEnumChannelModePARTY = false;
        androidx.lifecycle.LiveData<com.quavorio.partybox.EnumChannelMode> activityTwsChannelMode = null;
        android.graphics.drawable.Drawable twsChannelModeEnumChannelModeSTEREOIvIcTwsStereoAndroidDrawableSvgIcTwsStereoFgInverseIvIcTwsStereoAndroidDrawableSvgIcTwsStereoFgPrimary = null;
        com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
        com.quavorio.partybox.EnumChannelMode twsChannelMode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityCantFindOtherSpeaker = null;
        java.lang.Boolean flagCantFindOtherSpeakerGetValue = null;
        boolean flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT = false;

        // 0xf covers every input bit; the inner masks decide which LiveData is re-read.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {



                    if (activity != null) {
                        // read activity.twsChannelMode
                        activityTwsChannelMode = activity.getTwsChannelMode();
                    }
                    // Registering a null LiveData releases the observer on the previous one, so a
                    // replaced or cleared activity no longer triggers rebinds.
                    updateLiveDataRegistration(0, activityTwsChannelMode);


                    // A null mode makes both comparisons false, which leaves both icons on their
                    // primary drawables and passes false to both decoTwsModeTvSelected calls.
                    if (activityTwsChannelMode != null) {
                        // read activity.twsChannelMode.getValue()
                        twsChannelMode = activityTwsChannelMode.getValue();
                    }


                    // read com.quavorio.partybox.EnumChannelMode.STEREO == activity.twsChannelMode.getValue()
                    twsChannelModeEnumChannelModeSTEREO = (twsChannelMode) == (com.quavorio.partybox.EnumChannelMode.STEREO);
                    // read com.quavorio.partybox.EnumChannelMode.PARTY == activity.twsChannelMode.getValue()
                    twsChannelModeEnumChannelModePARTY = (twsChannelMode) == (com.quavorio.partybox.EnumChannelMode.PARTY);
                if((dirtyFlags & 0xdL) != 0) {
                    if(twsChannelModeEnumChannelModeSTEREO) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(twsChannelModeEnumChannelModePARTY) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read (com.quavorio.partybox.EnumChannelMode.STEREO == activity.twsChannelMode.getValue()) ? @drawable/svg_ic_tws_stereo_fg_inverse : @drawable/svg_ic_tws_stereo_fg_primary
                    twsChannelModeEnumChannelModeSTEREOIvIcTwsStereoAndroidDrawableSvgIcTwsStereoFgInverseIvIcTwsStereoAndroidDrawableSvgIcTwsStereoFgPrimary = ((twsChannelModeEnumChannelModeSTEREO) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIcTwsStereo.getContext(), R.drawable.svg_ic_tws_stereo_fg_inverse)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIcTwsStereo.getContext(), R.drawable.svg_ic_tws_stereo_fg_primary)));
                    // read (com.quavorio.partybox.EnumChannelMode.PARTY == activity.twsChannelMode.getValue()) ? @drawable/svg_ic_tws_party_fg_inverse : @drawable/svg_ic_tws_party_fg_primary
                    twsChannelModeEnumChannelModePARTYIvIcTwsPartyAndroidDrawableSvgIcTwsPartyFgInverseIvIcTwsPartyAndroidDrawableSvgIcTwsPartyFgPrimary = ((twsChannelModeEnumChannelModePARTY) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIcTwsParty.getContext(), R.drawable.svg_ic_tws_party_fg_inverse)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIcTwsParty.getContext(), R.drawable.svg_ic_tws_party_fg_primary)));

            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (activity != null) {
                        // read activity.cantFindOtherSpeaker
                        activityCantFindOtherSpeaker = activity.getCantFindOtherSpeaker();
                    }
                    // Slot 1 follows the same registration rule.
                    updateLiveDataRegistration(1, activityCantFindOtherSpeaker);


                    // The boxed value is kept for the isVisible call on the slot-7 text, while
                    // safeUnbox turns null into false for every mask call.
                    if (activityCantFindOtherSpeaker != null) {
                        // read activity.cantFindOtherSpeaker.getValue()
                        flagCantFindOtherSpeakerGetValue = activityCantFindOtherSpeaker.getValue();
                    }


                    // read safeUnbox((activity.cantFindOtherSpeaker.getValue()))
                    flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT = androidx.databinding.ViewDataBinding.safeUnbox(flagCantFindOtherSpeakerGetValue);
            }
        }
        // Example: mode PARTY gives the party icon svg_ic_tws_party_fg_inverse and the stereo icon
        // svg_ic_tws_stereo_fg_primary, and only tvTwsParty gets true. The raw mode also goes to
        // decoChannelModeSwitcher along with each panel's own mode.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcTwsParty, twsChannelModeEnumChannelModePARTYIvIcTwsPartyAndroidDrawableSvgIcTwsPartyFgInverseIvIcTwsPartyAndroidDrawableSvgIcTwsPartyFgPrimary);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcTwsStereo, twsChannelModeEnumChannelModeSTEREOIvIcTwsStereoAndroidDrawableSvgIcTwsStereoFgInverseIvIcTwsStereoAndroidDrawableSvgIcTwsStereoFgPrimary);
            com.quavorio.BindingAdapterKt.decoChannelModeSwitcher(this.layoutPartyMode, twsChannelMode, com.quavorio.partybox.EnumChannelMode.PARTY);
            com.quavorio.BindingAdapterKt.decoChannelModeSwitcher(this.layoutStereoMode, twsChannelMode, com.quavorio.partybox.EnumChannelMode.STEREO);
            com.quavorio.BindingAdapterKt.decoTwsModeTvSelected(this.tvTwsParty, twsChannelModeEnumChannelModePARTY);
            com.quavorio.BindingAdapterKt.decoTwsModeTvSelected(this.tvTwsStereo, twsChannelModeEnumChannelModeSTEREO);
        }
        // Both panels, both icons and both labels are masked with the same flag, so they change
        // together.
        if ((dirtyFlags & 0xeL) != 0) {

            com.quavorio.BindingAdapterKt.mask(this.ivIcTwsParty, flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT);
            com.quavorio.BindingAdapterKt.mask(this.ivIcTwsStereo, flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT);
            com.quavorio.BindingAdapterKt.mask(this.layoutPartyMode, flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT);
            com.quavorio.BindingAdapterKt.mask(this.layoutStereoMode, flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView7, flagCantFindOtherSpeakerGetValue);
            com.quavorio.BindingAdapterKt.mask(this.tvTwsParty, flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT);
            com.quavorio.BindingAdapterKt.mask(this.tvTwsStereo, flagCantFindOtherSpeakerSafeUnboxFlagCantFindOtherSpeakerT);
        }
        // Click listeners are attached only on the full refresh; they read mActivity at click
        // time, so a later setActivity needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutPartyMode.setOnClickListener(mCallback375);
            this.layoutStereoMode.setOnClickListener(mCallback376);
            this.mboundView7.setOnClickListener(mCallback377);
            this.tvQuit.setOnClickListener(mCallback378);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mActivity once into a local and does nothing when it is null; an unknown
        // sourceId matches no case and is ignored.
        switch(sourceId) {
            // Source 2 is the stereo panel, from mCallback376.
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;

                if (activity != null) {
                    activity.onTwsChannelModeSwitcherClick(com.quavorio.partybox.EnumChannelMode.STEREO);
                }
                break;
            }
            // Source 4 is the quit button.
            case 4: {
                // localize variables for thread safety
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;

                if (activity != null) {
                    activity.onQuitClick();
                }
                break;
            }
            // Source 1 is the party panel.
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;

                if (activity != null) {
                    activity.onTwsChannelModeSwitcherClick(com.quavorio.partybox.EnumChannelMode.PARTY);
                }
                break;
            }
            // Source 3 is the slot-7 text.
            case 3: {
                // localize variables for thread safety
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;

                if (activity != null) {
                    activity.onCantFindTheOtherSpeakerClick();
                }
                break;
            }
        }
    }
}
