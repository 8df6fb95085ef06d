/*
 * Declares the checking text of the compatible speakers step, the activity and view model it can
 * be bound to, and static factories. Every inflate overload without a component uses the library's
 * default component and ends in inflateInternal with this layout's id. bind wraps a view that is
 * already inflated. The subclass implements both setters, which fill the protected fields that the
 * getters return, possibly null.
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

/**
 * Binding of layout_partybox_tws_checking_compatible_speakers: the step that looks for compatible speakers.
 */
public abstract class LayoutPartyboxTwsCheckingCompatibleSpeakersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChecking;

  @Bindable
  protected com.quavorio.partybox.PartyBoxTwsActivity mActivity;

  @Bindable
  protected com.quavorio.partybox.PartyBoxTwsViewModel mViewModel;

  /**
   * _localFieldCount gives the base class the number of observable slots. The subclass in this
   * package passes 0, as it watches no observable field.
   */
  protected LayoutPartyboxTwsCheckingCompatibleSpeakersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvChecking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChecking = tvChecking;
  }

  public abstract void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity activity);

  @Nullable
  public com.quavorio.partybox.PartyBoxTwsActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel viewModel);

  @Nullable
  public com.quavorio.partybox.PartyBoxTwsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPartyboxTwsCheckingCompatibleSpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed on as given. With false, root only supplies layout parameters, and
    // the caller adds the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsCheckingCompatibleSpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsCheckingCompatibleSpeakersBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_checking_compatible_speakers, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPartyboxTwsCheckingCompatibleSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsCheckingCompatibleSpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is inflated without layout parameters from a container.
    return ViewDataBinding.<LayoutPartyboxTwsCheckingCompatibleSpeakersBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_checking_compatible_speakers, null, false, component);
  }

  public static LayoutPartyboxTwsCheckingCompatibleSpeakersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartyboxTwsCheckingCompatibleSpeakersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the library resolves the binding from that
    // layout id.
    return (LayoutPartyboxTwsCheckingCompatibleSpeakersBinding) bind(component, view, R.layout.layout_partybox_tws_checking_compatible_speakers);
  }
}
