/*
 * Holds typed references to the four views of the layout_partybox_stereo_select_channel layout
 * plus the TWS activity and view model it binds. The views are handed in once through the
 * constructor, and every inflate and bind overload passes this layout id to ViewDataBinding, which
 * builds the concrete binding. The variable setters are abstract and the getters return the
 * protected fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;

public abstract class LayoutPartyboxStereoSelectChannelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutChannels;

  @NonNull
  public final TextView tvLeftChannel;

  @NonNull
  public final TextView tvRightChannel;

  @NonNull
  public final TextView tvTips;

  /**
   * The concrete binding passes this to the tips decoration and calls onChannelSelected on it when
   * a channel view is clicked.
   */
  @Bindable
  protected PartyBoxTwsActivity mActivity;

  @Bindable
  protected PartyBoxTwsViewModel mViewModel;

  /**
   * The argument order must match what the concrete constructor takes from its bindings array,
   * because the views arrive untyped and are cast there.
   */
  protected LayoutPartyboxStereoSelectChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutChannels, TextView tvLeftChannel,
      TextView tvRightChannel, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutChannels = layoutChannels;
    this.tvLeftChannel = tvLeftChannel;
    this.tvRightChannel = tvRightChannel;
    this.tvTips = tvTips;
  }

  public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

  @Nullable
  public PartyBoxTwsActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PartyBoxTwsViewModel viewModel);

  @Nullable
  public PartyBoxTwsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPartyboxStereoSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed to inflateInternal unchanged; the non-deprecated overload above
   * supplies DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static LayoutPartyboxStereoSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxStereoSelectChannelBinding>inflateInternal(inflater, R.layout.layout_partybox_stereo_select_channel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPartyboxStereoSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the inflated root has no parent until the caller
   * adds it.
   */
  @NonNull
  @Deprecated
  public static LayoutPartyboxStereoSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxStereoSelectChannelBinding>inflateInternal(inflater, R.layout.layout_partybox_stereo_select_channel, null, false, component);
  }

  public static LayoutPartyboxStereoSelectChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing view of this layout and casts it to this type.
   */
  @Deprecated
  public static LayoutPartyboxStereoSelectChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPartyboxStereoSelectChannelBinding)bind(component, view, R.layout.layout_partybox_stereo_select_channel);
  }
}
