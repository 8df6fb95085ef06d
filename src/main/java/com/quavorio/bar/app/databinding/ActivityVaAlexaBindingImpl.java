/*
 * Concrete binding for activity_va_alexa that keeps its views in step with five LiveData values
 * read from the bound activity, and routes seven click sources to activity methods. State lives in
 * mDirtyFlags, a bit set in which bits 0–4 stand for the LiveData slots, bit 5 for the activity
 * variable and bit 6 for a full refresh. setActivity, onFieldChange and invalidateAll set bits and
 * ask for a rebind. executeBindings later takes and clears the set, re-reads only the affected
 * values, updates the LiveData registrations and pushes the results to views. Clicks come back
 * through the OnClickListener.Listener interface as _internalCallbackOnClick, with the source
 * number fixed when each listener was created.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.va.EnumViewStyle;

public class ActivityVaAlexaBindingImpl extends ActivityVaAlexaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so no nested bindings are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by a binding
     * tag. Slots 11–17 are these; slots 0–10 hold the views that carry expressions or listeners.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(R.id.sv_scrollbox, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.ic_more, 14);
        sViewsWithIds.put(R.id.iv_multi_room_more, 15);
        sViewsWithIds.put(R.id.tv_more_features, 16);
        sViewsWithIds.put(R.id.layout_send_optin, 17);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback623;
    /**
     * Each listener is created once in the constructor and attached only on a full refresh. Its
     * source number, not its field name, picks the case in _internalCallbackOnClick; for example,
     * mCallback629 carries 7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback629;
    @Nullable
    private final android.view.View.OnClickListener mCallback625;
    @Nullable
    private final android.view.View.OnClickListener mCallback627;
    @Nullable
    private final android.view.View.OnClickListener mCallback624;
    @Nullable
    private final android.view.View.OnClickListener mCallback626;
    @Nullable
    private final android.view.View.OnClickListener mCallback628;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree once and fills an 18-slot array, and the private constructor
     * then takes each view out by slot number.
     */
    public ActivityVaAlexaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the number of LiveData observer slots; it matches the five cases in onFieldChange
     * and the indices passed to updateLiveDataRegistration.
     */
    private ActivityVaAlexaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.quavorio.widget.CollapsingToolBar) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        // Slots 0–10 were found by tags set on those views, so the tags are cleared once the
        // references are held; views found by id are left alone.
        this.layoutChromecastBuiltIn.setTag(null);
        this.layoutContent.setTag(null);
        this.layoutGoToAlexaApp.setTag(null);
        this.layoutLanguage.setTag(null);
        this.layoutMultiRoomMusic.setTag(null);
        this.progressbar.setTag(null);
        this.rlContainer.setTag(null);
        this.switchEndOfRequest.setTag(null);
        this.switchStartOfRequest.setTag(null);
        this.tvLanguage.setTag(null);
        this.tvLogout.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback623 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Source numbers pair with views in executeBindings: 1 layoutChromecastBuiltIn, 2
        // layoutMultiRoomMusic, 3 layoutLanguage, 4 switchStartOfRequest, 5 switchEndOfRequest, 6
        // tvLogout, 7 layoutGoToAlexaApp.
        mCallback629 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback625 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback627 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback624 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback626 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback628 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40. That still reaches every
        // branch of executeBindings, because each mask there includes bit 6, so the first pass
        // attaches the listeners and reads every value.
        invalidateAll();
    }

    /**
     * Lets any caller force every value and listener to be applied again on the next pass; setting
     * bit 6 alone is enough for that.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData change that has been flagged but
            // not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity, the only variable this binding accepts. Any other id
        // returns false so the caller can tell the value was not applied.
        if (1 == variableId) {
            setActivity((com.quavorio.va.VAAlexaActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.va.VAAlexaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 5 is in all five value masks (0x61 to 0x70) but not in 0x40. A new activity
            // therefore re-reads and re-observes every LiveData without re-attaching the click
            // listeners, which look up mActivity at click time anyway.
            mDirtyFlags |= 0x20L;
        }
        // Lets anything observing this binding's properties learn that its activity changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 end tone, 1
        // loading style, 2 start tone, 3 voice language, 4 detail style. Each handler sets the
        // matching bit, 0 to 4.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityEndToneConfig((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityViewStyleLoading((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
            case 2 :
                return onChangeActivityStartToneConfig((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityVoiceLanguage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActivityViewStyleDetail((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityEndToneConfig(androidx.lifecycle.LiveData<java.lang.Boolean> Activity_endToneConfig, int fieldId) {
        // A LiveData change arrives with BR._all as the field id, so this is the path a new value
        // takes. Returning true makes the base class schedule a rebind; any other field id returns
        // false and leaves the flags untouched.
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewStyleLoading(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> Activity_viewStyleLoading, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityStartToneConfig(androidx.lifecycle.LiveData<java.lang.Boolean> Activity_startToneConfig, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new voice-language string sets 0x8. On the next pass only the 0x68 branch reads a
     * value, since 0x8 & 0x61, 0x62, 0x64 and 0x70 are all zero, and only tvLanguage is updated.
     */
    private boolean onChangeActivityVoiceLanguage(androidx.lifecycle.LiveData<java.lang.String> Activity_voiceLanguage, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewStyleDetail(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> Activity_viewStyleDetail, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that lands while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean activityEndToneConfigGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityStartToneConfig = null;
        java.lang.Boolean activityStartToneConfigGetValue = null;
        com.quavorio.va.EnumViewStyle activityViewStyleDetailGetValue = null;
        java.lang.String activityVoiceLanguageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityVoiceLanguage = null;
        boolean activityEndToneConfigGetValueBoolean = false;
        com.quavorio.va.EnumViewStyle activityViewStyleLoadingGetValue = null;
        boolean activityViewStyleDetailGetValueShow = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityEndToneConfig = null;
        // The activity is read once into a local, so every branch in this pass sees the same
        // instance even if setActivity runs meanwhile.
        com.quavorio.va.VAAlexaActivity activity = mActivity;
        androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> activityViewStyleLoading = null;
        boolean activityViewStyleLoadingGetValueShow = false;
        androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> activityViewStyleDetail = null;
        boolean activityStartToneConfigGetValueBoolean = false;

        // 0x7f covers bits 0 to 6. Each inner mask combines one LiveData bit with bit 5 (activity)
        // and bit 6 (full refresh); for example, 0x61 = 0x40 | 0x20 | 0x1 for the end tone.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (activity != null) {
                        // read activity.endToneConfig
                        activityEndToneConfig = activity.getEndToneConfig();
                    }
                    // Registration runs even when the LiveData is null: null drops the observer
                    // this slot held for an earlier activity, while a non-null value is observed
                    // so later changes reach onFieldChange as slot 0.
                    updateLiveDataRegistration(0, activityEndToneConfig);


                    // A null activity or a LiveData with no value leaves null here; safeUnbox
                    // turns that into false, so switchEndOfRequest is shown unchecked.
                    if (activityEndToneConfig != null) {
                        // read activity.endToneConfig.getValue()
                        activityEndToneConfigGetValue = activityEndToneConfig.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(activity.endToneConfig.getValue())
                    activityEndToneConfigGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityEndToneConfigGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (activity != null) {
                        // read activity.viewStyleLoading
                        activityViewStyleLoading = activity.getViewStyleLoading();
                    }
                    updateLiveDataRegistration(1, activityViewStyleLoading);


                    // equals is called on the SHOW constant, so a null value yields false rather
                    // than an exception.
                    if (activityViewStyleLoading != null) {
                        // read activity.viewStyleLoading.getValue()
                        activityViewStyleLoadingGetValue = activityViewStyleLoading.getValue();
                    }


                    // read EnumViewStyle.SHOW.equals(activity.viewStyleLoading.getValue())
                    activityViewStyleLoadingGetValueShow = (EnumViewStyle.SHOW.equals(activityViewStyleLoadingGetValue));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (activity != null) {
                        // read activity.startToneConfig
                        activityStartToneConfig = activity.getStartToneConfig();
                    }
                    updateLiveDataRegistration(2, activityStartToneConfig);


                    if (activityStartToneConfig != null) {
                        // read activity.startToneConfig.getValue()
                        activityStartToneConfigGetValue = activityStartToneConfig.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(activity.startToneConfig.getValue())
                    activityStartToneConfigGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(activityStartToneConfigGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (activity != null) {
                        // read activity.voiceLanguage
                        activityVoiceLanguage = activity.getVoiceLanguage();
                    }
                    // The voice-language string goes to tvLanguage unconverted, so a null value
                    // reaches setText as null.
                    updateLiveDataRegistration(3, activityVoiceLanguage);


                    if (activityVoiceLanguage != null) {
                        // read activity.voiceLanguage.getValue()
                        activityVoiceLanguageGetValue = activityVoiceLanguage.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (activity != null) {
                        // read activity.viewStyleDetail
                        activityViewStyleDetail = activity.getViewStyleDetail();
                    }
                    updateLiveDataRegistration(4, activityViewStyleDetail);


                    if (activityViewStyleDetail != null) {
                        // read activity.viewStyleDetail.getValue()
                        activityViewStyleDetailGetValue = activityViewStyleDetail.getValue();
                    }


                    // read EnumViewStyle.SHOW.equals(activity.viewStyleDetail.getValue())
                    activityViewStyleDetailGetValueShow = (EnumViewStyle.SHOW.equals(activityViewStyleDetailGetValue));
            }
        }
        // Only a full refresh attaches listeners. They are fields created once, and the handler
        // reads mActivity itself, so a change of activity needs no re-attaching.
        if ((dirtyFlags & 0x40L) != 0) {

            this.layoutChromecastBuiltIn.setOnClickListener(mCallback623);
            this.layoutGoToAlexaApp.setOnClickListener(mCallback629);
            this.layoutLanguage.setOnClickListener(mCallback625);
            this.layoutMultiRoomMusic.setOnClickListener(mCallback624);
            this.switchEndOfRequest.setOnClickListener(mCallback627);
            this.switchStartOfRequest.setOnClickListener(mCallback626);
            this.tvLogout.setOnClickListener(mCallback628);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // layoutContent gets true only when viewStyleDetail holds SHOW; any other value, null
            // included, passes false to isVisible.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutContent, activityViewStyleDetailGetValueShow);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Both adapters receive the same SHOW test on viewStyleLoading, so the progressbar's
            // visibility and its loading style change together.
            com.quavorio.BindingAdapterKt.isVisible(this.progressbar, activityViewStyleLoadingGetValueShow);
            com.quavorio.BindingAdapterKt.loadingStyle1(this.progressbar, activityViewStyleLoadingGetValueShow);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // These switches are also click sources 4 and 5; the checked state set here comes from
            // the LiveData values, not from the click itself.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEndOfRequest, activityEndToneConfigGetValueBoolean);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchStartOfRequest, activityStartToneConfigGetValueBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLanguage, activityVoiceLanguageGetValue);
        }
    }
    /**
     * Receives the source number a listener was created with and reads mActivity at the moment of
     * the click, so a click while no activity is set does nothing. Each case calls exactly one
     * activity method.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.quavorio.va.VAAlexaActivity activity = mActivity;



        // Numbers outside 1–7 match no case and are ignored.
        switch(sourceId) {
            case 1: {
                // activity.clickMusicStreamingWithAlexaCast()
                com.quavorio.va.VAAlexaActivity activityClickMusicStreamingWithAlexaCastVaAlexaActivity = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activityClickMusicStreamingWithAlexaCastVaAlexaActivity = activity;

                    activityClickMusicStreamingWithAlexaCastVaAlexaActivity.clickMusicStreamingWithAlexaCast();
                }
                break;
            }
            case 2: {
                // activity.clickMultiRoomMusic()
                com.quavorio.va.VAAlexaActivity activityClickMultiRoomMusicVaAlexaActivity = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activityClickMultiRoomMusicVaAlexaActivity = activity;

                    activityClickMultiRoomMusicVaAlexaActivity.clickMultiRoomMusic();
                }
                break;
            }
            case 3: {
                // activity.clickVoiceLanguage()
                com.quavorio.va.VAAlexaActivity activityClickVoiceLanguageVaAlexaActivity = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activityClickVoiceLanguageVaAlexaActivity = activity;

                    activityClickVoiceLanguageVaAlexaActivity.clickVoiceLanguage();
                }
                break;
            }
            case 4: {
                // activity.onStartToneClick()
                com.quavorio.va.VAAlexaActivity activityOnStartToneClickVaAlexaActivity = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activityOnStartToneClickVaAlexaActivity = activity;

                    activityOnStartToneClickVaAlexaActivity.onStartToneClick();
                }
                break;
            }
            case 5: {
                // activity.onEndToneClick()
                com.quavorio.va.VAAlexaActivity activityOnEndToneClickVaAlexaActivity = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activityOnEndToneClickVaAlexaActivity = activity;

                    activityOnEndToneClickVaAlexaActivity.onEndToneClick();
                }
                break;
            }
            case 6: {
                // activity.clickLogout()
                com.quavorio.va.VAAlexaActivity activityClickLogoutVaAlexaActivity = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activityClickLogoutVaAlexaActivity = activity;

                    activityClickLogoutVaAlexaActivity.clickLogout();
                }
                break;
            }
            case 7: {
                // activity.clickGoToAmazonAlexaApp()
                com.quavorio.va.VAAlexaActivity activityClickGoToAmazonAlexaAppVaAlexaActivity = null;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activityClickGoToAmazonAlexaAppVaAlexaActivity = activity;

                    activityClickGoToAmazonAlexaAppVaAlexaActivity.clickGoToAmazonAlexaApp();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): activity.endToneConfig
        flag 1 (0x2L): activity.viewStyleLoading
        flag 2 (0x4L): activity.startToneConfig
        flag 3 (0x8L): activity.voiceLanguage
        flag 4 (0x10L): activity.viewStyleDetail
        flag 5 (0x20L): activity
        flag 6 (0x40L): null
    flag mapping end*/
}
