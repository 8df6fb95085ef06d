/*
 * Binds a SpotifyActivity to its screen. One LiveData, isSpotifyAppInstalled, chooses the label
 * shown in mboundView4, and three views forward clicks to the activity. setActivity and the
 * LiveData observer raise bits in mDirtyFlags and request a rebind. executeBindings takes those
 * bits, re-reads the LiveData, picks one of two string resources and sets the text, and on its
 * first pass attaches the click listeners. _internalCallbackOnClick maps each listener's id to an
 * activity method and ignores clicks while no activity is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import com.quavorio.bar.app.R;

public class ActivityStreamingSpotifyBindingImpl extends ActivityStreamingSpotifyBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 of the 12-slot array come from these ids. Slots 0 to 4 hold the root and
        // the views this class writes to or attaches clicks to.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.layout_items, 8);
        sViewsWithIds.put(R.id.tv_ready_to_play_some_music_title, 9);
        sViewsWithIds.put(R.id.ic_ready_to_play_some_music_forward, 10);
        sViewsWithIds.put(R.id.tv_ready_to_play_some_music_content, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 and mboundView4 have no field in the superclass. mboundView2 forwards clicks,
     * and mboundView4 shows the label chosen in executeBindings.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback525;
    /**
     * Source ids carried by these listeners: mCallback524 has 1, mCallback525 has 2 and
     * mCallback526 has 3.
     */
    private final android.view.View.OnClickListener mCallback524;
    private final android.view.View.OnClickListener mCallback526;

    public ActivityStreamingSpotifyBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 12 slots, indices 0 to 11, which the private constructor casts out by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStreamingSpotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, slot 0, used for isSpotifyAppInstalled.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The tags were only needed for mapBindings to find these views, so they are cleared;
        // setRootTag stores this binding on root.
        this.icBack.setTag(null);
        this.layoutGoToSpotifyApp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback525 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback524 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback526 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // Until the scheduled pass runs, no listener is attached and mboundView4 has no label from
        // this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7 and is also the listener-attachment flag, so this
                // single bit drives the whole pass.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and is cast to SpotifyActivity; any other id returns
        // false.
        if (1 == variableId) {
            setActivity((com.quavorio.streaming.SpotifyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable com.quavorio.streaming.SpotifyActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 lies inside 0x7, so a new activity re-reads isSpotifyAppInstalled and resets the
            // text. It does not include 0x4, so the listeners are not reattached; they read
            // mActivity at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed slot; any other slot is ignored.
            case 0 :
                return onChangeActivityIsSpotifyAppInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsSpotifyAppInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsSpotifyAppInstalled, int fieldId) {
        // LiveData changes arrive with fieldId 0 and raise flag 0x1, which mask 0x7 turns into a
        // new label on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during the pass raises new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean activityIsSpotifyAppInstalledBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsSpotifyAppInstalled = null;
        java.lang.Boolean activityIsSpotifyAppInstalledGetValue = null;
        com.quavorio.streaming.SpotifyActivity activity = mActivity;
        java.lang.String activityIsSpotifyAppInstalledBooleanTrueActivityMboundView4AndroidStringRaltatorJblOpenSpotifyAppActivityMboundView4AndroidStringJblGetSpotifyFree = null;

        // Every input bit lies in 0x7, so any change recomputes the label. safeUnbox turns a null
        // Boolean into false. For example, a value of true selects
        // R.string.raltator_jbl_Open_Spotify_App, while no activity, no LiveData or a null value
        // selects R.string.jbl_Get_Spotify_Free.
        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    // read activity.isSpotifyAppInstalled
                    activityIsSpotifyAppInstalled = activity.isSpotifyAppInstalled();
                }
                // Registering even with a null LiveData leaves slot 0 observing nothing, so a
                // previous activity's LiveData stops triggering onFieldChange.
                updateLiveDataRegistration(0, activityIsSpotifyAppInstalled);


                if (activityIsSpotifyAppInstalled != null) {
                    // read activity.isSpotifyAppInstalled.getValue()
                    activityIsSpotifyAppInstalledGetValue = activityIsSpotifyAppInstalled.getValue();
                }


                // read safeUnbox(activity.isSpotifyAppInstalled.getValue())
                activityIsSpotifyAppInstalledBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(activityIsSpotifyAppInstalledGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(activityIsSpotifyAppInstalledBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read activity.isSpotifyAppInstalled.getValue() ? @string/raltator_jbl_Open_Spotify_App : @string/jbl_Get_Spotify_Free
                activityIsSpotifyAppInstalledBooleanTrueActivityMboundView4AndroidStringRaltatorJblOpenSpotifyAppActivityMboundView4AndroidStringJblGetSpotifyFree = ((activityIsSpotifyAppInstalledBooleanFalse) ? (mboundView4.getResources().getString(R.string.raltator_jbl_Open_Spotify_App)) : (mboundView4.getResources().getString(R.string.jbl_Get_Spotify_Free)));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the 0x4 pass set by invalidateAll.
            this.icBack.setOnClickListener(mCallback524);
            this.layoutGoToSpotifyApp.setOnClickListener(mCallback526);
            this.mboundView2.setOnClickListener(mCallback525);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The string is resolved through mboundView4's own Resources and is always one of the
            // two resources, never null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activityIsSpotifyAppInstalledBooleanTrueActivityMboundView4AndroidStringRaltatorJblOpenSpotifyAppActivityMboundView4AndroidStringJblGetSpotifyFree);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is icBack, 2 is mboundView2 and 3 is layoutGoToSpotifyApp. Each case reads
        // mActivity once and drops the click when no activity is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.SpotifyActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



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
                com.quavorio.streaming.SpotifyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onReadyToPlaySomeMusicClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.streaming.SpotifyActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onGoToSpotifyAppClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.isSpotifyAppInstalled
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
        flag 3 (0x8L): !safeUnbox(activity.isSpotifyAppInstalled.getValue())
        flag 4 (0x10L): safeUnbox(activity.isSpotifyAppInstalled.getValue())
    flag mapping end*/
}
