/*
 * Binds a mini-player row layout to a MusicPlayerItem and an IMiniPlayerEventListener. The item
 * and listener setters set bits in mDirtyFlags under the object's lock and then request a rebind.
 * executeBindings takes and clears those bits and copies the item's texts, images, visibility
 * flags, progress and background onto the views. The all-views bit (0x4), set by invalidateAll,
 * also loads the transition drawable and attaches the click and touch handlers. Those handlers
 * call back here with a source id, and the listener is read only when the event arrives.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.bar.app.generated.callback.OnTouchListener;

/**
 * Implements both callback Listener interfaces so the handler objects built in the constructor can
 * pass events back here along with their source id.
 */
public class ItemMiniPlayerBindingImpl extends ItemMiniPlayerBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener, com.quavorio.bar.app.generated.callback.OnTouchListener.Listener {

    /**
     * Null because the layout pulls in no other binding layouts, so mapBindings has nothing to
     * resolve for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so mapBindings stores the view with each
        // id at slots 12 through 19; the lower slots come from the layout's other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_cover, 12);
        sViewsWithIds.put(R.id.iv_album_cover, 13);
        sViewsWithIds.put(R.id.layout_infos, 14);
        sViewsWithIds.put(R.id.layout_device, 15);
        sViewsWithIds.put(R.id.ic_device_placeholder, 16);
        sViewsWithIds.put(R.id.layout_play_state, 17);
        sViewsWithIds.put(R.id.ic_volume, 18);
        sViewsWithIds.put(R.id.sb_volume, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * LinearLayout in slot 1; executeBindings gives it the root-click handler.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Circular progress view in slot 8, fed item.progress through liveProgress.
     */
    @NonNull
    private final com.galsaza.view.component.CircleProgress progressView;
    @NonNull
    private final android.widget.ImageView playStateImage;
    // listeners
    private final View.OnClickListener mRootCallback7;
    /**
     * Click handler with source id 2, put on layoutPlayer, which ends in onPlayPauseBtnClick.
     */
    private final View.OnClickListener mPlayPauseCallback6;
    /**
     * Touch handler with source id 3, put on layoutVolume.
     */
    private final View.OnTouchListener mVolumeTouchCallback8;

