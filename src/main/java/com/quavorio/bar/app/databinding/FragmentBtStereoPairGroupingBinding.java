/*
 * Base binding for fragment_bt_stereo_pair_grouping, exposing a MultiChannelSpeakerView, the item
 * root layout, a progress bar and a title text view, plus one bindable fragment reference that
 * subclasses set through setFragment. Every inflate overload reaches inflateInternal with this
 * layout id and uses the default binding component when none is passed. bind casts the base class
 * lookup result to this type.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.btstereopair.BTStereoPairGroupingFragment;
import com.quavorio.hkone.MultiChannelSpeakerView;

public abstract class FragmentBtStereoPairGroupingBinding extends ViewDataBinding {
  @NonNull
  public final MultiChannelSpeakerView image;

  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @Bindable
  protected BTStereoPairGroupingFragment mFragment;

  /**
   * The child views come in already resolved, and _localFieldCount tells the base class how many
   * observable slots the subclass registers.
   */
  protected FragmentBtStereoPairGroupingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiChannelSpeakerView image, LinearLayout itemRootLayout,
      ProgressBar progressBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.itemRootLayout = itemRootLayout;
    this.progressBar = progressBar;
    this.title = title;
  }

  /**
   * Whether storing the fragment schedules a rebind is left to the implementation.
   */
  public abstract void setFragment(@Nullable BTStereoPairGroupingFragment fragment);

  @Nullable
  public BTStereoPairGroupingFragment getFragment() {
    // Returns the fragment last stored in mFragment, which is null until one is set.
    return mFragment;
  }

  @NonNull
  public static FragmentBtStereoPairGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBtStereoPairGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, the inflated view is returned without being
    // added to root.
    return ViewDataBinding.<FragmentBtStereoPairGroupingBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_grouping, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoPairGroupingBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_grouping, null, false, component);
  }

  public static FragmentBtStereoPairGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBtStereoPairGroupingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_bt_stereo_pair_grouping.
    return (FragmentBtStereoPairGroupingBinding)bind(component, view, R.layout.fragment_bt_stereo_pair_grouping);
  }
}
