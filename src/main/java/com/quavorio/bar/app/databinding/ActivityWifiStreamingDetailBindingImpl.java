/*
 * Binds a detail screen's views to one activity object: twelve LiveData values from that activity
 * control view visibility and a top margin and padding, and nine click listeners call back into
 * activity methods. Pending work is tracked in one long bitmask. Bits 0x1 through 0x800 mark each
 * LiveData as changed, 0x1000 marks a new activity, and 0x2000 marks a full invalidation.
 * setActivity and LiveData notifications only set bits and request a rebind. executeBindings later
 * takes and clears the mask, re-reads and re-registers only the dirty sources, and then applies
 * their values to the views.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quavorio.bar.app.R;

/**
 * Each observable source has a local field id from 0 to 11, and three places must agree on it: the
 * updateLiveDataRegistration call in executeBindings, the case in onFieldChange, and the dirty bit
 * 1 << id. For example, id 9, the top margin, uses bit 0x200. The count 12 passed to the
 * superclass constructor is the number of these ids.
 */
public class ActivityWifiStreamingDetailBindingImpl extends ActivityWifiStreamingDetailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null here means the layout is mapped with no included-layout bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to fixed slots 18 to 56 in the array that mapBindings fills. Slots 0 to
     * 17 are the views located without this table, and their tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The value is the index into the bindings array, and the constructor casts from those
        // same indices. For example, R.id.barrier is stored at 30, and bindings[30] is the Barrier
        // passed first to the superclass.
        sViewsWithIds.put(R.id.iv_wifi_streaming_detail, 18);
        sViewsWithIds.put(R.id.tv_getting_ready_for, 19);
        sViewsWithIds.put(R.id.tv_wifi_streaming, 20);
        sViewsWithIds.put(R.id.tv_streaming_with_google_cast, 21);
        sViewsWithIds.put(R.id.ic_google_cast, 22);
        sViewsWithIds.put(R.id.yv_learn_more, 23);
        sViewsWithIds.put(R.id.ic_learn_more_forward, 24);
        sViewsWithIds.put(R.id.ic_airplay_connect, 25);
        sViewsWithIds.put(R.id.ic_airplay_connect_forward, 26);
        sViewsWithIds.put(R.id.tv_airplay_connect_title, 27);
        sViewsWithIds.put(R.id.tv_airplay_connect_content, 28);
        sViewsWithIds.put(R.id.ic_alexa_cast, 29);
        sViewsWithIds.put(R.id.barrier, 30);
        sViewsWithIds.put(R.id.tv_alexa_cast, 31);
        sViewsWithIds.put(R.id.tv_alexa_cast_content, 32);
        sViewsWithIds.put(R.id.ic_qobuz_connect, 33);
        sViewsWithIds.put(R.id.ic_qobuz_connect_forward, 34);
        sViewsWithIds.put(R.id.tv_qobuz_connect_title, 35);
        sViewsWithIds.put(R.id.tv_qobuz_connect_content, 36);
        sViewsWithIds.put(R.id.ic_roon_connect, 37);
        sViewsWithIds.put(R.id.ic_roon_connect_forward, 38);
        sViewsWithIds.put(R.id.tv_roon_connect_title, 39);
        sViewsWithIds.put(R.id.tv_roon_connect_content, 40);
        sViewsWithIds.put(R.id.ic_spotify_connect, 41);
        sViewsWithIds.put(R.id.ic_spotify_connect_forward, 42);
        sViewsWithIds.put(R.id.tv_spotify_connect_title, 43);
        sViewsWithIds.put(R.id.tv_spotify_connect_content, 44);
        sViewsWithIds.put(R.id.ic_tidal_connect, 45);
        sViewsWithIds.put(R.id.ic_tidal_connect_forward, 46);
        sViewsWithIds.put(R.id.tv_tidal_connect_title, 47);
        sViewsWithIds.put(R.id.tv_tidal_connect_content, 48);
        sViewsWithIds.put(R.id.ic_dlna_connect, 49);
        sViewsWithIds.put(R.id.tv_dlna_connect_title, 50);
        sViewsWithIds.put(R.id.tv_dlna_connect_content, 51);
        sViewsWithIds.put(R.id.ic_qplay_connect, 52);
        sViewsWithIds.put(R.id.tv_qplay_connect_title, 53);
        sViewsWithIds.put(R.id.tv_qplay_connect_content, 54);
        sViewsWithIds.put(R.id.ic_google_cast_round, 55);
        // Slot 56 is the highest index in the table, which is why the constructor asks mapBindings
        // for 57 slots.
        sViewsWithIds.put(R.id.btn_enable, 56);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;
    /**
     * Gets its top padding from the top margin value in executeBindings. Unlike layoutTitle, it
     * receives the unboxed int, so a null margin becomes a padding of 0.
     */
    @NonNull
    private final ConstraintLayout boundView1;
    @NonNull
    private final ConstraintLayout boundView10;
    @NonNull
    private final ConstraintLayout boundView11;
    @NonNull
    private final ConstraintLayout boundView12;
    @NonNull
    private final ConstraintLayout boundView13;
    /**
     * Shown or hidden by local field 8. It gets no click listener in executeBindings.
     */
    @NonNull
    private final ConstraintLayout boundView14;
    /**
     * Shown or hidden by local field 10. Like boundView14, it gets no click listener.
     */
    @NonNull
    private final ConstraintLayout boundView17;
    @NonNull
    private final ConstraintLayout boundView2;
    /**
     * The only TextView among the unnamed views. It shares the local field 6 visibility flag with
     * boundView2, boundView4 and boundView5.
     */
    @NonNull
    private final android.widget.TextView boundView3;
    @NonNull
    private final ConstraintLayout boundView4;
    @NonNull
    private final ConstraintLayout boundView5;
    @NonNull
    private final ConstraintLayout boundView6;
    @NonNull
    private final ConstraintLayout boundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback249;
    /**
     * Each mCallbackN field is built with source id N minus 242. For example, mCallback245 carries
     * id 3, and that id selects the case in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback245;
    @Nullable
    private final View.OnClickListener mCallback246;
    @Nullable
    private final View.OnClickListener mCallback250;
    @Nullable
    private final View.OnClickListener mCallback247;
    @Nullable
    private final View.OnClickListener mCallback243;
    @Nullable
    private final View.OnClickListener mCallback251;
    @Nullable
    private final View.OnClickListener mCallback248;
    @Nullable
    private final View.OnClickListener mCallback244;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the layout's views into a 57-slot array through mapBindings, using the id table
     * above for slots 18 to 56, then hands the array to the private constructor.
     */
    public ActivityWifiStreamingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityWifiStreamingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts that follow are positional, so their order and types must line up with the
        // superclass constructor's parameters.
        super(bindingComponent, root, 12
            , (Barrier) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (com.quavorio.widget.ComponentSmallButton) bindings[56]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            );
        // Views that carry binding expressions are found through their layout tags, and each one
        // has that tag cleared once it is stored.
        this.btnAlexaCastEnable.setTag(null);
        this.icAlexaCastForward.setTag(null);
        this.icBack.setTag(null);
        this.layoutTitle.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (ConstraintLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView10 = (ConstraintLayout) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (ConstraintLayout) bindings[11];
        this.boundView11.setTag(null);
        this.boundView12 = (ConstraintLayout) bindings[12];
        this.boundView12.setTag(null);
        this.boundView13 = (ConstraintLayout) bindings[13];
        this.boundView13.setTag(null);
        this.boundView14 = (ConstraintLayout) bindings[14];
        this.boundView14.setTag(null);
        this.boundView17 = (ConstraintLayout) bindings[17];
        this.boundView17.setTag(null);
        this.boundView2 = (ConstraintLayout) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (ConstraintLayout) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (ConstraintLayout) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (ConstraintLayout) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (ConstraintLayout) bindings[7];
        this.boundView7.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback249 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        // The listeners are built once here and reused on every rebind. Each one holds this
        // binding and its source id, so any click ends up in _internalCallbackOnClick.
        mCallback245 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback246 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback250 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallback247 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback243 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback251 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        mCallback248 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback244 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Must run after every field above is assigned. It sets bit 0x2000 and requests the first
        // rebind, which both reads every source and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x2000 alone instead of OR-ing it in, which overwrites the all-ones
     * start value. That one bit is enough: every read block in executeBindings tests 0x3000 plus
     * its own bit, so all sources are re-read, and the listener block tests exactly 0x2000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000l;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations made close together are served by one pass.
        requestRebind();
    }

    /**
     * True while any mask bit is set, meaning executeBindings has changes it has not yet applied.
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
     * Accepts only variable id 1. Any other id leaves state unchanged and returns false, so the
     * caller learns this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            // The cast throws a ClassCastException if an object of another type is passed for id
            // 1.
            setActivity((com.quavorio.streaming.WiFiStreamingDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the mask bit is set, so any pass that sees bit 0x1000 also sees
     * the new activity.
     */
    @Override
    public void setActivity(@Nullable com.quavorio.streaming.WiFiStreamingDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR-ing keeps any source bits that are already pending. Bit 0x1000 makes the next
            // pass fetch all twelve LiveData from the new object and move each observer
            // registration to it.
            mDirtyFlags |= 0x1000l;
        }
        notifyPropertyChanged(1);
        // Listeners are not reattached for bit 0x1000 alone. They don't need to be, because each
        // click reads mActivity at the moment it happens.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData notifies. localFieldId is the id given to
     * updateLiveDataRegistration, and it selects the handler for that source. Returning true
     * signals that a rebind is needed. An id outside 0 to 11 returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityAirPlayEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivitySpotifyEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeActivityAlexaEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityQobuzEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeActivityRoonEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeActivityAlexaCastEnableVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeActivityDisplayVARelatedUi((LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeActivityTidalEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeActivityQPlayEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                // Case 9 is the only Integer source; every other case is a Boolean visibility
                // flag.
                return onChangeActivityTopBarTopMargin((LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeActivityGoogleCastEntranceVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeActivityAlexaCastForwardVisible((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same rule. Only fieldId 0, the whole-value change a LiveData
     * reports, sets the source's bit: local id n sets 1 << n, which is 0x1 here. Any other fieldId
     * returns false and leaves the mask alone.
     */
    private boolean onChangeActivityAirPlayEntranceVisible(LiveData<java.lang.Boolean> ActivityAirPlayEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivitySpotifyEntranceVisible(LiveData<java.lang.Boolean> ActivitySpotifyEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityAlexaEntranceVisible(LiveData<java.lang.Boolean> ActivityAlexaEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityQobuzEntranceVisible(LiveData<java.lang.Boolean> ActivityQobuzEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityRoonEntranceVisible(LiveData<java.lang.Boolean> ActivityRoonEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityAlexaCastEnableVisible(LiveData<java.lang.Boolean> ActivityAlexaCastEnableVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityDisplayVARelatedUi(LiveData<java.lang.Boolean> ActivityDisplayVARelatedUi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityTidalEntranceVisible(LiveData<java.lang.Boolean> ActivityTidalEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityQPlayEntranceVisible(LiveData<java.lang.Boolean> ActivityQPlayEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityTopBarTopMargin(LiveData<java.lang.Integer> ActivityTopBarTopMargin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x200 is 1 << 9, matching local field 9. executeBindings tests it as 0x3200,
                    // and that one test updates both the margin and the padding.
                    mDirtyFlags |= 0x200l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActivityGoogleCastEntranceVisible(LiveData<java.lang.Boolean> ActivityGoogleCastEntranceVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The last source, id 11, uses bit 0x800. The two bits above it, 0x1000 and 0x2000, belong to
     * the activity variable and to full invalidation.
     */
    private boolean onChangeActivityAlexaCastForwardVisible(LiveData<java.lang.Boolean> ActivityAlexaCastForwardVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800l;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases. First, for each dirty source, it fetches the LiveData from the
     * activity, re-registers the observer and reads the current value. Then it pushes only those
     * values to the views, and each pair of read and apply blocks uses the same mask. For example,
     * a mask of 0x2 passes only the 0x3002 tests, so only boundView12 is updated and no listener
     * is reset. A mask of 0x1000 passes every value test but not the listener test.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change that arrives while views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null. If a read block is skipped, its apply block is skipped too,
        // so a null only reaches a view when the source or the activity really is null.
        java.lang.Boolean activityAlexaCastEnableVisibleGetValue = null;
        LiveData<java.lang.Integer> ActivityTopBarTopMargin = null;
        java.lang.Boolean activityQobuzEntranceVisibleGetValue = null;
        java.lang.Boolean activityRoonEntranceVisibleGetValue = null;
        LiveData<java.lang.Boolean> ActivityAirPlayEntranceVisible = null;
        LiveData<java.lang.Boolean> ActivityAlexaCastForwardVisible = null;
        LiveData<java.lang.Boolean> ActivityAlexaEntranceVisible = null;
        java.lang.Boolean activitySpotifyEntranceVisibleGetValue = null;
        LiveData<java.lang.Boolean> ActivityTidalEntranceVisible = null;
        LiveData<java.lang.Boolean> ActivityQobuzEntranceVisible = null;
        LiveData<java.lang.Boolean> ActivityGoogleCastEntranceVisible = null;
        LiveData<java.lang.Boolean> ActivityRoonEntranceVisible = null;
        java.lang.Integer activityTopBarTopMarginGetValue = null;
        java.lang.Boolean activityGoogleCastEntranceVisibleGetValue = null;
        // Read once so the whole pass works with a single activity, even if setActivity runs in
        // the meantime.
        com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;
        LiveData<java.lang.Boolean> ActivityAlexaCastEnableVisible = null;
        java.lang.Boolean activityAlexaCastForwardVisibleGetValue = null;
        // The primitive form of the top margin. safeUnbox turns a null value into 0.
        int javaLangIntegerActivityTopBarTopMarginViewDataBindingSafeUnboxActivityTopBarTopMargin = 0;
        java.lang.Boolean activityDisplayVARelatedUiGetValue = null;
        java.lang.Boolean activityAirPlayEntranceVisibleGetValue = null;
        LiveData<java.lang.Boolean> ActivityDisplayVARelatedUi = null;
        java.lang.Boolean activityQPlayEntranceVisibleGetValue = null;
        java.lang.Boolean activityAlexaEntranceVisibleGetValue = null;
        java.lang.Boolean activityTidalEntranceVisibleGetValue = null;
        LiveData<java.lang.Boolean> ActivitySpotifyEntranceVisible = null;
        LiveData<java.lang.Boolean> ActivityQPlayEntranceVisible = null;

        // 0x3fff covers all 14 bits, so all reading is skipped when nothing is dirty. The apply
        // blocks test subsets of the same bits, so they are skipped as well.
        if ((dirtyFlags & 0x3fffl) != 0) {


            // 0x3001 is this source's bit 0x1 plus 0x1000 and 0x2000, so a new activity or a full
            // invalidation also forces a re-read.
            if ((dirtyFlags & 0x3001l) != 0) {
                    // read activity.AirPlayEntranceVisible
                    ActivityAirPlayEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getAirPlayEntranceVisible()
                        ActivityAirPlayEntranceVisible = activity.getAirPlayEntranceVisible();
                    }
                    // Registers the observer for local id 0 on the LiveData just fetched,
                    // replacing any earlier registration. With a null activity the source is null,
                    // the old registration is removed, and a stale LiveData stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, ActivityAirPlayEntranceVisible);


                    // A null LiveData leaves the value null, and that null is passed on to the
                    // view adapter unchanged.
                    if (ActivityAirPlayEntranceVisible != null) {
                        // read activity.AirPlayEntranceVisible.getValue()
                        activityAirPlayEntranceVisibleGetValue = ActivityAirPlayEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002l) != 0) {
                    // read activity.SpotifyEntranceVisible
                    ActivitySpotifyEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getSpotifyEntranceVisible()
                        ActivitySpotifyEntranceVisible = activity.getSpotifyEntranceVisible();
                    }
                    updateLiveDataRegistration(1, ActivitySpotifyEntranceVisible);


                    if (ActivitySpotifyEntranceVisible != null) {
                        // read activity.SpotifyEntranceVisible.getValue()
                        activitySpotifyEntranceVisibleGetValue = ActivitySpotifyEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3004l) != 0) {
                    // read activity.AlexaEntranceVisible
                    ActivityAlexaEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getAlexaEntranceVisible()
                        ActivityAlexaEntranceVisible = activity.getAlexaEntranceVisible();
                    }
                    updateLiveDataRegistration(2, ActivityAlexaEntranceVisible);


                    if (ActivityAlexaEntranceVisible != null) {
                        // read activity.AlexaEntranceVisible.getValue()
                        activityAlexaEntranceVisibleGetValue = ActivityAlexaEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008l) != 0) {
                    // read activity.QobuzEntranceVisible
                    ActivityQobuzEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getQobuzEntranceVisible()
                        ActivityQobuzEntranceVisible = activity.getQobuzEntranceVisible();
                    }
                    updateLiveDataRegistration(3, ActivityQobuzEntranceVisible);


                    if (ActivityQobuzEntranceVisible != null) {
                        // read activity.QobuzEntranceVisible.getValue()
                        activityQobuzEntranceVisibleGetValue = ActivityQobuzEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010l) != 0) {
                    // read activity.RoonEntranceVisible
                    ActivityRoonEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getRoonEntranceVisible()
                        ActivityRoonEntranceVisible = activity.getRoonEntranceVisible();
                    }
                    updateLiveDataRegistration(4, ActivityRoonEntranceVisible);


                    if (ActivityRoonEntranceVisible != null) {
                        // read activity.RoonEntranceVisible.getValue()
                        activityRoonEntranceVisibleGetValue = ActivityRoonEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020l) != 0) {
                    // read activity.AlexaCastEnableVisible
                    ActivityAlexaCastEnableVisible = null;
                    if (activity != null) {
                        // read activity.getAlexaCastEnableVisible()
                        ActivityAlexaCastEnableVisible = activity.getAlexaCastEnableVisible();
                    }
                    updateLiveDataRegistration(5, ActivityAlexaCastEnableVisible);


                    if (ActivityAlexaCastEnableVisible != null) {
                        // read activity.AlexaCastEnableVisible.getValue()
                        activityAlexaCastEnableVisibleGetValue = ActivityAlexaCastEnableVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040l) != 0) {
                    // read activity.DisplayVARelatedUi
                    ActivityDisplayVARelatedUi = null;
                    if (activity != null) {
                        // read activity.getDisplayVARelatedUi()
                        ActivityDisplayVARelatedUi = activity.getDisplayVARelatedUi();
                    }
                    updateLiveDataRegistration(6, ActivityDisplayVARelatedUi);


                    if (ActivityDisplayVARelatedUi != null) {
                        // read activity.DisplayVARelatedUi.getValue()
                        activityDisplayVARelatedUiGetValue = ActivityDisplayVARelatedUi.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080l) != 0) {
                    // read activity.TidalEntranceVisible
                    ActivityTidalEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getTidalEntranceVisible()
                        ActivityTidalEntranceVisible = activity.getTidalEntranceVisible();
                    }
                    updateLiveDataRegistration(7, ActivityTidalEntranceVisible);


                    if (ActivityTidalEntranceVisible != null) {
                        // read activity.TidalEntranceVisible.getValue()
                        activityTidalEntranceVisibleGetValue = ActivityTidalEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100l) != 0) {
                    // read activity.QPlayEntranceVisible
                    ActivityQPlayEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getQPlayEntranceVisible()
                        ActivityQPlayEntranceVisible = activity.getQPlayEntranceVisible();
                    }
                    updateLiveDataRegistration(8, ActivityQPlayEntranceVisible);


                    if (ActivityQPlayEntranceVisible != null) {
                        // read activity.QPlayEntranceVisible.getValue()
                        activityQPlayEntranceVisibleGetValue = ActivityQPlayEntranceVisible.getValue();
                    }
            }
            // Both forms of the margin are filled here. For example, a value of 48 gives 48 to
            // layoutTitle and 48 as boundView1's top padding. A null value gives null to
            // layoutTitle's adapter and, through safeUnbox, 0 padding to boundView1.
            if ((dirtyFlags & 0x3200l) != 0) {
                    // read activity.TopBarTopMargin
                    ActivityTopBarTopMargin = null;
                    if (activity != null) {
                        // read activity.getTopBarTopMargin()
                        ActivityTopBarTopMargin = activity.getTopBarTopMargin();
                    }
                    updateLiveDataRegistration(9, ActivityTopBarTopMargin);


                    if (ActivityTopBarTopMargin != null) {
                        // read activity.TopBarTopMargin.getValue()
                        activityTopBarTopMarginGetValue = ActivityTopBarTopMargin.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(activity.TopBarTopMargin.getValue())
                    javaLangIntegerActivityTopBarTopMarginViewDataBindingSafeUnboxActivityTopBarTopMargin = ViewDataBinding.safeUnbox(activityTopBarTopMarginGetValue);
            }
            if ((dirtyFlags & 0x3400l) != 0) {
                    // read activity.GoogleCastEntranceVisible
                    ActivityGoogleCastEntranceVisible = null;
                    if (activity != null) {
                        // read activity.getGoogleCastEntranceVisible()
                        ActivityGoogleCastEntranceVisible = activity.getGoogleCastEntranceVisible();
                    }
                    updateLiveDataRegistration(10, ActivityGoogleCastEntranceVisible);


                    if (ActivityGoogleCastEntranceVisible != null) {
                        // read activity.GoogleCastEntranceVisible.getValue()
                        activityGoogleCastEntranceVisibleGetValue = ActivityGoogleCastEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3800l) != 0) {
                    // read activity.AlexaCastForwardVisible
                    ActivityAlexaCastForwardVisible = null;
                    if (activity != null) {
                        // read activity.getAlexaCastForwardVisible()
                        ActivityAlexaCastForwardVisible = activity.getAlexaCastForwardVisible();
                    }
                    updateLiveDataRegistration(11, ActivityAlexaCastForwardVisible);


                    if (ActivityAlexaCastForwardVisible != null) {
                        // read activity.AlexaCastForwardVisible.getValue()
                        activityAlexaCastForwardVisibleGetValue = ActivityAlexaCastForwardVisible.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3020l) != 0) {

            // From here on, values are applied to views. The enable button and the forward icon
            // each have their own source, ids 5 and 11. These are separate from the id 2 flag,
            // which drives boundView7.
            com.quavorio.BindingAdapterKt.isVisible(this.btnAlexaCastEnable, activityAlexaCastEnableVisibleGetValue);
        }
        if ((dirtyFlags & 0x3800l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.icAlexaCastForward, activityAlexaCastForwardVisibleGetValue);
        }
        if ((dirtyFlags & 0x3200l) != 0) {

            // setTopMargin receives the boxed value, which may be null. The padding call below
            // needs the int, which is why both forms were computed.
            com.quavorio.BindingAdapterKt.setTopMargin(this.layoutTitle, activityTopBarTopMarginGetValue);
            ViewBindingAdapter.setPaddingTop(this.boundView1, javaLangIntegerActivityTopBarTopMarginViewDataBindingSafeUnboxActivityTopBarTopMargin);
        }
        if ((dirtyFlags & 0x3008l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView10, activityQobuzEntranceVisibleGetValue);
        }
        if ((dirtyFlags & 0x3010l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView11, activityRoonEntranceVisibleGetValue);
        }
        if ((dirtyFlags & 0x3002l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView12, activitySpotifyEntranceVisibleGetValue);
        }
        if ((dirtyFlags & 0x3080l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView13, activityTidalEntranceVisibleGetValue);
        }
        if ((dirtyFlags & 0x3100l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView14, activityQPlayEntranceVisibleGetValue);
        }
        if ((dirtyFlags & 0x3400l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView17, activityGoogleCastEntranceVisibleGetValue);
        }
        // One flag, local field 6, drives four views at once. boundView5, one of them, also
        // carries click id 1.
        if ((dirtyFlags & 0x3040l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView2, activityDisplayVARelatedUiGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.boundView3, activityDisplayVARelatedUiGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.boundView4, activityDisplayVARelatedUiGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.boundView5, activityDisplayVARelatedUiGetValue);
        }
        if ((dirtyFlags & 0x3001l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView6, activityAirPlayEntranceVisibleGetValue);
        }
        if ((dirtyFlags & 0x3004l) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.boundView7, activityAlexaEntranceVisibleGetValue);
        }
        // Bit 0x2000 is set only by invalidateAll. Listeners are therefore attached on the first
        // pass and after each full invalidation, never on an activity change or LiveData change
        // alone.
        if ((dirtyFlags & 0x2000l) != 0) {

            // Views and their click ids: the enable button 4, icBack 9, boundView10 5, boundView11
            // 6, boundView12 7, boundView13 8, boundView5 1, boundView6 2, boundView7 3.
            this.btnAlexaCastEnable.setOnClickListener(mCallback246);
            this.icBack.setOnClickListener(mCallback251);
            this.boundView10.setOnClickListener(mCallback247);
            this.boundView11.setOnClickListener(mCallback248);
            this.boundView12.setOnClickListener(mCallback249);
            this.boundView13.setOnClickListener(mCallback250);
            this.boundView5.setOnClickListener(mCallback243);
            this.boundView6.setOnClickListener(mCallback244);
            this.boundView7.setOnClickListener(mCallback245);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with. An id outside 1 to 9 matches no case,
        // and the click does nothing.
        switch(sourceId) {
            // Comes from boundView5. Copying mActivity into a local keeps the null check and the
            // call on the same object even if setActivity replaces the field in between. With no
            // activity set, the click is ignored.
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onLearnMoreClick();
                }
                break;
            }
            // Cases 2 to 8 repeat the same guard. This one comes from boundView6, case 3 from
            // boundView7, case 4 from the enable button, and cases 5 to 8 from boundView10 through
            // boundView13, in that order.
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onAirPlayClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onAlexaCastClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Handler for click id 4, the button whose visibility is driven by local field
                    // 5.
                    activity.onAlexaCastEnableClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onQobuzConnectClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onRoonConnectClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onSpotifyConnectClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onTidalConnectClick();
                }
                break;
            }
            // Comes from icBack, which is attached with the other listeners whenever bit 0x2000 is
            // processed.
            case 9: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.WiFiStreamingDetailActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onBackBtnClick();
                }
                break;
            }
        }
    }
}
