/*
 * Holds typed references to the views of the fragment_one_moment layout and a bindable
 * FullMomentFragment. It also offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_one_moment, so callers get whatever concrete subclass the data binding
 * library pairs with that layout. setFragment is left abstract: the fragment is stored in
 * mFragment here, while marking it dirty and rebinding happen in the subclass.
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
import com.quavorio.music.player.FullMomentFragment;
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Abstract, so the shape of the binding (view fields, fragment variable, factories) is fixed here
 * while change tracking lives in a subclass.
 */
abstract public class FragmentOneMomentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor from the views the subclass
   * located in the layout.
   */
  @NonNull
  public final ImageView icMoment;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final ImageView icPrevious;

  @NonNull
  public final ImageView icStop;

  @NonNull
  public final ImageView icTimer;

  @NonNull
  public final ImageView icVolume;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPlayerControl;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final MarqueeTextView tvSubTitle;

  @NonNull
  public final TextView tvTimerTicker;

  @NonNull
  public final MarqueeTextView tvTitle;

  @Bindable
  protected FullMomentFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The subclass shown
   * passes 10, one per LiveData it watches.
   */
  protected FragmentOneMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icMoment, ImageView icNext, ImageView icPrevious, ImageView icStop, ImageView icTimer,
      ImageView icVolume, ImageView ivAlbumCover, ImageView ivBack, LinearLayout layoutControl,
      ConstraintLayout layoutHeader, ConstraintLayout layoutPlayerControl, SeekBar sbVolume,
      MarqueeTextView tvSubTitle, TextView tvTimerTicker, MarqueeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMoment = icMoment;
    this.icNext = icNext;
    this.icPrevious = icPrevious;
    this.icStop = icStop;
    this.icTimer = icTimer;
    this.icVolume = icVolume;
    this.ivAlbumCover = ivAlbumCover;
    this.ivBack = ivBack;
    this.layoutControl = layoutControl;
    this.layoutHeader = layoutHeader;
    this.layoutPlayerControl = layoutPlayerControl;
    this.sbVolume = sbVolume;
    this.tvSubTitle = tvSubTitle;
    this.tvTimerTicker = tvTimerTicker;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the fragment and schedule a rebind. Null is accepted.
   */
  public abstract void setFragment(@Nullable FullMomentFragment fragment);

  @Nullable
  public FullMomentFragment getFragment() {
    // Returns null until setFragment has been called.
    return mFragment;
  }

  @NonNull
  public static FragmentOneMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, LayoutInflater only uses root to build layout params, and the
    // caller must add the view itself.
    return ViewDataBinding.<FragmentOneMomentBinding>inflateInternal(inflater, R.layout.fragment_one_moment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view is returned detached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<FragmentOneMomentBinding>inflateInternal(inflater, R.layout.fragment_one_moment, null, false, component);
  }

  public static FragmentOneMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_one_moment, since the layout id picks the binding class
    // that the cast expects.
    return (FragmentOneMomentBinding)bind(component, view, R.layout.fragment_one_moment);
  }
}
