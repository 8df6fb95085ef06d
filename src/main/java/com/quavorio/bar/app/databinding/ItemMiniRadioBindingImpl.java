/*
 * Binds a mini radio row to a RadioPlayerItem and an IMiniPlayerEventListener. The setters set
 * dirty bits under the object's lock and request a rebind; executeBindings clears the bits and
 * copies the item's texts, images, transition visibility and background onto the views. The
 * all-views bit also loads the transition drawable and attaches two click handlers, one on
 * layoutPlayer and one on the outer LinearLayout. Both handlers call _internalCallbackOnClick with
 * their source id.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Implements only the click listener interface, since both handlers are click handlers.
 */
public class ItemMiniRadioBindingImpl extends ItemMiniRadioBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids are stored at slots 8 to 15; layout_volume is among them and gets
        // no handler.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_cover, 8);
        sViewsWithIds.put(R.id.layout_infos, 9);
        sViewsWithIds.put(R.id.layout_device, 10);
        sViewsWithIds.put(R.id.ic_device_placeholder, 11);
        sViewsWithIds.put(R.id.layout_play_state, 12);
        sViewsWithIds.put(R.id.layout_volume, 13);
        sViewsWithIds.put(R.id.ic_volume, 14);
        sViewsWithIds.put(R.id.sb_volume, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Play-state image in slot 6, set from item.playStateImgRes.
     */
    @NonNull
    private final android.widget.ImageView playStateImage;
    // listeners
    private final View.OnClickListener mRootCallback6;
    /**
     * Source id 2, attached to layoutPlayer and forwarding to onPlayPauseBtnClick; mRootCallback6
     * is source id 1 on mboundView0.
     */
    private final View.OnClickListener mPlayPauseCallback5;

    /**
     * mapBindings fills a 16-slot array, indices 0 to 15, which the private constructor casts to
     * view types.
     */
    public ItemMiniRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass parameter order decides which slot becomes which field; for example, slot 1
     * becomes icMusicSource and slot 5 becomes layoutPlayer.
     */
    private ItemMiniRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[4]
            , (com.galsaza.view.custom_view.MarqueeTextView) bindings[3]
            );
        this.icMusicSource.setTag(null);
        this.ivTransitioning.setTag(null);
        this.layoutPlayer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playStateImage = (android.widget.ImageView) bindings[6];
        this.playStateImage.setTag(null);
        this.tvSpkName.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Marks root with this binding after the bound views' tags are cleared.
        setRootTag(root);
        // listeners
        mRootCallback6 = new OnClickListener(this, 1);
        mPlayPauseCallback5 = new OnClickListener(this, 2);
        // Must follow the handler assignments so the first pass, driven by bit 0x4, attaches
        // non-null handlers.
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones flags with 0x4, which passes both the 0x5 and 0x4 masks, so
     * the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bit 0x2, which changes no view.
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
     * Ids 20 and 21 reach the item and listener setters and return true; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setItem((com.quavorio.music.mini.RadioPlayerItem) variable);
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
     * Bit 0x1 passes only the 0x5 mask, so a new item refreshes texts and images but leaves the
     * handlers alone.
     */
    @Override
    public void setItem(@Nullable com.quavorio.music.mini.RadioPlayerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches neither mask, so no view changes; the callbacks pick up the new listener
     * from mListener when they fire.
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
     * No observable fields are watched, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.music.mini.RadioPlayerItem Item = mItem;
        com.quavorio.music.mini.IMiniPlayerEventListener Listener = mListener;

        java.lang.String itemSubTitle = null;
        int itemBackgroundRes = 0;
        boolean itemIsTransitioning = false;
        int transitioningDrawableId = 0;
        java.lang.String itemTitle = null;
        int itemSourceImgRes = 0;
        int itemPlayStateImgRes = 0;
        java.lang.String itemSpeakerName = null;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x5 = 1, so the getters run. A
        // null item skips them and binds null text and resource 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.subTitle
                    itemSubTitle = Item.getSubTitle();
                    // read item.backgroundRes
                    itemBackgroundRes = Item.getBackgroundRes();
                    // read item.isTransitioning
                    itemIsTransitioning = Item.isTransitioning();
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.inputSourceImgRes
                    itemSourceImgRes = Item.getInputSourceImgRes();
                    // read item.playStateImgRes
                    itemPlayStateImgRes = Item.getPlayStateImgRes();
                    // read item.speakerName
                    itemSpeakerName = Item.getSpeakerName();
                }
        }
        // Fixed drawable, loaded only when everything is invalidated.
        if ((dirtyFlags & 0x4L) != 0) {

                transitioningDrawableId = com.galsaza.R.drawable.play_transitioning;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.icMusicSource, itemSourceImgRes);
            com.quavorio.BindingAdapterKt.isVisible(this.ivTransitioning, itemIsTransitioning);
            // Resource 0 from a null item removes the root's background.
            this.mboundView0.setBackgroundResource(itemBackgroundRes);
            com.quavorio.BindingAdapterKt.setImgRes(this.playStateImage, itemPlayStateImgRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpkName, itemSpeakerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // isVisible above decides whether ivTransitioning shows; this line only sets its
            // drawable, and only on the all-views bit.
            com.quavorio.BindingAdapterKt.setGif(this.ivTransitioning, transitioningDrawableId);
            this.layoutPlayer.setOnClickListener(mPlayPauseCallback5);
            // Root clicks are taken by the outer LinearLayout in slot 0.
            this.mboundView0.setOnClickListener(mRootCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item
        com.quavorio.music.mini.RadioPlayerItem Item = mItem;
        // Listener
        com.quavorio.music.mini.IMiniPlayerEventListener Listener = mListener;

        // Unknown source ids do nothing. A null listener drops the click, while a null item is
        // passed to the listener as is.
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
