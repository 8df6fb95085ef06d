/*
 * Keeps the crash-report switch, loading animation and item list in step with the activity's two
 * LiveData values, and forwards four click targets to the activity. Setting the activity or a
 * LiveData change sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, re-reads only the affected values and pushes them to the views. Click
 * listeners are shared instances carrying ids 1 to 4, which come back through
 * _internalCallbackOnClick and are routed to activity methods at click time. After construction,
 * reads and writes of mDirtyFlags happen while synchronized on this binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ActivityStreamingGoogleCastBindingImpl extends ActivityStreamingGoogleCastBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have an id but no binding
        // expression. These take slots 7 to 16, and mapBindings fills slots 0 to 6 from the views
        // tagged for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.ic_google_cast_forward, 10);
        sViewsWithIds.put(R.id.tv_google_cast_content, 11);
        sViewsWithIds.put(R.id.tv_send_crash_report_title, 12);
        sViewsWithIds.put(R.id.tv_send_crash_report_content, 13);
        sViewsWithIds.put(R.id.tv_works_with_google_title, 14);
        sViewsWithIds.put(R.id.tv_works_with_google_content, 15);
        sViewsWithIds.put(R.id.tv_go_to_google_app_desc, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This layout has a click handler but no public field; it receives callback 2.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback194;
    private final android.view.View.OnClickListener mCallback192;
    private final android.view.View.OnClickListener mCallback193;
    private final android.view.View.OnClickListener mCallback191;

    /**
     * The bindings array is sized 17 to hold slots 0 to 16. This count and every slot index used
     * below must stay in step with the layout's views.
     */
    public ActivityStreamingGoogleCastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityStreamingGoogleCastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData sources observed. It matches registration slots 0 and 1
        // in executeBindings and the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            );
        // The binding tags that mapBindings used to find these views are cleared once the views
        // have been mapped to slots.
        this.icBack.setTag(null);
        this.icLoading.setTag(null);
        this.layoutGoToGoogleApp.setTag(null);
        this.layoutItems.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.switcherSendCrashReport.setTag(null);
        // Attaches this binding to the root view through its tag.
        setRootTag(root);
        // listeners
        mCallback194 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        // Each listener carries the id that _internalCallbackOnClick switches on, and that id, not
        // the field name, decides the action: 1 back icon, 2 intro layout, 3 switch, 4 go-to-app
        // layout.
        mCallback192 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback193 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback191 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to attach the listeners and read both values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x8 is enough. executeBindings tests masks 0xd and 0xe, and
                // both contain 0x8, so both values are re-read and the listeners are reattached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.quavorio.streaming.google.GoogleCastActivity) variable);
        }
        else {
            // An unknown id leaves the binding untouched and returns false, so the caller can tell
            // that no variable matched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.streaming.google.GoogleCastActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new activity makes executeBindings re-read
            // both LiveData and move the observers to the new ones. The listeners are not
            // reattached, because they look up mActivity only when clicked.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the bindable activity property, whose id 1 is the same one
        // setVariable checks.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the crash-report
        // LiveData, 1 for the view style. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityIsCrashReportOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityViewStyle((androidx.lifecycle.LiveData<com.quavorio.streaming.EnumViewStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsCrashReportOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsCrashReportOn, int fieldId) {
        // 0 means the whole value changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x1 alone refreshes only the switch on the next pass, since 0x1 is
                    // in mask 0xd but not in 0xe.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewStyle(androidx.lifecycle.LiveData<com.quavorio.streaming.EnumViewStyle> ActivityViewStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x2 alone refreshes only the loading view and item list, since 0x2
                    // is in mask 0xe but not in 0xd.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsCrashReportOn = null;
        androidx.lifecycle.LiveData<com.quavorio.streaming.EnumViewStyle> activityViewStyle = null;
        java.lang.Boolean activityIsCrashReportOnValue = null;
        boolean activityIsCrashReportOnGetValue = false;
        boolean viewStyleLoading = false;
        com.quavorio.streaming.google.GoogleCastActivity activity = mActivity;
        com.quavorio.streaming.EnumViewStyle activityViewStyleGetValue = null;
        boolean viewStyleNormal = false;

        // 0xf covers all four flag bits, so the value reads below are skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (activity != null) {
                        // read activity.isCrashReportOn
                        activityIsCrashReportOn = activity.isCrashReportOn();
                    }
                    // Registering even a null LiveData drops the observer on whatever slot 0 held
                    // before, so an old activity's value no longer triggers rebinds.
                    updateLiveDataRegistration(0, activityIsCrashReportOn);

                    if (activityIsCrashReportOn != null) {
                        // read activity.isCrashReportOn.value
                        activityIsCrashReportOnValue = activityIsCrashReportOn.getValue();
                    }
                    // read safeUnbox(activity.isCrashReportOn.value)
                    activityIsCrashReportOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityIsCrashReportOnValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (activity != null) {
                        // read activity.viewStyle
                        activityViewStyle = activity.getViewStyle();
                    }
                    // Slot 1 is replaced in the same way, so only the current activity's view
                    // style is observed.
                    updateLiveDataRegistration(1, activityViewStyle);


                    // If the style is null, or any value other than NORMAL or LOADING, both flags
                    // stay false and every adapter below receives false.
                    if (activityViewStyle != null) {
                        // read activity.viewStyle.value
                        activityViewStyleGetValue = activityViewStyle.getValue();
                    }


                    // read EnumViewStyle.NORMAL == activity.viewStyle.value
                    viewStyleNormal = (com.quavorio.streaming.EnumViewStyle.NORMAL) == (activityViewStyleGetValue);
                    // read EnumViewStyle.LOADING == activity.viewStyle.value
                    viewStyleLoading = (com.quavorio.streaming.EnumViewStyle.LOADING) == (activityViewStyleGetValue);
            }
        }
        // Listeners are set only on a pass flagged with 0x8. They stay correct after the activity
        // changes because each callback reads mActivity when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.icBack.setOnClickListener(mCallback191);
            this.layoutGoToGoogleApp.setOnClickListener(mCallback194);
            this.mboundView4.setOnClickListener(mCallback192);
            this.switcherSendCrashReport.setOnClickListener(mCallback193);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The loading animation gets the LOADING flag twice, once for visibility and once for
            // its style adapter, while the item list gets the NORMAL flag.
            com.quavorio.BindingAdapterKt.isVisible(this.icLoading, viewStyleLoading);
            com.quavorio.BindingAdapterKt.loadingStyle1(this.icLoading, viewStyleLoading);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutItems, viewStyleNormal);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The checked state flows one way only. A tap calls onSwitcherClick through callback
            // 3, and nothing here writes back to the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcherSendCrashReport, activityIsCrashReportOnGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mActivity at click time and does nothing if it is null, so clicks before
        // setActivity, or after it is set to null, are ignored.
        switch(sourceId) {
            case 1: {
                // activity
                com.quavorio.streaming.google.GoogleCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBackBtnClick();
                }
                break;
            }
            case 2: {
                // activity
                com.quavorio.streaming.google.GoogleCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Id 2 comes from mCallback192, which is set on mboundView4.
                    activity.onGoogleCastIntroClick();
                }
                break;
            }
            case 3: {
                // activity
                com.quavorio.streaming.google.GoogleCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Id 3 belongs to the crash-report switch.
                    activity.onSwitcherClick();
                }
                break;
            }
            case 4: {
                // activity
                com.quavorio.streaming.google.GoogleCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Id 4 belongs to layoutGoToGoogleApp.
                    activity.onGoToGoogleHomeAppClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.isCrashReportOn
        flag 1 (0x2L): activity.viewStyle
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
