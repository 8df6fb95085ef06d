/*
 * Implements the activity_va_google binding by tracking dirty bits: 0x1 for a viewStyleLoading
 * change, 0x2 for a viewStyleDetail change, 0x4 for a new activity and 0x8 for the one-time setup.
 * executeBindings uses the masks 0xd and 0xe to recompute only the visibility that a change
 * affects. Each visibility is true exactly when the LiveData value equals EnumViewStyle.SHOW. The
 * LiveData objects are observed in slots 0 and 1 so their updates come back through onFieldChange.
 * Six click listeners share one callback class and differ only by source id, which
 * _internalCallbackOnClick turns into the matching activity method.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ActivityVaGoogleBindingImpl extends ActivityVaGoogleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 9 to 16 of the bindings array are found by view id. Indices 0 to 8 come from the
        // layout's binding markers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 9);
        sViewsWithIds.put(R.id.tv_title_label, 10);
        sViewsWithIds.put(R.id.sv_scrollbox, 11);
        sViewsWithIds.put(R.id.ic_more, 12);
        sViewsWithIds.put(R.id.iv_multi_room_more, 13);
        sViewsWithIds.put(R.id.tv_more_features, 14);
        sViewsWithIds.put(R.id.iv_assistant_more, 15);
        sViewsWithIds.put(R.id.tv_go_to_google_app_desc, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback188;
    @Nullable
    private final android.view.View.OnClickListener mCallback186;
    @Nullable
    private final android.view.View.OnClickListener mCallback189;
    @Nullable
    private final android.view.View.OnClickListener mCallback187;
    @Nullable
    private final android.view.View.OnClickListener mCallback185;
    @Nullable
    private final android.view.View.OnClickListener mCallback190;

    public ActivityVaGoogleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 sizes the bindings array to hold every index from 0 to 16 that the next
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityVaGoogleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves slot 0 for viewStyleLoading and slot 1 for
        // viewStyleDetail. Array positions map to fields in argument order, for example
        // bindings[2] becomes progressbar and bindings[3] becomes layoutContent.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        this.layoutChromecastBuiltIn.setTag(null);
        this.layoutContent.setTag(null);
        this.layoutGoToGoogleApp.setTag(null);
        this.layoutMultiRoomMusic.setTag(null);
        this.layoutMyAssistantActivity.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This image has no public field. It is reached only here, where it receives the source-1
        // click listener.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressbar.setTag(null);
        this.tvLogout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback188 = new OnClickListener(this, 4);
        mCallback186 = new OnClickListener(this, 2);
        mCallback189 = new OnClickListener(this, 5);
        mCallback187 = new OnClickListener(this, 3);
        mCallback185 = new OnClickListener(this, 1);
        mCallback190 = new OnClickListener(this, 6);
        // Starts with the setup bit so that the first executeBindings attaches all six listeners
        // and computes both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xd and 0xe, so this single bit refreshes every binding.
                mDirtyFlags = 0x8L;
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
        // Only variable id 1 is accepted. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setActivity((com.quavorio.va.VAGoogleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.va.VAGoogleActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so a new activity recomputes both visibilities but
            // leaves the listeners untouched.
            mDirtyFlags |= 0x4L;
        }
        // Id 1 is the same id setVariable handles, so property observers are told about the change
        // before the rebind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the ones passed to updateLiveDataRegistration in executeBindings: 0
        // for loading and 1 for detail.
        switch (localFieldId) {
        case 0 :
            return onChangeActivityViewStyleLoading((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
        case 1 :
            return onChangeActivityViewStyleDetail((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1. That bit is contained in 0xd but not in 0xe, so a loading change
     * leaves layoutContent alone.
     */
    private boolean onChangeActivityViewStyleLoading(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> ActivityViewStyleLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 is contained only in 0xe, so a change in detail style refreshes layoutContent but
     * not the progress animation.
     */
    private boolean onChangeActivityViewStyleDetail(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> ActivityViewStyleDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock lets changes that arrive during
            // this pass queue bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> activityViewStyleLoading = null;
        com.quavorio.va.VAGoogleActivity activity = mActivity;

        // Both visibility flags start as false, so a missing activity or LiveData ends in the
        // hidden state.
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityViewStyleLoadingGetValueProgressbarAndroidVisible = false;
        com.quavorio.va.EnumViewStyle activityViewStyleDetailGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> activityViewStyleDetail = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityViewStyleDetailGetValueLayoutContentAndroidVisible = false;
        com.quavorio.va.EnumViewStyle activityViewStyleLoadingGetValue = null;

        // 0xd is 0x8 | 0x4 | 0x1. For example, flags of 0x1 from a loading update pass this test,
        // while 0x1 & 0xe is zero, so the detail branch is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (activity != null) {
                    // read activity.viewStyleLoading
                    activityViewStyleLoading = activity.getViewStyleLoading();
                }
                // Registering null when there is no activity removes any observer left on the
                // previous activity's LiveData.
                updateLiveDataRegistration(0, activityViewStyleLoading);


                // A null or unset value compares unequal to SHOW, which leaves the flag false.
                if (activityViewStyleLoading != null) {
                    // read activity.viewStyleLoading.getValue()
                    activityViewStyleLoadingGetValue = activityViewStyleLoading.getValue();
                }


                // read (activity.viewStyleLoading.getValue()) == (com.quavorio.va.EnumViewStyle.SHOW)
                androidxDatabindingViewDataBindingSafeUnboxActivityViewStyleLoadingGetValueProgressbarAndroidVisible = (activityViewStyleLoadingGetValue) == (com.quavorio.va.EnumViewStyle.SHOW);
        }
        // 0xe is 0x8 | 0x4 | 0x2. A flag value of 0x2 from a detail update enters here only.
        if ((dirtyFlags & 0xeL) != 0) {


                if (activity != null) {
                    // read activity.viewStyleDetail
                    activityViewStyleDetail = activity.getViewStyleDetail();
                }
                // Slot 1 keeps viewStyleDetail observed, so its later changes reach
                // onChangeActivityViewStyleDetail.
                updateLiveDataRegistration(1, activityViewStyleDetail);


                if (activityViewStyleDetail != null) {
                    // read activity.viewStyleDetail.getValue()
                    activityViewStyleDetailGetValue = activityViewStyleDetail.getValue();
                }


                // read (activity.viewStyleDetail.getValue()) == (com.quavorio.va.EnumViewStyle.SHOW)
                androidxDatabindingViewDataBindingSafeUnboxActivityViewStyleDetailGetValueLayoutContentAndroidVisible = (activityViewStyleDetailGetValue) == (com.quavorio.va.EnumViewStyle.SHOW);
        }
        // Listeners are attached only when the setup bit is set, which happens at construction and
        // on invalidateAll. After that they stay attached and read mActivity at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutChromecastBuiltIn.setOnClickListener(mCallback186);
            this.layoutGoToGoogleApp.setOnClickListener(mCallback190);
            this.layoutMultiRoomMusic.setOnClickListener(mCallback187);
            this.layoutMyAssistantActivity.setOnClickListener(mCallback188);
            this.mboundView1.setOnClickListener(mCallback185);
            this.tvLogout.setOnClickListener(mCallback189);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // isVisible receives true exactly when viewStyleDetail holds SHOW.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutContent, androidxDatabindingViewDataBindingSafeUnboxActivityViewStyleDetailGetValueLayoutContentAndroidVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // isVisible and loadingStyle1 receive the same flag, so the animation's visibility and
            // its style follow one condition.
            com.quavorio.BindingAdapterKt.isVisible(this.progressbar, androidxDatabindingViewDataBindingSafeUnboxActivityViewStyleLoadingGetValueProgressbarAndroidVisible);
            com.quavorio.BindingAdapterKt.loadingStyle1(this.progressbar, androidxDatabindingViewDataBindingSafeUnboxActivityViewStyleLoadingGetValueProgressbarAndroidVisible);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.va.VAGoogleActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Source ids map to views as follows: 1 is mboundView1, 2 is layoutChromecastBuiltIn, 3 is
        // layoutMultiRoomMusic, 4 is layoutMyAssistantActivity, 5 is tvLogout and 6 is
        // layoutGoToGoogleApp. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // In every case, a click while no activity is bound is ignored.
                if (activityJavaLangObjectNull) {




                    activity.onBackPressed();
                }
                break;
            }
            case 4: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickMyAssistantActivity();
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickChromecastBuildIn();
                }
                break;
            }
            case 6: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickGoToGoogleApp();
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickMultiRoomMusic();
                }
                break;
            }
            case 5: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickLogout();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.viewStyleLoading
        flag 1 (0x2L): activity.viewStyleDetail
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
