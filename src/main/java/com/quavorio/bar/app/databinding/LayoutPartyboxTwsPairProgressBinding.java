/*
 * Gives typed access to the pair-progress layout. The checking-device ImageView is exposed as a
 * final field, next to activity and view-model variables. Subclasses store those variables through
 * the abstract setters, and the getters read them back. The static inflate overloads build the
 * view tree from R.layout.layout_partybox_tws_pair_progress, and bind wraps a tree that already
 * exists. Both end in ViewDataBinding helpers whose result is returned as this type.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;

public abstract class LayoutPartyboxTwsPairProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheckingDevice;

  @Bindable
  protected PartyBoxTwsActivity mActivity;

  @Bindable
  protected PartyBoxTwsViewModel mViewModel;

  /**
   * The subclass passes in the view it has already located; _localFieldCount is the number of
   * observable slots the subclass watches, handed to the base unchanged.
   */
  protected LayoutPartyboxTwsPairProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheckingDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckingDevice = ivCheckingDevice;
  }

  /**
   * Implementations keep the value in mActivity, which getActivity returns; null is accepted, so
   * callers can clear the activity.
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
   * Supplies DataBindingUtil.getDefaultComponent(); with attachToRoot false, LayoutInflater uses
   * root only for layout parameters and does not add the view to it.
   */
  @NonNull
  public static LayoutPartyboxTwsPairProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsPairProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsPairProgressBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_pair_progress, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must place the returned root view itself.
   */
  @NonNull
  public static LayoutPartyboxTwsPairProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsPairProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsPairProgressBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_pair_progress, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static LayoutPartyboxTwsPairProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartyboxTwsPairProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPartyboxTwsPairProgressBinding)bind(component, view, R.layout.layout_partybox_tws_pair_progress);
  }
}
