/*
 * Binds the moment screen's layout to a MomentActivity and a MomentViewModel: it maps fourteen
 * views once, keeps them in step with eight LiveData sources, and sends five click sources back to
 * the activity. Setters and LiveData change hooks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and re-reads only the sources whose
 * own bit, or whose owner's bit, is set. Each LiveData read is registered under a fixed local id
 * from 0 to 7, and onFieldChange maps that id back to the same bit. The constructor must create
 * the click callbacks before invalidateAll, because the first pass attaches them.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Also acts as the OnClickListener.Listener for every click callback it creates, so each click
 * comes back through _internalCallbackOnClick with the source id the callback was built with.
 */
public class ActivityMomentBindingImpl extends ActivityMomentBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 13 of the bindings array. These views carry ids but no
     * expressions, so no later pass ever updates them; slots 0 to 8 are the views that expressions
     * drive.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.layout_controller, 11);
        sViewsWithIds.put(R.id.tv_moment_des, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
    }
    /**
     * Root ConstraintLayout of the inflated layout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Field names do not follow source ids; the constructor pairs them: 269 is id 1, 270 is 2, 271
     * is 3, 272 is 4 and 273 is 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback269;
    @Nullable
    private final android.view.View.OnClickListener mCallback273;
    @Nullable
    private final android.view.View.OnClickListener mCallback270;
    @Nullable
    private final android.view.View.OnClickListener mCallback271;
    @Nullable
    private final android.view.View.OnClickListener mCallback272;

    /**
     * One bit per input: 0x1 to 0x80 are the eight LiveData values, in the same order as the local
     * ids 0 to 7; 0x100 is the activity, 0x200 the view model, and 0x400 means rebind everything.
     * It starts at -1, with every bit set, until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root once and fills a 14-slot array, which the
     * private constructor then unpacks.
     */
    public ActivityMomentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to super is the number of local LiveData ids, 0 to 7, that
     * updateLiveDataRegistration and onFieldChange use.
     */
    private ActivityMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.quavorio.hkone.HMPagerIndicator) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Tag clearing runs only for the views that expressions drive; the id-only views in slots
        // 9 to 13 keep their tags.
        this.icMomentPlayerV2.setTag(null);
        this.icMomentTimerV2.setTag(null);
        this.indicator.setTag(null);
        this.ivBack.setTag(null);
        this.ivMomentDemo.setTag(null);
        this.ivTimer.setTag(null);
        this.layoutCustomizeMoment.setTag(null);
        this.layoutMomentV2Control.setTag(null);
        // The root has no typed field in the superclass, so it is kept here for its tag to be
        // cleared as well.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view so the binding can be found again from it.
        setRootTag(root);
        // listeners
        mCallback269 = new OnClickListener(this, 1);
        mCallback273 = new OnClickListener(this, 5);
        mCallback270 = new OnClickListener(this, 2);
        mCallback271 = new OnClickListener(this, 3);
        mCallback272 = new OnClickListener(this, 4);
        // Runs last so the first executeBindings pass sees the 0x400 bit and attaches the five
        // callbacks created above.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing them. That is enough because every mask tested in
     * executeBindings includes 0x400, so all views are refreshed and all listeners attached on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for an executeBindings pass.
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
     * Returns false for any other id, so callers can tell that this layout has no such variable.
     * The ids 1 and 41 are the same ones that setActivity and setViewModel pass to
     * notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.quavorio.moment.MomentActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.moment.MomentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null activity is allowed: executeBindings then treats every activity-owned LiveData as
     * absent and unregisters it under its local id.
     */
    @Override
    public void setActivity(@Nullable com.quavorio.moment.MomentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x100 is part of every activity mask, for example 0x501 and 0x540, so a new
            // activity makes all six activity-owned values be read again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Like setActivity, but bit 0x200 covers only the two view-model values, through masks 0x602
     * and 0x610.
     */
    @Override
    public void setViewModel(@Nullable com.quavorio.moment.MomentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits. The local id chosen in executeBindings picks the
     * handler, and an unknown id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityEnableSetTimer((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelActiveSoundscapeIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeActivitySoundScapeV2Playing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityDeviceMomentGuideImgUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSupportSoundscapeIdList((androidx.lifecycle.LiveData<java.util.List<com.quavorio.moment.EnumMoment>>) object, fieldId);
            case 5 :
                return onChangeActivityEnablePlayAndMix((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeActivityPageStyle((androidx.lifecycle.LiveData<com.quavorio.moment.EnumMomentVersion>) object, fieldId);
            case 7 :
                return onChangeActivityEnablePreviewSoundscape((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, the whole LiveData value changing. For local id
     * 0 it sets bit 0x1, and the others follow the same pattern up to 0x80 for id 7. Returning
     * true asks the superclass to schedule a rebind.
     */
    private boolean onChangeActivityEnableSetTimer(androidx.lifecycle.LiveData<java.lang.Boolean> Activity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveSoundscapeIndex(androidx.lifecycle.LiveData<java.lang.Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivitySoundScapeV2Playing(androidx.lifecycle.LiveData<java.lang.Boolean> Activity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityDeviceMomentGuideImgUrl(androidx.lifecycle.LiveData<java.lang.String> Activity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportSoundscapeIdList(androidx.lifecycle.LiveData<java.util.List<com.quavorio.moment.EnumMoment>> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityEnablePlayAndMix(androidx.lifecycle.LiveData<java.lang.Boolean> Activity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityPageStyle(androidx.lifecycle.LiveData<com.quavorio.moment.EnumMomentVersion> Activity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityEnablePreviewSoundscape(androidx.lifecycle.LiveData<java.lang.Boolean> Activity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending updates in two phases: first it reads the values whose bits are dirty, then
     * it pushes only those values into their views.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> activityEnableSetTimer = null;
        java.lang.Boolean activityEnableSetTimerGetValue = null;
        boolean activityEnableSetTimerGetValueNot = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelActiveSoundscapeIndex = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activitySoundScapeV2Playing = null;
        java.lang.Boolean activitySoundScapeV2PlayingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> activityDeviceMomentGuideImgUrl = null;
        java.lang.Integer viewModelActiveSoundscapeIndexGetValue = null;
        java.lang.String activityDeviceMomentGuideImgUrlGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.moment.EnumMoment>> viewModelSupportSoundscapeIdList = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityEnablePlayAndMix = null;
        java.lang.Boolean activityEnablePlayAndMixGetValue = null;
        boolean activityEnablePlayAndMixGetValueNot = false;
        androidx.lifecycle.LiveData<com.quavorio.moment.EnumMomentVersion> activityPageStyle = null;
        com.quavorio.moment.MomentViewModel viewModel = mViewModel;
        java.util.List<com.quavorio.moment.EnumMoment> viewModelSupportSoundscapeIdListGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityEnablePreviewSoundscape = null;
        boolean activityEnablePreviewSoundscapeGetValueNot = false;
        com.quavorio.moment.EnumMomentVersion activityPageStyleGetValue = null;
        com.quavorio.moment.MomentActivity activity = mActivity;
        java.lang.Boolean activityEnablePreviewSoundscapeGetValue = null;
        boolean activityPageStyleInt = false;
        boolean activityPageStyleInt2 = false;

        // 0x5ed is 0x400, 0x100 and the six activity-owned bits 0x80, 0x40, 0x20, 0x8, 0x4 and
        // 0x1, so this block is skipped when only view-model data changed.
        if ((dirtyFlags & 0x5edL) != 0) {


            // 0x501 means a full rebind, a new activity, or an enableSetTimer change.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (activity != null) {
                        // read activity.enableSetTimer
                        activityEnableSetTimer = activity.getEnableSetTimer();
                    }
                    // Registration runs even when the LiveData is null, so that observation moves
                    // from an old activity's LiveData to the new one, or stops.
                    updateLiveDataRegistration(0, activityEnableSetTimer);


                    // A null LiveData or a null value leaves the Boolean null. safeUnbox reads
                    // that as false, and the negation makes the mask flag true. For example, no
                    // activity means the timer control gets mask(true).
                    if (activityEnableSetTimer != null) {
                        // read activity.enableSetTimer.getValue()
                        activityEnableSetTimerGetValue = activityEnableSetTimer.getValue();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(activity.enableSetTimer.getValue())
                    activityEnableSetTimerGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(activityEnableSetTimerGetValue));
            }
            // Same pattern for soundScapeV2Playing under bit 0x4, but the raw Boolean, possibly
            // null, goes to animPreviewMoment without unboxing.
            if ((dirtyFlags & 0x504L) != 0) {

                    if (activity != null) {
                        // read activity.soundScapeV2Playing
                        activitySoundScapeV2Playing = activity.getSoundScapeV2Playing();
                    }
                    updateLiveDataRegistration(2, activitySoundScapeV2Playing);


                    if (activitySoundScapeV2Playing != null) {
                        // read activity.soundScapeV2Playing.getValue()
                        activitySoundScapeV2PlayingGetValue = activitySoundScapeV2Playing.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (activity != null) {
                        // read activity.deviceMomentGuideImgUrl
                        activityDeviceMomentGuideImgUrl = activity.getDeviceMomentGuideImgUrl();
                    }
                    updateLiveDataRegistration(3, activityDeviceMomentGuideImgUrl);


                    if (activityDeviceMomentGuideImgUrl != null) {
                        // read activity.deviceMomentGuideImgUrl.getValue()
                        activityDeviceMomentGuideImgUrlGetValue = activityDeviceMomentGuideImgUrl.getValue();
                    }
            }
            // For enablePlayAndMix under 0x20, as with the timer, the negated value feeds mask, so
            // a true LiveData value yields mask(false).
            if ((dirtyFlags & 0x520L) != 0) {

                    if (activity != null) {
                        // read activity.enablePlayAndMix
                        activityEnablePlayAndMix = activity.getEnablePlayAndMix();
                    }
                    updateLiveDataRegistration(5, activityEnablePlayAndMix);


                    if (activityEnablePlayAndMix != null) {
                        // read activity.enablePlayAndMix.getValue()
                        activityEnablePlayAndMixGetValue = activityEnablePlayAndMix.getValue();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(activity.enablePlayAndMix.getValue())
                    activityEnablePlayAndMixGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(activityEnablePlayAndMixGetValue));
            }
            // pageStyle under 0x40 decides which control set is shown.
            if ((dirtyFlags & 0x540L) != 0) {

                    if (activity != null) {
                        // read activity.pageStyle
                        activityPageStyle = activity.getPageStyle();
                    }
                    updateLiveDataRegistration(6, activityPageStyle);


                    if (activityPageStyle != null) {
                        // read activity.pageStyle.getValue()
                        activityPageStyleGetValue = activityPageStyle.getValue();
                    }


                    // A null page style leaves both flags false, so isVisible gets false for both
                    // ivTimer and the V2 control layout. V1 sets only activityPageStyleInt2 and V2
                    // sets only activityPageStyleInt.
                    if (activityPageStyleGetValue != null) {
                        // read activity.pageStyle.getValue() == com.quavorio.moment.EnumMomentVersion.V2
                        activityPageStyleInt = (activityPageStyleGetValue) == (com.quavorio.moment.EnumMomentVersion.V2);
                        // read activity.pageStyle.getValue() == com.quavorio.moment.EnumMomentVersion.V1
                        activityPageStyleInt2 = (activityPageStyleGetValue) == (com.quavorio.moment.EnumMomentVersion.V1);
                    }
            }
            // enablePreviewSoundscape under 0x80 drives the mask on the player button,
            // icMomentPlayerV2.
            if ((dirtyFlags & 0x580L) != 0) {

                    if (activity != null) {
                        // read activity.enablePreviewSoundscape
                        activityEnablePreviewSoundscape = activity.getEnablePreviewSoundscape();
                    }
                    updateLiveDataRegistration(7, activityEnablePreviewSoundscape);


                    if (activityEnablePreviewSoundscape != null) {
                        // read activity.enablePreviewSoundscape.getValue()
                        activityEnablePreviewSoundscapeGetValue = activityEnablePreviewSoundscape.getValue();
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(activity.enablePreviewSoundscape.getValue())
                    activityEnablePreviewSoundscapeGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(activityEnablePreviewSoundscapeGetValue));
            }
        }
        // 0x612 is 0x400, 0x200 and the two view-model bits, 0x10 and 0x2.
        if ((dirtyFlags & 0x612L) != 0) {


            // activeSoundscapeIndex stays a boxed Integer, so a null value reaches
            // bindSelectedMomentIndex as null.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.activeSoundscapeIndex
                        viewModelActiveSoundscapeIndex = viewModel.getActiveSoundscapeIndex();
                    }
                    updateLiveDataRegistration(1, viewModelActiveSoundscapeIndex);


                    if (viewModelActiveSoundscapeIndex != null) {
                        // read viewModel.activeSoundscapeIndex.getValue()
                        viewModelActiveSoundscapeIndexGetValue = viewModelActiveSoundscapeIndex.getValue();
                    }
            }
            // supportSoundscapeIdList may also reach bindSoundscapes as null when the view model
            // or its value is missing.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.supportSoundscapeIdList
                        viewModelSupportSoundscapeIdList = viewModel.getSupportSoundscapeIdList();
                    }
                    updateLiveDataRegistration(4, viewModelSupportSoundscapeIdList);


                    if (viewModelSupportSoundscapeIdList != null) {
                        // read viewModel.supportSoundscapeIdList.getValue()
                        viewModelSupportSoundscapeIdListGetValue = viewModelSupportSoundscapeIdList.getValue();
                    }
            }
        }
        // Listeners change only on a full rebind. The callbacks are final, so setting them again
        // on later passes would do nothing new.
        if ((dirtyFlags & 0x400L) != 0) {

            this.icMomentPlayerV2.setOnClickListener(mCallback273);
            this.icMomentTimerV2.setOnClickListener(mCallback271);
            this.ivBack.setOnClickListener(mCallback269);
            this.ivTimer.setOnClickListener(mCallback270);
            this.layoutCustomizeMoment.setOnClickListener(mCallback272);
        }
        // Each write below is guarded by the same mask that guarded its read above, so a view is
        // touched only when its own input changed.
        if ((dirtyFlags & 0x504L) != 0) {

            com.quavorio.BindingAdapterKt.animPreviewMoment(this.icMomentPlayerV2, activitySoundScapeV2PlayingGetValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // Both icMomentPlayerV2 and icMomentTimerV2 get a mask, driven by different flags,
            // 0x80 and 0x1.
            com.quavorio.BindingAdapterKt.mask(this.icMomentPlayerV2, activityEnablePreviewSoundscapeGetValueNot);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            com.quavorio.BindingAdapterKt.mask(this.icMomentTimerV2, activityEnableSetTimerGetValueNot);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The same indicator is driven by two separate adapters, so changing the index leaves
            // the soundscape list alone, and the reverse.
            com.quavorio.BindingAdapterKt.bindSelectedMomentIndex(this.indicator, viewModelActiveSoundscapeIndexGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.quavorio.BindingAdapterKt.bindSoundscapes(this.indicator, viewModelSupportSoundscapeIdListGetValue);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            // The placeholder drawable is looked up again from the view's context each time the
            // guide image URL changes. The third argument is passed as null.
            com.quavorio.BindingAdapterKt.loadRemoteImgWithException(this.ivMomentDemo, activityDeviceMomentGuideImgUrlGetValue, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivMomentDemo.getContext(), R.drawable.moment_guide_placeholder));
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // Timer icon for V1 pages, V2 control row for V2 pages. At most one of the two flags
            // is true.
            com.quavorio.BindingAdapterKt.isVisible(this.ivTimer, activityPageStyleInt2);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutMomentV2Control, activityPageStyleInt);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // The customise control's mask uses the inverted enablePlayAndMix value.
            com.quavorio.BindingAdapterKt.mask(this.layoutCustomizeMoment, activityEnablePlayAndMixGetValueNot);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mActivity at click time and does nothing when it is null, so a click
        // that comes before setActivity, or after it is cleared, is dropped.
        switch(sourceId) {
            // Source 1 comes from ivBack.
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.moment.MomentActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBackBtnClick();
                }
                break;
            }
            // Source 2 comes from ivTimer and calls onTimerBtnClick.
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity != null
                boolean activityJavaLangObjectNull1 = false;
                // activity
                com.quavorio.moment.MomentActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activityJavaLangObjectNull1 = (activity) != (null);
                    if (activityJavaLangObjectNull1) {




                        activity.onTimerBtnClick();
                    }
                }
                break;
            }
            // Source 3 comes from the V2 timer control and calls the same onTimerBtnClick as
            // source 2, so the V1 and V2 timer controls act alike.
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.moment.MomentActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onTimerBtnClick();
                }
                break;
            }
            // Source 4 comes from layoutCustomizeMoment.
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.moment.MomentActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onCustomizeMomentBtnClick();
                }
                break;
            }
            // Source 5 comes from the V2 player control, icMomentPlayerV2, whose playing animation
            // and mask are bound in executeBindings.
            case 5: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.moment.MomentActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onPlayDemoTrackBtnClick();
                }
                break;
            }
        }
    }
}
