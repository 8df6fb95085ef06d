/*
 * Exposes the views of the item_mini_moment layout and holds two bindable values: a
 * MomentPlayerItem to display and an IMiniPlayerEventListener to receive clicks. The static
 * inflate and bind overloads create the binding through the data binding library, which builds the
 * concrete subclass. setItem and setListener are abstract so the subclass can store the value and
 * schedule a rebind, while the getters just return the stored fields. Both fields stay null until
 * a setter is called.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quavorio.music.mini.MomentPlayerItem;
import com.galsaza.view.custom_view.MarqueeTextView;

public abstract class ItemMiniMomentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icDevicePlaceholder;

  @NonNull
  public final ImageView icMusicSource;

  @NonNull
  public final ImageView icStopState;

  @NonNull
  public final ImageView icVolume;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutInfos;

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
   * Read by the subclass both when it binds views and when it dispatches clicks; it is null until
   * setItem runs.
   */
  @Bindable
  protected MomentPlayerItem mItem;

  /**
   * May stay null, in which case the subclass ignores clicks.
   */
  @Bindable
  protected IMiniPlayerEventListener mListener;

  /**
   * Receives the fourteen views in the order the subclass resolves them; the fields are final, so
   * a binding always refers to the views it was built from.
   */
  protected ItemMiniMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icDevicePlaceholder, ImageView icMusicSource, ImageView icStopState,
      ImageView icVolume, ImageView ivAlbumCover, ConstraintLayout layoutCover,
      LinearLayout layoutInfo, ConstraintLayout layoutInfos, ConstraintLayout layoutPlayer,
      ConstraintLayout layoutVolume, SeekBar sbVolume, TextView tvSpkName,
      MarqueeTextView tvSubTitle, MarqueeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDevicePlaceholder = icDevicePlaceholder;
    this.icMusicSource = icMusicSource;
    this.icStopState = icStopState;
    this.icVolume = icVolume;
    this.ivAlbumCover = ivAlbumCover;
    this.layoutCover = layoutCover;
    this.layoutInfo = layoutInfo;
    this.layoutInfos = layoutInfos;
    this.layoutPlayer = layoutPlayer;
    this.layoutVolume = layoutVolume;
    this.sbVolume = sbVolume;
    this.tvSpkName = tvSpkName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMiniMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMiniMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_mini_moment; root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<ItemMiniMomentBinding>inflateInternal(inflater, R.layout.item_mini_moment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMiniMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMiniMomentBinding>inflateInternal(inflater, R.layout.item_mini_moment, null, false, component);
  }

  public static ItemMiniMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiniMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_mini_moment layout for the lookup and the cast to succeed.
    return (ItemMiniMomentBinding)bind(component, view, R.layout.item_mini_moment);
  }

  /**
   * The subclass stores the item and marks the item-derived views for rebinding.
   */
  public abstract void setItem(@Nullable MomentPlayerItem item);

  @Nullable
  public MomentPlayerItem getItem() {
    return mItem;
  }

  /**
   * The subclass stores the listener; changing only the listener does not cause any view to be
   * rebound.
   */
  public abstract void setListener(@Nullable IMiniPlayerEventListener theListener);

  @Nullable
  public IMiniPlayerEventListener getListener() {
    return mListener;
  }
}
