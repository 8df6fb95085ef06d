/*
 * Holds typed references to the views of the activity_drum_setting layout so callers can reach
 * them without looking them up again, and offers static factories that either inflate that layout
 * or wrap a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, and those hand
 * R.layout.activity_drum_setting to ViewDataBinding. The class is abstract, and a subclass such as
 * ActivityDrumSettingBindingImpl passes the found views into the constructor, which fills the
 * final fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;

public abstract class ActivityDrumSettingBinding extends ViewDataBinding {
  /**
   * Binding object for the app bar layout rather than a plain view, so the app bar's own children
   * are reached through it.
   */
  @NonNull
  public final ViewAppbar2Binding appbar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final TextView rbBeat128;

  @NonNull
  public final TextView rbBeat42;

  @NonNull
  public final TextView rbBeat43;

  @NonNull
  public final TextView rbBeat44;

  @NonNull
  public final TextView rbBeat68;

  @NonNull
  public final LinearLayout rgBeat;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvMetronomeTips;

  @NonNull
  public final TextView tvRhythmTitle;

  @NonNull
  public final TextView tvTrackSetting;

  /**
   * Used only by subclasses; _localFieldCount tells the base class how many observable fields it
   * tracks, and ActivityDrumSettingBindingImpl passes 0.
   */
  protected ActivityDrumSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAppbar2Binding appbar, ImageView ivAdd, ImageView ivSub, ConstraintLayout layoutDevice,
      LinearLayoutCompat main, TextView rbBeat128, TextView rbBeat42, TextView rbBeat43,
      TextView rbBeat44, TextView rbBeat68, LinearLayout rgBeat, RecyclerView rvTypes, TextView tvBpm,
      TextView tvMetronomeTips, TextView tvRhythmTitle, TextView tvTrackSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.layoutDevice = layoutDevice;
    this.main = main;
    this.rbBeat128 = rbBeat128;
    this.rbBeat42 = rbBeat42;
    this.rbBeat43 = rbBeat43;
    this.rbBeat44 = rbBeat44;
    this.rbBeat68 = rbBeat68;
    this.rgBeat = rgBeat;
    this.rvTypes = rvTypes;
    this.tvBpm = tvBpm;
    this.tvMetronomeTips = tvMetronomeTips;
    this.tvRhythmTitle = tvRhythmTitle;
    this.tvTrackSetting = tvTrackSetting;
  }

  /**
   * Inflates under root with the default component; when attachToRoot is true the inflated
   * hierarchy is also added to root.
   */
  @NonNull
  public static ActivityDrumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, binds it with the given component and casts the result to this type.
    return ViewDataBinding.<ActivityDrumSettingBinding>inflateInternal(inflater, R.layout.activity_drum_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static ActivityDrumSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the component overload below, which passes a null parent and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDrumSettingBinding>inflateInternal(inflater, R.layout.activity_drum_setting, null, false, component);
  }

  /**
   * The view must come from activity_drum_setting, because the lookup below is keyed by that
   * layout id.
   */
  public static ActivityDrumSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrumSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so it is cast back to this type.
    return (ActivityDrumSettingBinding)bind(component, view, R.layout.activity_drum_setting);
  }
}
