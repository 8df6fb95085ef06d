/*
 * Exposes the views of the item_mini_player layout and holds a MusicPlayerItem and an
 * IMiniPlayerEventListener as bindable values. Instances come from the static inflate overloads or
 * from bind, which delegate to the data binding library for the layout lookup and for creating the
 * concrete subclass. setItem and setListener are abstract and left to that subclass. getItem and
 * getListener only return the stored fields, which are null until set.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.music.mini.IMiniPlayerEventListener;
import com.quavorio.music.mini.MusicPlayerItem;
import com.galsaza.view.custom_view.MarqueeTextView;

public abstract class ItemMiniPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icDevicePlaceholder;

  @NonNull
  public final ImageView icMixWithMusic;

  @NonNull
  public final ImageView icMusicSource;

  @NonNull
  public final ImageView icVolume;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final ImageView ivTransitioning;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutInfos;

  @NonNull
  public final ConstraintLayout layoutPlayState;

  @NonNull
  public final ConstraintLayout layoutPlayer;

  @NonNull
  public final ConstraintLayout layoutVolume;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvSpkName;

  @NonNull
  public final MarqueeTextView tvSubTitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Bindable field for the concrete subclass to fill; getItem returns it as stored.
   */
  @Bindable
  protected MusicPlayerItem mItem;

  /**
   * Bindable field for the concrete subclass to fill; it is null until set.
   */
  @Bindable
  protected IMiniPlayerEventListener mListener;

  /**
   * Takes the sixteen views in the order the subclass resolves them; _localFieldCount is passed on
   * to ViewDataBinding unchanged.
   */
  protected ItemMiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icDevicePlaceholder, ImageView icMixWithMusic, ImageView icMusicSource,
      ImageView icVolume, ImageView ivAlbumCover, ImageView ivTransitioning,
      ConstraintLayout layoutCover, ConstraintLayout layoutDevice, ConstraintLayout layoutInfos,
      ConstraintLayout layoutPlayState, ConstraintLayout layoutPlayer, ConstraintLayout layoutVolume,
      SeekBar sbVolume, TextView tvSpkName, MarqueeTextView tvSubTitle, MarqueeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDevicePlaceholder = icDevicePlaceholder;
    this.icMixWithMusic = icMixWithMusic;
    this.icMusicSource = icMusicSource;
    this.icVolume = icVolume;
    this.ivAlbumCover = ivAlbumCover;
    this.ivTransitioning = ivTransitioning;
    this.layoutCover = layoutCover;
    this.layoutDevice = layoutDevice;
    this.layoutInfos = layoutInfos;
    this.layoutPlayState = layoutPlayState;
    this.layoutPlayer = layoutPlayer;
    this.layoutVolume = layoutVolume;
    this.sbVolume = sbVolume;
    this.tvSpkName = tvSpkName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Left to the concrete subclass; this class only provides the getter.
   */
  public abstract void setItem(@Nullable MusicPlayerItem item);

  @Nullable
  public MusicPlayerItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; root only supplies layout params when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets a caller pass its own binding component instead of the default one.
    return ViewDataBinding.<ItemMiniPlayerBinding>inflateInternal(inflater, R.layout.item_mini_player, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMiniPlayerBinding>inflateInternal(inflater, R.layout.item_mini_player, null, false, component);
  }

  public static ItemMiniPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiniPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_mini_player layout, because the library finds the binding
    // by that layout id.
    return (ItemMiniPlayerBinding)bind(component, view, R.layout.item_mini_player);
  }

  /**
   * Left to the concrete subclass, like setItem.
   */
  public abstract void setListener(@Nullable IMiniPlayerEventListener theListener);

  @Nullable
  public IMiniPlayerEventListener getListener() {
    return mListener;
  }
}
