/*
 * Binds a player screen layout to one FullPlayerFragment. It finds the layout's views, reads 29
 * LiveData values that the fragment exposes and pushes them into those views, and routes nine view
 * clicks back to fragment methods. Change tracking runs through one long bitmask, mDirtyFlags.
 * Bits 0–28 each stand for one LiveData, and that number is also its local field id and its
 * observer registration index; bit 29 marks a new fragment and bit 30 a full refresh. Observers
 * and setFragment only set bits and request a rebind, then executeBindings takes and clears the
 * mask under the object's lock, re-reads just the marked values and updates just the views they
 * feed. Click listeners are attached only on a full refresh and look up the current fragment at
 * click time.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so that the nine OnClickListener objects built in the
 * constructor can each call back into _internalCallbackOnClick with their own source id.
 */
public class FragmentOnePlayerBindingImpl extends FragmentOnePlayerBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding expressions but still get fields are found by resource id
     * through this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns; these
        // slots, 22–28, come after the bound views, which take slots 0–21.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the casts in the private constructor: slot 22 becomes a
        // ConstraintLayout, 23 a LinearLayout, 24 a ConstraintLayout, 25 an ImageView, 26 a
        // SeekBar, and 27 and 28 FrameLayouts.
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_header, 22);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_control, 23);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_player_control, 24);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.ic_volume, 25);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.sb_volume, 26);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.vplayctrl, 27);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.lpms_page_container, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * View in slot 8, which has no field in the parent type; executeBindings gives it the image
     * from qualityImgResource.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * View in slot 19; executeBindings writes the fragment's deviceName text into it.
     */
    @NonNull
    private final android.widget.TextView mboundView19;

    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback584;
    /**
     * Each of the nine listeners is bound to this object with a source id from 1 to 9, and that
     * id, not the field name, picks the branch in _internalCallbackOnClick; the names run 577
     * above the ids, so mCallback578 is id 1 and mCallback586 is id 9.
     */
    private final android.view.View.OnClickListener mCallback585;
    private final android.view.View.OnClickListener mCallback578;
    private final android.view.View.OnClickListener mCallback582;
    private final android.view.View.OnClickListener mCallback579;
    private final android.view.View.OnClickListener mCallback583;
    private final android.view.View.OnClickListener mCallback580;
    private final android.view.View.OnClickListener mCallback581;
    private final android.view.View.OnClickListener mCallback586;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and returns a 29-slot array holding each tagged
     * view and each view listed in sViewsWithIds, which the private constructor then unpacks by
     * index.
     */
    public FragmentOnePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The order of steps matters: the parent constructor fills the named view fields, the tags are
     * cleared, the root is tagged, the listeners are built, and only then does invalidateAll
     * schedule the first full pass, which attaches those listeners.
     */
    private FragmentOnePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 29 passed to the parent is the number of observed fields, matching local field ids
        // 0–28 in onFieldChange. The casts that follow must keep the parent constructor's
        // parameter order, or a view lands in the wrong field or throws ClassCastException.
        super(bindingComponent, root, 29
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.SeekBar) bindings[26]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[27]
            );
        // Clears the tags that mapBindings used to find each bound view; views found through
        // sViewsWithIds are not in this list.
        this.icInputSource.setTag(null);
        this.icNext.setTag(null);
        this.icPlayPause.setTag(null);
        this.icPrevious.setTag(null);
        this.icQueue.setTag(null);
        this.icTimer.setTag(null);
        this.ivAlbumCover.setTag(null);
        this.ivBack.setTag(null);
        this.ivMixWithMusic.setTag(null);
        this.ivMore.setTag(null);
        this.ivMusicService.setTag(null);
        this.layoutMixWithMusic.setTag(null);
        // The root layout and two other views have no fields in the parent type, so this class
        // keeps them in its own fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.seekbar.setTag(null);
        this.tvCurrent.setTag(null);
        this.tvLast.setTag(null);
        this.tvMixWithMusic.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTimerTicker.setTag(null);
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view so it can later be fetched from that view.
        setRootTag(root);
        // listeners
        mCallback584 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        // Each listener holds this object plus its source id and, when clicked, calls
        // _internalCallbackOnClick with that id; the ids must stay equal to the case labels there.
        mCallback585 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallback578 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback582 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback579 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback583 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback580 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback581 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback586 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        // Runs last so that the first executeBindings sees bit 30 and does a full pass, including
        // attaching the listeners built just above.
        invalidateAll();
    }

    /**
     * Requests a complete refresh of every view and every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops other pending bits without loss: every
                // test in executeBindings includes bit 30 (0x40000000), so all blocks run anyway.
                // It also replaces the all-ones start value of the field.
                mDirtyFlags = 0x40000000L;
        }
        // Only schedules executeBindings; no view changes in this method.
        requestRebind();
    }

    /**
     * Reports whether any change is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this is true from construction until the first
            // executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id; id 18, the fragment, is the only one handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true unless the id is unknown.
        boolean variableSet = true;
        // Example: setVariable(18, f) calls setFragment(f) and returns true, while setVariable(5,
        // x) changes nothing and returns false. A non-null value that is not a FullPlayerFragment
        // fails the cast with ClassCastException.
        if (18 == variableId) {
            setFragment((com.quavorio.music.player.FullPlayerFragment) variable);
        }
        else {
            // Unknown ids leave the binding untouched so the caller can tell the variable was not
            // taken.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the fragment whose LiveData and click handlers the views use; null is allowed and
     * leaves the views with default values and the clicks with no effect.
     */
    @Override
    public void setFragment(@Nullable com.quavorio.music.player.FullPlayerFragment Fragment) {
        // Stored before the flag is set, so the pass this triggers reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 29 is in every LiveData block's mask, so the next pass re-reads and re-registers
            // all 29 LiveData from the new fragment. It is not in the listener mask 0x40000000, so
            // the listeners are not attached again; they read mFragment when clicked anyway.
            mDirtyFlags |= 0x20000000L;
        }
        // Tells property listeners on this binding that property 18 changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called for the observers registered through updateLiveDataRegistration; localFieldId is the
     * registration index, so case n handles the LiveData registered with index n and sets dirty
     * bit n. Returns true only when a bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts are unchecked and hold only because each index is registered with exactly the
        // LiveData type in the matching executeBindings block; for example, index 4 is the Bitmap
        // LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsTransitioning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentIsTickerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentVisiblePrevNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentAblePrevNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentAlbumCoverBitmap((androidx.lifecycle.LiveData<android.graphics.Bitmap>) object, fieldId);
            case 5 :
                return onChangeFragmentTickerTimeTxt((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFragmentProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeFragmentSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentBannerMomentBgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeFragmentTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeFragmentIsInputSourceLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeFragmentBannerMomentTxtRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeFragmentIsMusicSourceVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeFragmentDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeFragmentAblePlayPause((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeFragmentQualityImgResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeFragmentIsPlayTimeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeFragmentPlayPauseImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeFragmentIsMomentMixWithMusicActive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeFragmentIsMoreEntranceVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeFragmentIsQueueVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeFragmentInputSourceImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeFragmentCurrentTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeFragmentBannerMomentBlcIcRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeFragmentIsAlbumCoverLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeFragmentIsTimerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeFragmentLastTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeFragmentMusicServiceBrandImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 28 :
                return onChangeFragmentEnableSeek((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An index outside 0–28 marks nothing.
        return false;
    }
    /**
     * All 29 handlers below follow one pattern: only field id 0 sets the bit, and any other id
     * returns false and leaves the mask unchanged.
     */
    private boolean onChangeFragmentIsTransitioning(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsTransitioning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 (0x1) feeds the play/pause block, mask 0x60020001, together with bit
                    // 17.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsTickerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsTickerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 (0x2) drives the visibility of tvTimerTicker.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentVisiblePrevNext(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_VisiblePrevNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 (0x4) drives the visibility of both icNext and icPrevious.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentAblePrevNext(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_AblePrevNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 3 (0x8) feeds decoEnable for both icNext and icPrevious.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentAlbumCoverBitmap(androidx.lifecycle.LiveData<android.graphics.Bitmap> Fragment_AlbumCoverBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 4 (0x10) supplies the bitmap set on ivAlbumCover.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTickerTimeTxt(androidx.lifecycle.LiveData<java.lang.String> Fragment_TickerTimeTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 5 (0x20) supplies the text of tvTimerTicker.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentProgress(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 6 (0x40) supplies the seekbar progress.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSubTitle(androidx.lifecycle.LiveData<java.lang.String> Fragment_SubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 7 (0x80) supplies the tvSubTitle text.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBannerMomentBgRes(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_BannerMomentBgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 8 (0x100) supplies the background resource of layoutMixWithMusic.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTitle(androidx.lifecycle.LiveData<java.lang.String> Fragment_Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 9 (0x200) supplies the tvTitle text.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsInputSourceLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsInputSourceLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 10 (0x400) drives the visibility of icInputSource; its image is driven
                    // separately by bit 21.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBannerMomentTxtRes(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_BannerMomentTxtRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 11 (0x800) supplies the text resource of tvMixWithMusic.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsMusicSourceVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsMusicSourceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 12 (0x1000) drives the visibility of ivMusicService.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDeviceName(androidx.lifecycle.LiveData<java.lang.String> Fragment_DeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 13 (0x2000) supplies the text of mboundView19.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentAblePlayPause(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_AblePlayPause, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 14 (0x4000) feeds decoEnable for icPlayPause.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentQualityImgResource(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_QualityImgResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 15 (0x8000) supplies the image of mboundView8.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayTimeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsPlayTimeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 16 (0x10000) drives the visibility of both tvCurrent and tvLast.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayPauseImgRes(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_PlayPauseImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 17 (0x20000) supplies the play/pause image, redrawn together with bit 0
                    // because one adapter call takes both values.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsMomentMixWithMusicActive(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsMomentMixWithMusicActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 18 (0x40000) drives the visibility of layoutMixWithMusic.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsMoreEntranceVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsMoreEntranceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 19 (0x80000) drives the visibility of ivMore.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsQueueVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsQueueVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 20 (0x100000) drives the visibility of icQueue.
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentInputSourceImgRes(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_InputSourceImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 21 (0x200000) supplies the image of icInputSource.
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCurrentTime(androidx.lifecycle.LiveData<java.lang.String> Fragment_CurrentTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 22 (0x400000) supplies the tvCurrent text.
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBannerMomentBlcIcRes(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_BannerMomentBlcIcRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 23 (0x800000) supplies the image of ivMixWithMusic.
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsAlbumCoverLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsAlbumCoverLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 24 (0x1000000) drives the visibility of ivAlbumCover.
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsTimerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_IsTimerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 25 (0x2000000) drives the visibility of icTimer.
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLastTime(androidx.lifecycle.LiveData<java.lang.String> Fragment_LastTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 26 (0x4000000) supplies the tvLast text.
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMusicServiceBrandImgRes(androidx.lifecycle.LiveData<java.lang.Integer> Fragment_MusicServiceBrandImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 27 (0x8000000) supplies the image of ivMusicService.
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentEnableSeek(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment_EnableSeek, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 28 (0x10000000) supplies the seekbar's enabled state; it is the highest
                    // LiveData bit, one below the fragment bit 29.
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, each block whose mask meets the snapshot reads its LiveData from
     * the fragment, re-registers the observer and takes the current value; then each view update
     * whose mask meets the snapshot writes that value. Every mask is the field's own bit plus bits
     * 29 and 30 (0x60000000), so one LiveData change touches only its own views while a new
     * fragment or full refresh touches all. Example: progress changes, bit 6 is set, the snapshot
     * is 0x40, only the two 0x60000040 blocks pass, and only the seekbar progress is written.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change arriving during this
        // pass sets a fresh bit for the next pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what views receive when the fragment or a LiveData is null: null
        // for boxed values, and 0 and false for the two unboxed ones.
        int fragmentTransitioningImgRes = 0;
        java.lang.Boolean fragmentIsTransitioningGetValue = null;
        java.lang.Integer fragmentProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentProgress = null;
        java.lang.Boolean fragmentVisiblePrevNextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentVisiblePrevNext = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentPlayPauseImgRes = null;
        java.lang.Boolean fragmentIsTickerVisibleGetValue = null;
        java.lang.Integer fragmentInputSourceImgResGetValue = null;
        java.lang.Boolean fragmentIsInputSourceLayoutVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsTickerVisible = null;
        // The fragment is read once, so every block in this pass uses the same one even if
        // setFragment runs meanwhile.
        com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
        androidx.lifecycle.LiveData<android.graphics.Bitmap> fragmentAlbumCoverBitmap = null;
        java.lang.Boolean fragmentAblePrevNextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentMusicServiceBrandImgRes = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsInputSourceLayoutVisible = null;
        java.lang.Boolean fragmentIsMusicSourceVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentSubTitle = null;
        java.lang.String fragmentSubTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentInputSourceImgRes = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsTransitioning = null;
        java.lang.String fragmentCurrentTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentLastTime = null;
        java.lang.String fragmentDeviceNameGetValue = null;
        java.lang.Boolean fragmentIsMoreEntranceVisibleGetValue = null;
        java.lang.Integer fragmentBannerMomentBgResGetValue = null;
        java.lang.Integer fragmentQualityImgResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsQueueVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDeviceName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayTimeVisible = null;
        java.lang.String fragmentLastTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentAblePrevNext = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentBannerMomentTxtRes = null;
        java.lang.Boolean fragmentIsTimerVisibleGetValue = null;
        int fragmentProgressGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsMomentMixWithMusicActive = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsAlbumCoverLayoutVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentTime = null;
        java.lang.Boolean fragmentEnableSeekGetValue = null;
        boolean fragmentEnableSeekGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsMoreEntranceVisible = null;
        android.graphics.Bitmap fragmentAlbumCoverBitmapGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsTimerVisible = null;
        java.lang.Integer fragmentBannerMomentTxtResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentBannerMomentBgRes = null;
        java.lang.String fragmentTickerTimeTxtGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsMusicSourceVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTickerTimeTxt = null;
        java.lang.Integer fragmentMusicServiceBrandImgResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentQualityImgResource = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentEnableSeek = null;
        java.lang.Integer fragmentBannerMomentBlcIcResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTitle = null;
        java.lang.Boolean fragmentAblePlayPauseGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentBannerMomentBlcIcRes = null;
        java.lang.String fragmentTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentAblePlayPause = null;
        java.lang.Boolean fragmentIsMomentMixWithMusicActiveGetValue = null;
        java.lang.Boolean fragmentIsPlayTimeVisibleGetValue = null;
        java.lang.Boolean fragmentIsQueueVisibleGetValue = null;
        java.lang.Boolean fragmentIsAlbumCoverLayoutVisibleGetValue = null;
        java.lang.Integer fragmentPlayPauseImgResGetValue = null;

        // The fixed image is needed only by the play/pause adapter call under the same mask
        // further down.
        if ((dirtyFlags & 0x60020001L) != 0) {
                // image shown on the play/pause button while playback is transitioning
                fragmentTransitioningImgRes = com.galsaza.R.drawable.play_transitioning;
        }
        // Covers bits 0–30, every bit this class sets, so the read phase runs for any pending
        // change.
        if ((dirtyFlags & 0x7fffffffL) != 0) {


            if ((dirtyFlags & 0x60020001L) != 0) {
                    // With no fragment the LiveData locals stay null, and registering null below
                    // leaves no observer for these indices.
                    if (fragment != null) {
                        // read fragment.isTransitioning
                        fragmentIsTransitioning = fragment.isTransitioning();
                        // read fragment.playPauseImgRes
                        fragmentPlayPauseImgRes = fragment.getPlayPauseImgRes();
                    }
                    // Indices 0 and 17 here must equal the onFieldChange cases that set bits 0 and
                    // 17; a mismatch would set the wrong bit and refresh the wrong view.
                    updateLiveDataRegistration(0, fragmentIsTransitioning);
                    updateLiveDataRegistration(17, fragmentPlayPauseImgRes);


                    // getValue can itself return null before the LiveData holds a value; that null
                    // reaches the adapter as is.
                    if (fragmentIsTransitioning != null) {
                        // read fragment.isTransitioning.getValue()
                        fragmentIsTransitioningGetValue = fragmentIsTransitioning.getValue();
                    }
                    if (fragmentPlayPauseImgRes != null) {
                        // read fragment.playPauseImgRes.getValue()
                        fragmentPlayPauseImgResGetValue = fragmentPlayPauseImgRes.getValue();
                    }
            }
            // Each block from here on repeats the read pattern for a single bit, so a change to
            // one value costs one getter call and one registration.
            if ((dirtyFlags & 0x60000002L) != 0) {

                    if (fragment != null) {
                        // read fragment.isTickerVisible
                        fragmentIsTickerVisible = fragment.isTickerVisible();
                    }
                    updateLiveDataRegistration(1, fragmentIsTickerVisible);


                    if (fragmentIsTickerVisible != null) {
                        // read fragment.isTickerVisible.getValue()
                        fragmentIsTickerVisibleGetValue = fragmentIsTickerVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000004L) != 0) {

                    if (fragment != null) {
                        // read fragment.visiblePrevNext
                        fragmentVisiblePrevNext = fragment.getVisiblePrevNext();
                    }
                    updateLiveDataRegistration(2, fragmentVisiblePrevNext);


                    if (fragmentVisiblePrevNext != null) {
                        // read fragment.visiblePrevNext.getValue()
                        fragmentVisiblePrevNextGetValue = fragmentVisiblePrevNext.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000008L) != 0) {

                    if (fragment != null) {
                        // read fragment.ablePrevNext
                        fragmentAblePrevNext = fragment.getAblePrevNext();
                    }
                    updateLiveDataRegistration(3, fragmentAblePrevNext);


                    if (fragmentAblePrevNext != null) {
                        // read fragment.ablePrevNext.getValue()
                        fragmentAblePrevNextGetValue = fragmentAblePrevNext.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000010L) != 0) {

                    if (fragment != null) {
                        // read fragment.albumCoverBitmap
                        fragmentAlbumCoverBitmap = fragment.getAlbumCoverBitmap();
                    }
                    updateLiveDataRegistration(4, fragmentAlbumCoverBitmap);


                    if (fragmentAlbumCoverBitmap != null) {
                        // read fragment.albumCoverBitmap.getValue()
                        fragmentAlbumCoverBitmapGetValue = fragmentAlbumCoverBitmap.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000020L) != 0) {

                    if (fragment != null) {
                        // read fragment.tickerTimeTxt
                        fragmentTickerTimeTxt = fragment.getTickerTimeTxt();
                    }
                    updateLiveDataRegistration(5, fragmentTickerTimeTxt);


                    if (fragmentTickerTimeTxt != null) {
                        // read fragment.tickerTimeTxt.getValue()
                        fragmentTickerTimeTxtGetValue = fragmentTickerTimeTxt.getValue();
                    }
            }
            // Progress is one of only two values turned into a primitive, because the seekbar
            // setter needs an int.
            if ((dirtyFlags & 0x60000040L) != 0) {

                    if (fragment != null) {
                        // read fragment.progress
                        fragmentProgress = fragment.getProgress();
                    }
                    updateLiveDataRegistration(6, fragmentProgress);


                    // safeUnbox below turns a null into 0, so with no fragment or no value the
                    // seekbar is set to progress 0.
                    if (fragmentProgress != null) {
                        // read fragment.progress.getValue()
                        fragmentProgressGetValue = fragmentProgress.getValue();
                    }


                    // read safeUnbox(fragment.progress.getValue())
                    fragmentProgressGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(fragmentProgressGetValue);
            }
            if ((dirtyFlags & 0x60000080L) != 0) {

                    if (fragment != null) {
                        // read fragment.subTitle
                        fragmentSubTitle = fragment.getSubTitle();
                    }
                    updateLiveDataRegistration(7, fragmentSubTitle);


                    if (fragmentSubTitle != null) {
                        // read fragment.subTitle.getValue()
                        fragmentSubTitleGetValue = fragmentSubTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000100L) != 0) {

                    if (fragment != null) {
                        // read fragment.bannerMomentBgRes
                        fragmentBannerMomentBgRes = fragment.getBannerMomentBgRes();
                    }
                    updateLiveDataRegistration(8, fragmentBannerMomentBgRes);


                    if (fragmentBannerMomentBgRes != null) {
                        // read fragment.bannerMomentBgRes.getValue()
                        fragmentBannerMomentBgResGetValue = fragmentBannerMomentBgRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000200L) != 0) {

                    if (fragment != null) {
                        // read fragment.title
                        fragmentTitle = fragment.getTitle();
                    }
                    updateLiveDataRegistration(9, fragmentTitle);


                    if (fragmentTitle != null) {
                        // read fragment.title.getValue()
                        fragmentTitleGetValue = fragmentTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000400L) != 0) {

                    if (fragment != null) {
                        // read fragment.isInputSourceLayoutVisible
                        fragmentIsInputSourceLayoutVisible = fragment.isInputSourceLayoutVisible();
                    }
                    updateLiveDataRegistration(10, fragmentIsInputSourceLayoutVisible);


                    if (fragmentIsInputSourceLayoutVisible != null) {
                        // read fragment.isInputSourceLayoutVisible.getValue()
                        fragmentIsInputSourceLayoutVisibleGetValue = fragmentIsInputSourceLayoutVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x60000800L) != 0) {

                    if (fragment != null) {
                        // read fragment.bannerMomentTxtRes
                        fragmentBannerMomentTxtRes = fragment.getBannerMomentTxtRes();
                    }
                    updateLiveDataRegistration(11, fragmentBannerMomentTxtRes);


                    if (fragmentBannerMomentTxtRes != null) {
                        // read fragment.bannerMomentTxtRes.getValue()
                        fragmentBannerMomentTxtResGetValue = fragmentBannerMomentTxtRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x60001000L) != 0) {

                    if (fragment != null) {
                        // read fragment.isMusicSourceVisible
                        fragmentIsMusicSourceVisible = fragment.isMusicSourceVisible();
                    }
                    updateLiveDataRegistration(12, fragmentIsMusicSourceVisible);


                    if (fragmentIsMusicSourceVisible != null) {
                        // read fragment.isMusicSourceVisible.getValue()
                        fragmentIsMusicSourceVisibleGetValue = fragmentIsMusicSourceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x60002000L) != 0) {

                    if (fragment != null) {
                        // read fragment.deviceName
                        fragmentDeviceName = fragment.getDeviceName();
                    }
                    updateLiveDataRegistration(13, fragmentDeviceName);


                    if (fragmentDeviceName != null) {
                        // read fragment.deviceName.getValue()
                        fragmentDeviceNameGetValue = fragmentDeviceName.getValue();
                    }
            }
            if ((dirtyFlags & 0x60004000L) != 0) {

                    if (fragment != null) {
                        // read fragment.ablePlayPause
                        fragmentAblePlayPause = fragment.getAblePlayPause();
                    }
                    updateLiveDataRegistration(14, fragmentAblePlayPause);


                    if (fragmentAblePlayPause != null) {
                        // read fragment.ablePlayPause.getValue()
                        fragmentAblePlayPauseGetValue = fragmentAblePlayPause.getValue();
                    }
            }
            if ((dirtyFlags & 0x60008000L) != 0) {

                    if (fragment != null) {
                        // read fragment.qualityImgResource
                        fragmentQualityImgResource = fragment.getQualityImgResource();
                    }
                    updateLiveDataRegistration(15, fragmentQualityImgResource);


                    if (fragmentQualityImgResource != null) {
                        // read fragment.qualityImgResource.getValue()
                        fragmentQualityImgResGetValue = fragmentQualityImgResource.getValue();
                    }
            }
            if ((dirtyFlags & 0x60010000L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayTimeVisible
                        fragmentIsPlayTimeVisible = fragment.isPlayTimeVisible();
                    }
                    updateLiveDataRegistration(16, fragmentIsPlayTimeVisible);


                    if (fragmentIsPlayTimeVisible != null) {
                        // read fragment.isPlayTimeVisible.getValue()
                        fragmentIsPlayTimeVisibleGetValue = fragmentIsPlayTimeVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x60040000L) != 0) {

                    if (fragment != null) {
                        // read fragment.isMomentMixWithMusicActive
                        fragmentIsMomentMixWithMusicActive = fragment.isMomentMixWithMusicActive();
                    }
                    updateLiveDataRegistration(18, fragmentIsMomentMixWithMusicActive);


                    if (fragmentIsMomentMixWithMusicActive != null) {
                        // read fragment.isMomentMixWithMusicActive.getValue()
                        fragmentIsMomentMixWithMusicActiveGetValue = fragmentIsMomentMixWithMusicActive.getValue();
                    }
            }
            if ((dirtyFlags & 0x60080000L) != 0) {

                    if (fragment != null) {
                        // read fragment.isMoreEntranceVisible
                        fragmentIsMoreEntranceVisible = fragment.isMoreEntranceVisible();
                    }
                    updateLiveDataRegistration(19, fragmentIsMoreEntranceVisible);


                    if (fragmentIsMoreEntranceVisible != null) {
                        // read fragment.isMoreEntranceVisible.getValue()
                        fragmentIsMoreEntranceVisibleGetValue = fragmentIsMoreEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x60100000L) != 0) {

                    if (fragment != null) {
                        // read fragment.isQueueVisible
                        fragmentIsQueueVisible = fragment.isQueueVisible();
                    }
                    updateLiveDataRegistration(20, fragmentIsQueueVisible);


                    if (fragmentIsQueueVisible != null) {
                        // read fragment.isQueueVisible.getValue()
                        fragmentIsQueueVisibleGetValue = fragmentIsQueueVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x60200000L) != 0) {

                    if (fragment != null) {
                        // read fragment.inputSourceImgRes
                        fragmentInputSourceImgRes = fragment.getInputSourceImgRes();
                    }
                    updateLiveDataRegistration(21, fragmentInputSourceImgRes);


                    if (fragmentInputSourceImgRes != null) {
                        // read fragment.inputSourceImgRes.getValue()
                        fragmentInputSourceImgResGetValue = fragmentInputSourceImgRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x60400000L) != 0) {

                    if (fragment != null) {
                        // read fragment.currentTime
                        fragmentCurrentTime = fragment.getCurrentTime();
                    }
                    updateLiveDataRegistration(22, fragmentCurrentTime);


                    if (fragmentCurrentTime != null) {
                        // read fragment.currentTime.getValue()
                        fragmentCurrentTimeGetValue = fragmentCurrentTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x60800000L) != 0) {

                    if (fragment != null) {
                        // read fragment.bannerMomentBlcIcRes
                        fragmentBannerMomentBlcIcRes = fragment.getBannerMomentBlcIcRes();
                    }
                    updateLiveDataRegistration(23, fragmentBannerMomentBlcIcRes);


                    if (fragmentBannerMomentBlcIcRes != null) {
                        // read fragment.bannerMomentBlcIcRes.getValue()
                        fragmentBannerMomentBlcIcResGetValue = fragmentBannerMomentBlcIcRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x61000000L) != 0) {

                    if (fragment != null) {
                        // read fragment.isAlbumCoverLayoutVisible
                        fragmentIsAlbumCoverLayoutVisible = fragment.isAlbumCoverLayoutVisible();
                    }
                    updateLiveDataRegistration(24, fragmentIsAlbumCoverLayoutVisible);


                    if (fragmentIsAlbumCoverLayoutVisible != null) {
                        // read fragment.isAlbumCoverLayoutVisible.getValue()
                        fragmentIsAlbumCoverLayoutVisibleGetValue = fragmentIsAlbumCoverLayoutVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x62000000L) != 0) {

                    if (fragment != null) {
                        // read fragment.isTimerVisible
                        fragmentIsTimerVisible = fragment.isTimerVisible();
                    }
                    updateLiveDataRegistration(25, fragmentIsTimerVisible);


                    if (fragmentIsTimerVisible != null) {
                        // read fragment.isTimerVisible.getValue()
                        fragmentIsTimerVisibleGetValue = fragmentIsTimerVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x64000000L) != 0) {

                    if (fragment != null) {
                        // read fragment.lastTime
                        fragmentLastTime = fragment.getLastTime();
                    }
                    updateLiveDataRegistration(26, fragmentLastTime);


                    if (fragmentLastTime != null) {
                        // read fragment.lastTime.getValue()
                        fragmentLastTimeGetValue = fragmentLastTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x68000000L) != 0) {

                    if (fragment != null) {
                        // read fragment.musicServiceBrandImgRes
                        fragmentMusicServiceBrandImgRes = fragment.getMusicServiceBrandImgRes();
                    }
                    updateLiveDataRegistration(27, fragmentMusicServiceBrandImgRes);


                    if (fragmentMusicServiceBrandImgRes != null) {
                        // read fragment.musicServiceBrandImgRes.getValue()
                        fragmentMusicServiceBrandImgResGetValue = fragmentMusicServiceBrandImgRes.getValue();
                    }
            }
            // Mask 0x70000000 is bit 28 plus the fragment and full-refresh bits.
            if ((dirtyFlags & 0x70000000L) != 0) {

                    if (fragment != null) {
                        // read fragment.enableSeek
                        fragmentEnableSeek = fragment.getEnableSeek();
                    }
                    updateLiveDataRegistration(28, fragmentEnableSeek);


                    // safeUnbox below turns a null into false, so the seekbar is disabled when the
                    // fragment or its value is missing.
                    if (fragmentEnableSeek != null) {
                        // read fragment.enableSeek.getValue()
                        fragmentEnableSeekGetValue = fragmentEnableSeek.getValue();
                    }


                    // read safeUnbox(fragment.enableSeek.getValue())
                    fragmentEnableSeekGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentEnableSeekGetValue);
            }
        }
        // The write phase starts here; each view update uses the same mask as the read block that
        // produced its value, so it never writes a value that was left at its default by a skipped
        // read.
        if ((dirtyFlags & 0x60200000L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.icInputSource, fragmentInputSourceImgResGetValue);
        }
        // icInputSource takes its visibility from bit 10 and its image from bit 21, and each
        // updates alone.
        if ((dirtyFlags & 0x60000400L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.icInputSource, fragmentIsInputSourceLayoutVisibleGetValue);
        }
        // Only bit 30 attaches the listeners; a new fragment (bit 29) needs no re-attach, because
        // each click looks up mFragment.
        if ((dirtyFlags & 0x40000000L) != 0) {

            // View-to-source-id pairs: icNext 7, icPlayPause 5, icPrevious 6, icQueue 8, icTimer
            // 2, ivAlbumCover 9, ivBack 1, ivMore 4, layoutMixWithMusic 3.
            this.icNext.setOnClickListener(mCallback584);
            this.icPlayPause.setOnClickListener(mCallback582);
            this.icPrevious.setOnClickListener(mCallback583);
            this.icQueue.setOnClickListener(mCallback585);
            this.icTimer.setOnClickListener(mCallback579);
            this.ivAlbumCover.setOnClickListener(mCallback586);
            this.ivBack.setOnClickListener(mCallback578);
            this.ivMore.setOnClickListener(mCallback581);
            this.layoutMixWithMusic.setOnClickListener(mCallback580);
        }
        // One value drives both views, so icNext and icPrevious always share visibility.
        if ((dirtyFlags & 0x60000004L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.icNext, fragmentVisiblePrevNextGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.icPrevious, fragmentVisiblePrevNextGetValue);
        }
        // The enable value from bit 3 is applied apart from the visibility from bit 2, so either
        // can change without touching the other.
        if ((dirtyFlags & 0x60000008L) != 0) {

            com.quavorio.BindingAdapterKt.decoEnable(this.icNext, fragmentAblePrevNextGetValue);
            com.quavorio.BindingAdapterKt.decoEnable(this.icPrevious, fragmentAblePrevNextGetValue);
        }
        // icPlayPause takes its enabled look from bit 14 and its image from the block below, and
        // each updates alone.
        if ((dirtyFlags & 0x60004000L) != 0) {

            com.quavorio.BindingAdapterKt.decoEnable(this.icPlayPause, fragmentAblePlayPauseGetValue);
        }
        // The adapter gets the image resource, the transitioning flag and the fixed transitioning
        // image together, so a change to either bit 0 or bit 17 redraws the button with both
        // current values.
        if ((dirtyFlags & 0x60020001L) != 0) {

            com.quavorio.BindingAdapterKt.decoPlayerStateWithTransitioning(this.icPlayPause, fragmentPlayPauseImgResGetValue, fragmentIsTransitioningGetValue, fragmentTransitioningImgRes);
        }
        // The queue and timer buttons each have their own visibility bit, 20 and 25.
        if ((dirtyFlags & 0x60100000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.icQueue, fragmentIsQueueVisibleGetValue);
        }
        if ((dirtyFlags & 0x62000000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.icTimer, fragmentIsTimerVisibleGetValue);
        }
        if ((dirtyFlags & 0x61000000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivAlbumCover, fragmentIsAlbumCoverLayoutVisibleGetValue);
        }
        // ivAlbumCover takes its visibility from bit 24 and its bitmap from bit 4, and each
        // updates alone.
        if ((dirtyFlags & 0x60000010L) != 0) {

            com.quavorio.BindingAdapterKt.setBitmapSource(this.ivAlbumCover, fragmentAlbumCoverBitmapGetValue);
        }
        if ((dirtyFlags & 0x60800000L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.ivMixWithMusic, fragmentBannerMomentBlcIcResGetValue);
        }
        if ((dirtyFlags & 0x60080000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivMore, fragmentIsMoreEntranceVisibleGetValue);
        }
        if ((dirtyFlags & 0x60001000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivMusicService, fragmentIsMusicSourceVisibleGetValue);
        }
        // ivMusicService takes its visibility from bit 12 and its image from bit 27.
        if ((dirtyFlags & 0x68000000L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.ivMusicService, fragmentMusicServiceBrandImgResGetValue);
        }
        if ((dirtyFlags & 0x60040000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutMixWithMusic, fragmentIsMomentMixWithMusicActiveGetValue);
        }
        // layoutMixWithMusic takes its visibility from bit 18 and its background from bit 8.
        if ((dirtyFlags & 0x60000100L) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.layoutMixWithMusic, fragmentBannerMomentBgResGetValue);
        }
        // The deviceName text goes to mboundView19, a view that has no field in the parent type.
        if ((dirtyFlags & 0x60002000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, fragmentDeviceNameGetValue);
        }
        // The quality image goes to mboundView8, the other view kept only in this class.
        if ((dirtyFlags & 0x60008000L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView8, fragmentQualityImgResGetValue);
        }
        // The enabled state comes from bit 28 and the progress from bit 6; a new fragment applies
        // both again.
        if ((dirtyFlags & 0x70000000L) != 0) {

            this.seekbar.setEnabled(fragmentEnableSeekGetValueBoolean);
        }
        if ((dirtyFlags & 0x60000040L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbar, fragmentProgressGetValueInt);
        }
        if ((dirtyFlags & 0x60400000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrent, fragmentCurrentTimeGetValue);
        }
        // One boolean feeds two different adapters, isVisibleInVisible for tvCurrent and isVisible
        // for tvLast.
        if ((dirtyFlags & 0x60010000L) != 0) {

            com.quavorio.BindingAdapterKt.isVisibleInVisible(this.tvCurrent, fragmentIsPlayTimeVisibleGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.tvLast, fragmentIsPlayTimeVisibleGetValue);
        }
        if ((dirtyFlags & 0x64000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLast, fragmentLastTimeGetValue);
        }
        // A text resource id, not a string, is passed to setTextResource.
        if ((dirtyFlags & 0x60000800L) != 0) {

            com.quavorio.BindingAdapterKt.setTextResource(this.tvMixWithMusic, fragmentBannerMomentTxtResGetValue);
        }
        if ((dirtyFlags & 0x60000080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, fragmentSubTitleGetValue);
        }
        if ((dirtyFlags & 0x60000020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimerTicker, fragmentTickerTimeTxtGetValue);
        }
        if ((dirtyFlags & 0x60000002L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.tvTimerTicker, fragmentIsTickerVisibleGetValue);
        }
        if ((dirtyFlags & 0x60000200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fragmentTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the source id given to each listener in the constructor to one fragment handler;
        // the case labels must stay equal to those ids.
        switch(sourceId) {
            // Every case reads mFragment once into a local, so the null check and the call use the
            // same reference even if setFragment runs in between; with no fragment the click does
            // nothing.
            case 7: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Stays false when no fragment is set, which skips the handler.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 7 comes from icNext.
                    fragment.onNextClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 8 comes from icQueue.
                    fragment.onQueueClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 1 comes from ivBack.
                    fragment.onBackBtnClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 5 comes from icPlayPause.
                    fragment.onPlayPauseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 2 comes from icTimer.
                    fragment.onTimerClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 6 comes from icPrevious.
                    fragment.onPreviousClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 3 comes from layoutMixWithMusic.
                    fragment.onMixWithMusicClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 4 comes from ivMore.
                    fragment.onMoreBtnClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // fragment
                com.quavorio.music.player.FullPlayerFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source id 9 comes from ivAlbumCover.
                    fragment.onAlbumCoverClick();
                }
                break;
            }
        }
    }
}