    /**
     * mapBindings fills a 20-slot array, indices 0 to 19, from root, and the private constructor
     * casts each slot to its view type.
     */
    public ItemMiniPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass parameter order, because that order decides which slot
     * becomes which field. For example, slot 3 becomes icMixWithMusic and slot 10 becomes
     * ivTransitioning.
     */
    private ItemMiniPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[6]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[5]
            );
        // Clears the tags of the views that bind expressions, now that mapBindings has located
        // them.
        this.icMixWithMusic.setTag(null);
        this.icMusicSource.setTag(null);
        this.ivTransitioning.setTag(null);
        this.layoutPlayer.setTag(null);
        this.layoutVolume.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressView = (com.galsaza.view.component.CircleProgress) bindings[8];
        this.progressView.setTag(null);
        this.playStateImage = (android.widget.ImageView) bindings[9];
        this.playStateImage.setTag(null);
        this.tvSpkName.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Marks root with this binding so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mPlayPauseCallback6 = new OnClickListener(this, 2);
        mVolumeTouchCallback8 = new OnTouchListener(this, 3);
        mRootCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces mDirtyFlags, which starts as all ones, with exactly 0x4. Because 0x4 passes both
     * the 0x5 and 0x4 masks, the next pass rebinds item views, handlers and the drawable.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including bit 0x2, which changes no view.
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
     * Id 20 goes to setItem and id 21 to setListener, the same ids sent to notifyPropertyChanged.
     * Any other id returns false and changes nothing, and a value of the wrong class throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setItem((com.quavorio.music.mini.MusicPlayerItem) variable);
        }
        else if (21 == variableId) {
            setListener((com.quavorio.music.mini.IMiniPlayerEventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 passes the 0x5 mask but not the 0x4 mask (0x1 & 0x4 = 0), so a new item refreshes
     * texts and images but leaves the handlers in place. A null item binds the defaults.
     */
    @Override
    public void setItem(@Nullable com.quavorio.music.mini.MusicPlayerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches neither mask (0x2 & 0x5 = 0), so the bind pass changes no view. The new
     * listener still takes effect, because the callbacks read mListener when an event fires.
     */
    @Override
    public void setListener(@Nullable com.quavorio.music.mini.IMiniPlayerEventListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Always false: no observable fields are registered, since the local field count passed to
     * super is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter that runs while views update
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the item once so every view in this pass sees the same object, even if setItem
        // runs meanwhile.
        com.quavorio.music.mini.MusicPlayerItem Item = mItem;
        com.quavorio.music.mini.IMiniPlayerEventListener Listener = mListener;

        // These defaults are bound when the item is null: null text, resource 0, false visibility
        // and null for the two Integer values.
        java.lang.String itemSubTitle = null;
        boolean itemIsTransitioning = false;
        int transitioningDrawableId = 0;
        int itemBackgroundRes = 0;
        java.lang.String itemTitle = null;
        boolean itemIsSubTitleVisible = false;
        java.lang.Integer itemMixWithMomentImgRes = null;
        int itemSourceImgRes = 0;
        int itemPlayStateImgRes = 0;
        java.lang.Integer itemProgress = null;
        java.lang.String itemSpeakerName = null;
        boolean itemIsMixWithMoment = false;
        boolean itemIsLayoutPlayerVisible = false;

        // The 0x5 mask covers the item bit and the all-views bit. With flags 0x1 the getters run;
        // with 0x2 alone they are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.subTitle
                    itemSubTitle = Item.getSubTitle();
                    // read item.isTransitioning
                    itemIsTransitioning = Item.isTransitioning();
                    // read item.backgroundRes
                    itemBackgroundRes = Item.getBackgroundRes();
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.isSubTitleVisible
                    itemIsSubTitleVisible = Item.isSubTitleVisible();
                    // read item.mixWithMomentImgRes
                    itemMixWithMomentImgRes = Item.getMixWithMomentImgRes();
                    // read item.inputSourceImgRes
                    itemSourceImgRes = Item.getInputSourceImgRes();
                    // read item.playStateImgRes
                    itemPlayStateImgRes = Item.getPlayStateImgRes();
                    // read item.progress
                    itemProgress = Item.getProgress();
                    // read item.speakerName
                    itemSpeakerName = Item.getSpeakerName();
                    // read item.isMomentMixWithMusic
                    itemIsMixWithMoment = Item.isMomentMixWithMusic();
                    // read item.isLayoutPlayerVisible
                    itemIsLayoutPlayerVisible = Item.isLayoutPlayerVisible();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                transitioningDrawableId = com.galsaza.R.drawable.play_transitioning;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.icMixWithMusic, itemIsMixWithMoment);
            BindingAdapterKt.setImgRes(this.icMixWithMusic, itemMixWithMomentImgRes);
            com.quavorio.BindingAdapterKt.setImgRes(this.icMusicSource, itemSourceImgRes);
            com.quavorio.BindingAdapterKt.isVisible(this.ivTransitioning, itemIsTransitioning);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutPlayer, itemIsLayoutPlayerVisible);
            // A null item gives resource 0, which makes setBackgroundResource remove the
            // background.
            this.mboundView0.setBackgroundResource(itemBackgroundRes);
            // Progress stays an Integer, so liveProgress receives null when the item is null.
            com.quavorio.BindingAdapterKt.liveProgress(this.progressView, itemProgress);
            com.quavorio.BindingAdapterKt.setImgRes(this.playStateImage, itemPlayStateImgRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpkName, itemSpeakerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, itemSubTitle);
            com.quavorio.BindingAdapterKt.isVisible(this.tvSubTitle, itemIsSubTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Applied only on the all-views bit, so setItem alone never re-applies this drawable;
            // item.isTransitioning only toggles visibility.
            com.quavorio.BindingAdapterKt.setGif(this.ivTransitioning, transitioningDrawableId);
            // The same handler objects stay attached across item changes because they look up the
            // item and listener at event time.
            this.layoutPlayer.setOnClickListener(mPlayPauseCallback6);
            this.layoutVolume.setOnTouchListener(mVolumeTouchCallback8);
            this.mboundView1.setOnClickListener(mRootCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item
        com.quavorio.music.mini.MusicPlayerItem Item = mItem;
        // Listener
        com.quavorio.music.mini.IMiniPlayerEventListener Listener = mListener;

        // Source id 1 comes from the root handler and 2 from the play/pause handler; other ids do
        // nothing. A null listener drops the click, but a null item is still passed on.
        switch(sourceId) {
            case 1: {
                if ((Listener) != (null)) {
                    Listener.onRootLayoutClick(Item);
                }
                break;
            }
            case 2: {
                if ((Listener) != (null)) {
                    Listener.onPlayPauseBtnClick(Item);
                }
                break;
            }
        }
    }
    /**
     * Source id 3 from layoutVolume; neither the item nor the listener is consulted. Returning
     * true means Android treats the event as handled, so layoutVolume's own onTouchEvent does not
     * receive it.
     */
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        // every touch is consumed
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
