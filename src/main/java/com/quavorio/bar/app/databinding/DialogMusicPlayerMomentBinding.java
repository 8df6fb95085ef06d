/*
 * Abstract binding for the dialog_music_player_moment layout. It holds seven of that layout's
 * views as public final fields, plus a bindable MusicPlayerMomentDialog that a subclass applies to
 * the views. The static inflate overloads build the view tree from the layout resource through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a tree already inflated from the
 * same layout. In both cases the concrete subclass fills the view fields in its constructor.
 * setDialog is abstract so the subclass can record what changed before it schedules a rebind.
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
import com.quavorio.music.player.MusicPlayerMomentDialog;

public abstract class DialogMusicPlayerMomentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icVolume;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutVolumeControl;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvCustomizeMoment;

  /**
   * Written only by setDialog and read by getDialog and by the subclass when a click arrives. It
   * may be null, in which case the subclass drops the click.
   */
  @Bindable
  protected MusicPlayerMomentDialog mDialog;

  /**
   * The subclass passes in views it has already located, so every view field is set once here and
   * never changes. _localFieldCount is the number of observable fields the subclass tracks, handed
   * on to ViewDataBinding.
   */
  protected DialogMusicPlayerMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icVolume, ImageView ivClose, LinearLayout layoutControl, ConstraintLayout layoutTitle,
      ConstraintLayout layoutVolumeControl, SeekBar sbVolume, TextView tvCustomizeMoment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icVolume = icVolume;
    this.ivClose = ivClose;
    this.layoutControl = layoutControl;
    this.layoutTitle = layoutTitle;
    this.layoutVolumeControl = layoutVolumeControl;
    this.sbVolume = sbVolume;
    this.tvCustomizeMoment = tvCustomizeMoment;
  }

  /**
   * Abstract so the concrete class can set its dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setDialog(@Nullable MusicPlayerMomentDialog dialog);

  @Nullable
  public MusicPlayerMomentDialog getDialog() {
    return mDialog;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. When attachToRoot is true, the
   * inflated tree is added to root.
   */
  @NonNull
  public static DialogMusicPlayerMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicPlayerMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMusicPlayerMomentBinding>inflateInternal(inflater, R.layout.dialog_music_player_moment, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated tree is left unattached and its layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static DialogMusicPlayerMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicPlayerMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMusicPlayerMomentBinding>inflateInternal(inflater, R.layout.dialog_music_player_moment, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from dialog_music_player_moment.
   */
  public static DialogMusicPlayerMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMusicPlayerMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (DialogMusicPlayerMomentBinding)bind(component, view, R.layout.dialog_music_player_moment);
  }
}
