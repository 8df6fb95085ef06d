/*
 * Declares the typed base for a mini player that hosts three included sub-layouts, one each for a
 * moment, a music and a radio item. It also holds four bindable variables: the three items and a
 * shared event listener. Each variable is stored by its subclass setter and read back by the
 * matching getter, and the subclass decides how they reach the included bindings. The inflate and
 * bind overloads pass this layout's resource id to the data binding library, and the short
 * overloads supply the default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.music.mini.IMiniPlayerEventListener;
import com.quavorio.music.mini.MomentPlayerItem;
import com.quavorio.music.mini.MusicPlayerItem;
import com.quavorio.music.mini.RadioPlayerItem;

public abstract class LayoutSingleMiniPlayerBinding extends ViewDataBinding {
  /**
   * Included sub-layouts are exposed as their own binding objects, so callers reach their views
   * through these rather than through this class.
   */
  @NonNull
  public final ItemMiniMomentBinding layoutMiniMoment;

  @NonNull
  public final ItemMiniPlayerBinding layoutMiniPlayer;

  @NonNull
  public final ItemMiniRadioBinding layoutMiniRadio;

  /**
   * The implementation hands this one listener to all three sub-layouts.
   */
  @Bindable
  protected IMiniPlayerEventListener mListener;

  /**
   * Each item slot may be null; the implementation hides the matching sub-layout when it is.
   */
  @Bindable
  protected MomentPlayerItem mMomentItem;

  @Bindable
  protected MusicPlayerItem mPlayerItem;

  @Bindable
  protected RadioPlayerItem mRadioItem;

  protected LayoutSingleMiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemMiniMomentBinding layoutMiniMoment, ItemMiniPlayerBinding layoutMiniPlayer,
      ItemMiniRadioBinding layoutMiniRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMiniMoment = layoutMiniMoment;
    this.layoutMiniPlayer = layoutMiniPlayer;
    this.layoutMiniRadio = layoutMiniRadio;
  }

  /**
   * Implementations store the value, flag it dirty and schedule a rebind; the other three setters
   * follow the same pattern.
   */
  public abstract void setListener(@Nullable IMiniPlayerEventListener listener);

  @Nullable
  public IMiniPlayerEventListener getListener() {
    return mListener;
  }

  public abstract void setMomentItem(@Nullable MomentPlayerItem momentItem);

  @Nullable
  public MomentPlayerItem getMomentItem() {
    return mMomentItem;
  }

  public abstract void setPlayerItem(@Nullable MusicPlayerItem playerItem);

  @Nullable
  public MusicPlayerItem getPlayerItem() {
    return mPlayerItem;
  }

  public abstract void setRadioItem(@Nullable RadioPlayerItem radioItem);

  @Nullable
  public RadioPlayerItem getRadioItem() {
    return mRadioItem;
  }

  @NonNull
  public static LayoutSingleMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSingleMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding made for this layout, typed as this base.
    return ViewDataBinding.<LayoutSingleMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_single_mini_player, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSingleMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSingleMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() in a view
    // tree.
    return ViewDataBinding.<LayoutSingleMiniPlayerBinding>inflateInternal(inflater, R.layout.layout_single_mini_player, null, false, component);
  }

  public static LayoutSingleMiniPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSingleMiniPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns a general ViewDataBinding.
    return (LayoutSingleMiniPlayerBinding)bind(component, view, R.layout.layout_single_mini_player);
  }
}
