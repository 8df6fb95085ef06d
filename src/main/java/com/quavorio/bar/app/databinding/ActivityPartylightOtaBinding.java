/*
 * Declares the data-binding contract for the activity_partylight_ota layout: one title-bar view
 * field and three bindable variables (activity, adapter, view model).
 * ActivityPartylightOtaBindingImpl supplies the setters, and the getters return whatever those
 * setters last stored, which is null before any set. The inflate and bind overloads that take no
 * component use DataBindingUtil's default component and otherwise behave the same.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partylight.PartyLightOtaActivity;
import com.quavorio.ota.partylight.PartyLightOtaListAdapter;
import com.quavorio.ota.partylight.PartyLightOtaViewModel;

public abstract class ActivityPartylightOtaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @Bindable
  protected PartyLightOtaActivity mActivity;

  @Bindable
  protected PartyLightOtaListAdapter mAdapter;

  @Bindable
  protected PartyLightOtaViewModel mViewModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; the concrete binding passes 1 for the
   * one LiveData it observes.
   */
  protected ActivityPartylightOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleBar = layoutTitleBar;
  }

  public abstract void setActivity(@Nullable PartyLightOtaActivity activity);

  @Nullable
  public PartyLightOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setAdapter(@Nullable PartyLightOtaListAdapter adapter);

  @Nullable
  public PartyLightOtaListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable PartyLightOtaViewModel viewModel);

  @Nullable
  public PartyLightOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the no-parent overloads, this ends in ViewDataBinding.inflateInternal with this
    // layout's ID. Here the caller decides the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPartylightOtaBinding>inflateInternal(inflater, R.layout.activity_partylight_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPartylightOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPartylightOtaBinding>inflateInternal(inflater, R.layout.activity_partylight_ota, null, false, component);
  }

  @NonNull
  public static ActivityPartylightOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartylightOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout's ID, and its result is cast to this abstract type, so
    // callers get the concrete binding through this type.
    return (ActivityPartylightOtaBinding)bind(component, view, R.layout.activity_partylight_ota);
  }
}
