/*
 * Declares the finishing text of the pairing flow, the activity and view model it is bound to, and
 * static ways to inflate or bind it. The overloads without a component pass the library's default
 * component on, so each path ends in inflateInternal or bind with this layout's id. Setting the
 * variables is left to a concrete subclass. The getters return the protected fields, which stay
 * null until set.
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
 * Binding of layout_partybox_tws_finish: the last step of pairing two speakers.
 */
public abstract class LayoutPartyboxTwsFinishBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFinish;

  @Bindable
  protected com.quavorio.partybox.PartyBoxTwsActivity mActivity;

  @Bindable
  protected com.quavorio.partybox.PartyBoxTwsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass keeps.
   */
  protected LayoutPartyboxTwsFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFinish = tvFinish;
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
  public static LayoutPartyboxTwsFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root gives only layout parameters, and the caller must add the
    // returned root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsFinishBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_finish, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPartyboxTwsFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutPartyboxTwsFinishBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_finish, null, false, component);
  }

  public static LayoutPartyboxTwsFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartyboxTwsFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the library to resolve and cast this binding.
    return (LayoutPartyboxTwsFinishBinding) bind(component, view, R.layout.layout_partybox_tws_finish);
  }
}
