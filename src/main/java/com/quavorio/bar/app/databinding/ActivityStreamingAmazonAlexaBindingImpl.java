/*
 * Implements the streaming screen's binding. It maps the inflated views into a 25-slot array,
 * wires six click listeners to the activity's handlers, and keeps views in step with two LiveData
 * values read from the activity. A long bit set records what changed: detail visibility, view
 * style, the activity itself, or a full refresh. Setters and LiveData observers set these bits and
 * request a rebind. executeBindings then takes and clears the bits under the object lock, rereads
 * only the affected values, and pushes them through BindingAdapterKt adapters.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements Listener so that each numbered OnClickListener can call back into
 * _internalCallbackOnClick with its source ID.
 */
public class ActivityStreamingAmazonAlexaBindingImpl extends ActivityStreamingAmazonAlexaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource IDs of views without binding expressions to slots 10 to 24 of the
        // bindings array. Slots below 10 are located by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_title_music_streaming_with_alexa_cast, 12);
        sViewsWithIds.put(R.id.ic_music_streaming_with_alexa_cast, 13);
        sViewsWithIds.put(R.id.tv_content_music_streaming_with_alexa_cast, 14);
        sViewsWithIds.put(R.id.tv_title_multi_room_music, 15);
        sViewsWithIds.put(R.id.ic_multi_room_music_forward, 16);
        sViewsWithIds.put(R.id.tv_content_multi_room_music, 17);
        sViewsWithIds.put(R.id.tv_title_setup_a_preferred_speaker, 18);
        sViewsWithIds.put(R.id.ic_setup_a_preferred_speaker_forward, 19);
        sViewsWithIds.put(R.id.tv_content_setup_a_preferred_speaker, 20);
        sViewsWithIds.put(R.id.tv_title_alexa_build_in, 21);
        sViewsWithIds.put(R.id.tv_works_with_google_content, 22);
        sViewsWithIds.put(R.id.tv_go_to_google_app_desc, 23);
        sViewsWithIds.put(R.id.webview_container, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These ConstraintLayout rows sit at slots 5 to 7 and have no public field; they are kept to
     * attach click listeners.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback106;
    /**
     * Each listener wraps a source ID from 1 to 6 that _internalCallbackOnClick switches on. The
     * number in the field name differs from that ID; for example, mCallback102 carries 1.
     */
    private final android.view.View.OnClickListener mCallback104;
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback103;

    public ActivityStreamingAmazonAlexaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 25 views, one per slot from 0 to 24. The
        // private constructor then casts each slot to its expected type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityStreamingAmazonAlexaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields: slot 0 holds activity.detailVisible and slot
        // 1 holds activity.viewStyle, matching the cases in onFieldChange. Arguments follow the
        // parent constructor's order, so slot 8 becomes btnLogout and slot 1 becomes icBack.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[24]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnLogout.setTag(null);
        this.icBack.setTag(null);
        this.icLoading.setTag(null);
        this.layoutGoToGoogleApp.setTag(null);
        this.layoutItems.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback106 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback104 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback102 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback107 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback105 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback103 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first executeBindings pass, which installs the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in. That single bit passes every mask in
                // executeBindings (0xd, 0xe and 0x8), so it forces a full refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any recorded change has not yet been applied. There are no child bindings to
     * check as well.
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
     * Generic setter keyed by variable ID. Only ID 1 is handled, and a value of the wrong type
     * throws ClassCastException at the cast. Unknown IDs return false, so the caller can tell
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.quavorio.streaming.amazon.AmazonAlexaActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.streaming.amazon.AmazonAlexaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 falls in both the 0xd and 0xe masks, so both LiveData values are fetched
            // again from the new activity. 0x8 is not set, so listeners are not reinstalled; they
            // read mActivity at click time instead.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers of variable 1 before scheduling the rebind. The views
        // themselves change only when executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits; localFieldId is the slot passed to
     * updateLiveDataRegistration. Returning true signals that a rebind is needed, and unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDetailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityViewStyle((androidx.lifecycle.LiveData<com.quavorio.streaming.EnumViewStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDetailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityDetailVisible, int fieldId) {
        // Only fieldId 0, a change of the whole value, is handled. Any other ID leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewStyle(androidx.lifecycle.LiveData<com.quavorio.streaming.EnumViewStyle> ActivityViewStyle, int fieldId) {
        // Same rule as for detailVisible, but it sets the view-style bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. A change that arrives while views are being updated
        // sets a fresh bit and is applied on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean activityDetailVisibleGetValue = null;
        com.quavorio.streaming.amazon.AmazonAlexaActivity activity = mActivity;
        boolean activityViewStyleShowViewLoading2Int = false;
        boolean activityViewStyleShowViewNormalInt = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityDetailVisible = null;
        androidx.lifecycle.LiveData<com.quavorio.streaming.EnumViewStyle> activityViewStyle = null;
        com.quavorio.streaming.EnumViewStyle activityViewStyleGetValue = null;

        // 0xf is the union of all four bits. The value reads below run only if at least one of
        // them is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0x1, 0x4 and 0x8. detailVisible is reread when it emitted, when the
            // activity changed, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (activity != null) {
                        // read activity.detailVisible
                        activityDetailVisible = activity.getDetailVisible();
                    }
                    // Re-registers slot 0 against the current LiveData, passing null when there is
                    // no activity, so a previous activity's LiveData no longer drives this
                    // binding.
                    updateLiveDataRegistration(0, activityDetailVisible);


                if (activityDetailVisible != null) {
                    // read activity.detailVisible.getValue()
                    activityDetailVisibleGetValue = activityDetailVisible.getValue();
                }
            }
            // 0xe covers bits 0x2, 0x4 and 0x8 for the view-style value.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (activity != null) {
                        // read activity.viewStyle
                        activityViewStyle = activity.getViewStyle();
                    }
                    updateLiveDataRegistration(1, activityViewStyle);


                // A null activity or a null value leaves both comparisons false. For example,
                // LOADING yields loading true and normal false, and any other style besides NORMAL
                // yields false for both.
                if (activityViewStyle != null) {
                    // read activity.viewStyle.getValue()
                    activityViewStyleGetValue = activityViewStyle.getValue();
                }


                // read EnumViewStyle.NORMAL == activity.viewStyle.getValue()
                activityViewStyleShowViewNormalInt = (com.quavorio.streaming.EnumViewStyle.NORMAL == activityViewStyleGetValue);


                // read EnumViewStyle.LOADING == activity.viewStyle.getValue()
                activityViewStyleShowViewLoading2Int = (com.quavorio.streaming.EnumViewStyle.LOADING == activityViewStyleGetValue);
            }
        }
        // Listeners are set only on a full refresh (bit 0x8): the first pass after construction or
        // after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnLogout.setOnClickListener(mCallback106);
            this.icBack.setOnClickListener(mCallback102);
            this.layoutGoToGoogleApp.setOnClickListener(mCallback107);
            this.mboundView5.setOnClickListener(mCallback103);
            this.mboundView6.setOnClickListener(mCallback104);
            this.mboundView7.setOnClickListener(mCallback105);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With style LOADING, icLoading gets true for both adapters and layoutItems gets
            // false. With NORMAL, icLoading gets false and layoutItems gets true.
            com.quavorio.BindingAdapterKt.isVisible(this.icLoading, activityViewStyleShowViewLoading2Int);
            com.quavorio.BindingAdapterKt.loadingStyle1(this.icLoading, activityViewStyleShowViewLoading2Int);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutItems, activityViewStyleShowViewNormalInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The raw Boolean is passed through, so a missing activity or an unset LiveData value
            // reaches the adapter as null.
            com.quavorio.BindingAdapterKt.isVisibleInVisible(this.scrollView, activityDetailVisibleGetValue);
        }
    }
    /**
     * Runs on click and reads mActivity at that moment, and each case does nothing while the
     * activity is null. Source IDs follow the wiring in executeBindings: 1 is icBack, 2 to 4 are
     * the rows at slots 5 to 7, 5 is btnLogout, and 6 is the container at slot 9.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 5 comes from the listener on btnLogout.
            case 5: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.amazon.AmazonAlexaActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onLogoutClick();
                }
                break;
            }
            // Source 2 comes from the row container at slot 5.
            case 2: {
                // activity
                com.quavorio.streaming.amazon.AmazonAlexaActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onMusicStreamingWithAlexaCastClick();
                }
                break;
            }
            // Source 6 comes from the container at slot 9.
            case 6: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.amazon.AmazonAlexaActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onGoToAmazonAlexaAppClick();
                }
                break;
            }
            // Source 3 comes from the row container at slot 6.
            case 3: {
                // activity
                com.quavorio.streaming.amazon.AmazonAlexaActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onMultiRoomMusicClick();
                }
                break;
            }
            // Source 1 comes from icBack.
            case 1: {
                // activity
                com.quavorio.streaming.amazon.AmazonAlexaActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBackBtnClick();
                }
                break;
            }
            // Source 4 comes from the row container at slot 7.
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.amazon.AmazonAlexaActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onSetupAPreferredSpeakerClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.detailVisible
        flag 1 (0x2L): activity.viewStyle
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
