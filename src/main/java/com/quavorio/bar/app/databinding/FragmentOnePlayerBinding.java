/*
 * Holds typed references to the views of the fragment_one_player layout and a bindable
 * FullPlayerFragment. It provides static factories that inflate that layout or attach to a view
 * already inflated from it. Every factory resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_one_player, so the object returned is whatever concrete subclass the data
 * binding library pairs with that layout. The view fields are final and assigned once through the
 * constructor. setFragment is abstract: mFragment is stored here, and any rebinding is left to the
 * subclass.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.quavorio.music.player.FullPlayerFragment;
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Abstract, so callers depend only on these fields and factories, while a subclass supplies
 * setFragment and the view updates.
 */
abstract public class FragmentOnePlayerBinding extends ViewDataBinding {
  /**
   * Each view field is non-null by contract and assigned once from the views the subclass found in
   * the layout.
   */
  @NonNull
  public final ImageView icInputSource;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final ImageView icPlayPause;

  @NonNull
  public final ImageView icPrevious;

  @NonNull
  public final ImageView icQueue;

  @NonNull
  public final ImageView icTimer;

  @NonNull
  public final ImageView icVolume;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMixWithMusic;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMusicService;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutMixWithMusic;

  @NonNull
  public final ConstraintLayout layoutPlayerControl;

  @NonNull
  public final FrameLayout lpmsPageContainer;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvMixWithMusic;

  @NonNull
  public final MarqueeTextView tvSubTitle;

  @NonNull
  public final TextView tvTimerTicker;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final FrameLayout vplayctrl;

  @Bindable
  protected FullPlayerFragment mFragment;

  /**
   * _localFieldCount sets how many observable slots the base class reserves for the subclass. The
   * views arrive in the same order as the fields they fill.
   */
  protected FragmentOnePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icInputSource, ImageView icNext, ImageView icPlayPause, ImageView icPrevious,
      ImageView icQueue, ImageView icTimer, ImageView icVolume, ImageView ivAlbumCover,
      ImageView ivBack, ImageView ivMixWithMusic, ImageView ivMore, ImageView ivMusicService,
      LinearLayout layoutControl, ConstraintLayout layoutHeader, LinearLayout layoutMixWithMusic,
      ConstraintLayout layoutPlayerControl, FrameLayout lpmsPageContainer, SeekBar sbVolume,
      SeekBar seekbar, TextView tvCurrent, TextView tvLast, TextView tvMixWithMusic,
      MarqueeTextView tvSubTitle, TextView tvTimerTicker, MarqueeTextView tvTitle,
      FrameLayout vplayctrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icInputSource = icInputSource;
    this.icNext = icNext;
    this.icPlayPause = icPlayPause;
    this.icPrevious = icPrevious;
    this.icQueue = icQueue;
    this.icTimer = icTimer;
    this.icVolume = icVolume;
    this.ivAlbumCover = ivAlbumCover;
    this.ivBack = ivBack;
    this.ivMixWithMusic = ivMixWithMusic;
    this.ivMore = ivMore;
    this.ivMusicService = ivMusicService;
    this.layoutControl = layoutControl;
    this.layoutHeader = layoutHeader;
    this.layoutMixWithMusic = layoutMixWithMusic;
    this.layoutPlayerControl = layoutPlayerControl;
    this.lpmsPageContainer = lpmsPageContainer;
    this.sbVolume = sbVolume;
    this.seekbar = seekbar;
    this.tvCurrent = tvCurrent;
    this.tvLast = tvLast;
    this.tvMixWithMusic = tvMixWithMusic;
    this.tvSubTitle = tvSubTitle;
    this.tvTimerTicker = tvTimerTicker;
    this.tvTitle = tvTitle;
    this.vplayctrl = vplayctrl;
  }

  /**
   * Implementations are expected to store the fragment and schedule a rebind. A null fragment is
   * allowed by the annotation.
   */
  public abstract void setFragment(@Nullable FullPlayerFragment fragment);

  @Nullable
  public FullPlayerFragment getFragment() {
    // Returns null until setFragment has been called.
    return mFragment;
  }

  @NonNull
  public static FragmentOnePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, LayoutInflater only uses root for layout params, and the caller
    // must add the returned root view itself.
    return ViewDataBinding.<FragmentOnePlayerBinding>inflateInternal(inflater, R.layout.fragment_one_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view comes back detached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<FragmentOnePlayerBinding>inflateInternal(inflater, R.layout.fragment_one_player, null, false, component);
  }

  public static FragmentOnePlayerBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_one_player, since the layout id selects the
    // binding class that this cast expects.
    return (FragmentOnePlayerBinding)bind(component, view, R.layout.fragment_one_player);
  }
}
