/*
 * Binds the views of a layout to a RoonReadyActivity. The public constructor collects the view
 * tree into an array, hands the named views to the superclass, keeps three containers for itself
 * and creates six click callbacks. setActivity, invalidateAll and the two LiveData change hooks
 * each raise bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those
 * bits, re-reads only the LiveData those bits cover, and pushes the values into the views. Every
 * click goes through _internalCallbackOnClick, which forwards it to the current activity only when
 * one is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import com.quavorio.bar.app.R;

public class ActivityStreamingRoonReadyBindingImpl extends ActivityStreamingRoonReadyBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included-layout bindings are declared. sViewsWithIds maps view ids to slots 7 to 17
        // of the array built by mapBindings; those views are only exposed as fields. Slots 0 to 6
        // hold the views this class writes to or attaches clicks to.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.layout_items, 10);
        sViewsWithIds.put(R.id.tv_a_platform_for_all_your_music_title, 11);
        sViewsWithIds.put(R.id.ic_a_platform_for_all_your_music_forward, 12);
        sViewsWithIds.put(R.id.tv_a_platform_for_all_your_music_content, 13);
        sViewsWithIds.put(R.id.tv_redeem_title, 14);
        sViewsWithIds.put(R.id.ic_redeem_forward, 15);
        sViewsWithIds.put(R.id.tv_redeem_content, 16);
        sViewsWithIds.put(R.id.tv_redeem_sub_content, 17);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 and mboundView3 come from slots 2 and 3 and are kept here because the superclass
     * has no field for them. Both receive click callbacks, and mboundView3's visibility also
     * follows redeemVisible.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback55;
    /**
     * Each listener carries a source id from 1 to 6 that _internalCallbackOnClick switches on; the
     * last digit of the field name is that id, so mCallback51 carries id 1 and mCallback56 id 6.
     */
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback51;

    public ActivityStreamingRoonReadyBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root and fills an 18-slot array, indices 0 to 17, using sViewsWithIds
        // for the upper slots; the private constructor then casts the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityStreamingRoonReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is redeemCode and slot 1 is
        // redeemVisible, the same indices used with updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // The tags on these views were only needed for mapBindings to find them, so they are
        // cleared. setRootTag stores this binding on root so it can later be looked up from the
        // view.
        this.icBack.setTag(null);
        this.icDuplicate.setTag(null);
        this.layoutGoToRoonApp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvRedeemCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback52 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback56 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback54 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback53 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Until the scheduled executeBindings runs, no listener is attached and no text or
        // visibility is set.
        invalidateAll();
    }

    /**
     * Sets only flag 0x8, and replaces any pending bits rather than adding to them. That is enough
     * because every mask tested in executeBindings (0xf, 0xd, 0xe and 0x8) includes 0x8, so this
     * one bit re-reads both LiveData values and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true from the moment a change is recorded until executeBindings clears the flags.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Variable id 1 is the only id accepted and is routed to setActivity with a cast; any
        // other id returns false so the caller knows nothing was set.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.quavorio.streaming.roon.RoonReadyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable com.quavorio.streaming.roon.RoonReadyActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x4 lies inside both 0xd and 0xe, so a new activity re-reads redeemCode and
            // redeemVisible. It lies outside 0x8, so the listeners are not reattached; they read
            // mActivity at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the same id setVariable accepts, so observers of this binding hear that
        // the activity changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the redeemCode
        // LiveData and 1 is redeemVisible. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityRedeemCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityRedeemVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityRedeemCode(androidx.lifecycle.LiveData<java.lang.String> ActivityRedeemCode, int fieldId) {
        // A LiveData observer reports its changes with fieldId 0. Returning true makes the base
        // class schedule a rebind, which then sees flag 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityRedeemVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityRedeemVisible, int fieldId) {
        // Same pattern for redeemVisible, raising flag 0x2. Because 0x2 lies outside mask 0xd, a
        // visibility change neither re-reads nor resets the redeem code text.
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityRedeemCodeGetValue = null;
        // mActivity is read once into a local, so both LiveData reads in this pass use the same
        // activity.
        com.quavorio.streaming.roon.RoonReadyActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.String> activityRedeemCode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityRedeemVisible = null;
        java.lang.Boolean activityRedeemVisibleGetValue = null;

        // 0xf covers every input flag. Inside it, 0xd (0x1|0x4|0x8) guards the redeem code and 0xe
        // (0x2|0x4|0x8) guards visibility. For example, if only redeemVisible changed, the flags
        // are 0x2; 0x2 & 0xd is 0, so the code text is skipped.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (activity != null) {
                        // read activity.redeemCode
                        activityRedeemCode = activity.getRedeemCode();
                    }
                    // Registration runs even when activityRedeemCode is null. In that case slot 0
                    // observes nothing, so the previous activity's LiveData stops driving
                    // onFieldChange.
                    updateLiveDataRegistration(0, activityRedeemCode);


                    // With no activity, or a null LiveData, the value stays null and null is what
                    // reaches the text view below.
                    if (activityRedeemCode != null) {
                        // read activity.redeemCode.getValue()
                        activityRedeemCodeGetValue = activityRedeemCode.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (activity != null) {
                        // read activity.redeemVisible
                        activityRedeemVisible = activity.getRedeemVisible();
                    }
                    // Slot 1 tracks redeemVisible the same way; a null activity leaves
                    // activityRedeemVisibleGetValue null for the isVisible call below.
                    updateLiveDataRegistration(1, activityRedeemVisible);


                    if (activityRedeemVisible != null) {
                        // read activity.redeemVisible.getValue()
                        activityRedeemVisibleGetValue = activityRedeemVisible.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the 0x8 pass. icDuplicate (id 5) and tvRedeemCode (id 4) both end in
            // onRedeemCodeClick.
            this.icBack.setOnClickListener(mCallback51);
            this.icDuplicate.setOnClickListener(mCallback55);
            this.layoutGoToRoonApp.setOnClickListener(mCallback56);
            this.mboundView2.setOnClickListener(mCallback52);
            this.mboundView3.setOnClickListener(mCallback53);
            this.tvRedeemCode.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Guarded by the same mask 0xe as the read above, so the value passed here is the one
            // just read, which may be null.
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView3, activityRedeemVisibleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This step and the redeemCode read share mask 0xd, so setText never receives the
            // initial null left over from a skipped read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedeemCode, activityRedeemCodeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 icBack, 2
        // mboundView2, 3 mboundView3, 4 tvRedeemCode, 5 icDuplicate, 6 layoutGoToRoonApp. Each
        // case reads mActivity once and does nothing when no activity is set, so a click before
        // setActivity is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.roon.RoonReadyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBackBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.roon.RoonReadyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onAPlatformForAllYourMusicClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.roon.RoonReadyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onRedeemLinkClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.roon.RoonReadyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onRedeemCodeClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.roon.RoonReadyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Same handler as case 4, so the duplicate icon and the code text react alike.
                    activity.onRedeemCodeClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.roon.RoonReadyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onGoToRoonAppClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.redeemCode
        flag 1 (0x2L): activity.redeemVisible
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
