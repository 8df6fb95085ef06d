/*
 * Concrete binding for item_mini_moment that copies a MomentPlayerItem into the views and routes
 * two kinds of click to an IMiniPlayerEventListener. The setters record what changed as bits in
 * mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views they affect. Clicks on the root and on layoutPlayer go through
 * two callback objects that call _internalCallbackOnClick with a numeric source id, and that
 * method reads the current item and listener at click time.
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
import com.quavorio.music.mini.IMiniPlayerEventListener;
import com.quavorio.music.mini.MomentPlayerItem;

public class ItemMiniMomentBindingImpl extends ItemMiniMomentBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views that have ids but no bound expression get slots 7 to 14; slots 1 to 6 belong to views
    // the layout tags for binding, and slot 0 is the root.
    sViewsWithIds.put(R.id.layout_info, 7);
    sViewsWithIds.put(R.id.layout_cover, 8);
    sViewsWithIds.put(R.id.layout_infos, 9);
    sViewsWithIds.put(R.id.ic_device_placeholder, 10);
    sViewsWithIds.put(R.id.ic_stop_state, 11);
    sViewsWithIds.put(R.id.layout_volume, 12);
    sViewsWithIds.put(R.id.ic_volume, 13);
    sViewsWithIds.put(R.id.sb_volume, 14);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback530;
  @Nullable
  private final android.view.View.OnClickListener mCallback529;

  /**
   * Bit 0x1 means the item changed, 0x2 the listener changed and 0x4 a full rebind is needed.
   */
  private long mDirtyFlags = -1L;

  public ItemMiniMomentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ItemMiniMomentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.SeekBar) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (com.galsaza.view.custom_view.MarqueeTextView) bindings[5]
        , (com.galsaza.view.custom_view.MarqueeTextView) bindings[4]
        );
    // Clears the binding tags the layout placed on these views; only mapBindings needed them.
    this.icMusicSource.setTag(null);
    this.ivAlbumCover.setTag(null);
    this.layoutPlayer.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSpkName.setTag(null);
    this.tvSubTitle.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback530 = new OnClickListener(this, 2);
    mCallback529 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of ORing, because 0x4 alone already makes executeBindings run both of
        // its blocks.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 20 and 21 are the same ids that setItem and setListener pass to notifyPropertyChanged;
    // any other id is reported as not set.
    if (20 == variableId) {
      setItem((MomentPlayerItem) variable);
    }
    else if (21 == variableId) {
      setListener((IMiniPlayerEventListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MomentPlayerItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORed in so that a pending full rebind or listener change is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable IMiniPlayerEventListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // No view reads the listener during binding, so this bit alone triggers no view update;
      // clicks pick up the new listener directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter that runs during binding sets
      // a fresh bit and gets another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        com.quavorio.music.mini.MomentPlayerItem item = mItem;
        java.lang.String albumCoverUrl = null;
        com.quavorio.music.mini.IMiniPlayerEventListener listener = mListener;
        java.lang.String speakerName = null;
        boolean albumCoverVisible = false;
        java.lang.Integer momentIconImgRes = null;
        boolean subTitleVisible = false;
        java.lang.String subTitle = null;
        java.lang.Integer titleStringRes = null;
        boolean momentIconVisible = false;
        int backgroundRes = 0;

        // Mask 0x5 means the item changed or a full rebind is due. For example, after construction
        // the flags are 0x4; setItem makes them 0x5, so both this block and the click block run. A
        // later setListener on its own leaves 0x2, and neither block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the defaults above are applied: false visibilities, null
                // strings and resource ids, and a background of 0, which setBackgroundResource
                // treats as removing the background.
                if (item != null) {
                    // read item.subTitleVisible
                    subTitleVisible = item.isSubTitleVisible();
                    // read item.backgroundRes
                    backgroundRes = item.getBackgroundRes();
                    // read item.titleStringRes
                    titleStringRes = item.getTitleStringRes();
                    // read item.albumCoverUrl
                    albumCoverUrl = item.getAlbumCoverUrl();
                    // read item.speakerName
                    speakerName = item.getSpeakerName();
                    // read item.albumCoverVisible
                    albumCoverVisible = item.isAlbumCoverVisible();
                    // read item.momentIconVisible
                    momentIconVisible = item.isMomentIconVisible();
                    // read item.momentIconImgRes
                    momentIconImgRes = item.getMomentIconImgRes();
                    // read item.subTitle
                    subTitle = item.getSubTitle();
                }
        }
    if ((dirtyFlags & 0x5L) != 0) {

      com.quavorio.BindingAdapterKt.isVisible(this.icMusicSource, momentIconVisible);
      com.quavorio.BindingAdapterKt.setImgRes(this.icMusicSource, momentIconImgRes);
      com.quavorio.BindingAdapterKt.isVisible(this.ivAlbumCover, albumCoverVisible);
      com.quavorio.BindingAdapterKt.loadMomentAlbumCover(this.ivAlbumCover, albumCoverUrl);
      this.mboundView0.setBackgroundResource(backgroundRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpkName, speakerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, subTitle);
      com.quavorio.BindingAdapterKt.isVisible(this.tvSubTitle, subTitleVisible);
      com.quavorio.BindingAdapterKt.setTextResource(this.tvTitle, titleStringRes);
    }
    // Listeners are attached only on a full rebind; the callback objects are final, so they never
    // need replacing.
    if ((dirtyFlags & 0x4L) != 0) {

      this.layoutPlayer.setOnClickListener(mCallback530);
      this.mboundView0.setOnClickListener(mCallback529);
    }
  }
  /**
   * Called by the two callback objects; it rereads mItem and mListener into locals so the null
   * check and the call see the same listener.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item
        com.quavorio.music.mini.MomentPlayerItem item = mItem;
        // listener
        com.quavorio.music.mini.IMiniPlayerEventListener listener = mListener;


        listenerJavaLangObjectNull = (listener) != (null);
        // A click before setListener, or after the listener is set to null, is ignored; the item
        // may still be null and is passed on as is.
        if (listenerJavaLangObjectNull) {

          listener.onStopMomentClick(item);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item
        com.quavorio.music.mini.MomentPlayerItem item = mItem;
        // listener
        com.quavorio.music.mini.IMiniPlayerEventListener listener = mListener;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

          listener.onRootLayoutClick(item);
        }
        break;
      }
    }
  }
}
