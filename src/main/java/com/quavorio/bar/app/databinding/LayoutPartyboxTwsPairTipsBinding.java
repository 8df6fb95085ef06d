/*
 * Exposes the tips layout's placed-it button and tips TextView as final fields. It also holds
 * activity and view-model variables, which a subclass fills through the abstract setters. Static
 * inflate and bind overloads create the binding for R.layout.layout_partybox_tws_pair_tips or
 * attach it to an existing tree. They do this by delegating to ViewDataBinding, and the shorter
 * forms supply DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutPartyboxTwsPairTipsBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnIHavePlacedIt;

  @NonNull
  public final TextView tvTips;

  @Bindable
  protected PartyBoxTwsActivity mActivity;

  @Bindable
  protected PartyBoxTwsViewModel mViewModel;

  /**
   * The subclass passes both views already located; the observable-slot count goes to the base
   * unchanged.
   */
  protected LayoutPartyboxTwsPairTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnIHavePlacedIt, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIHavePlacedIt = btnIHavePlacedIt;
    this.tvTips = tvTips;
  }

  /**
   * Implementations store into mActivity, the field getActivity reads; null is allowed.
   */
  public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

  public abstract void setViewModel(@Nullable PartyBoxTwsViewModel viewModel);

  @Nullable
  public PartyBoxTwsActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public PartyBoxTwsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutPartyboxTwsPairTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsPairTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsPairTipsBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_pair_tips, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the returned root itself.
   */
  @NonNull
  public static LayoutPartyboxTwsPairTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, matching the overload above.
   */
  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsPairTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsPairTipsBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_pair_tips, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, with the default component.
   */
  public static LayoutPartyboxTwsPairTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartyboxTwsPairTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPartyboxTwsPairTipsBinding)bind(component, view, R.layout.layout_partybox_tws_pair_tips);
  }
}
