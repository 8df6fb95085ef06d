/*
 * Declares the views and bindable variables of the OTA device list screen, plus static factories
 * that inflate or attach its layout. The concrete subclass reads the view model's device lists and
 * state, feeds the RecyclerView through the adapter, and routes the update-all button to the
 * activity. The adapter, activity and view model are handed in by the caller after creation and
 * stay null until then.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partylight.PartyLightOtaActivity;
import com.quavorio.ota.partylight.PartyLightOtaListAdapter;
import com.quavorio.ota.partylight.PartyLightOtaViewModel;

/**
 * Holds the device list and three state panels (idle, transfer, complete); the subclass shows or
 * hides each panel from the view model's state.
 */
public abstract class LayoutPartylightOtaListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final TextView layoutComplete;

  @NonNull
  public final LinearLayout layoutIdle;

  @NonNull
  public final FrameLayout layoutState;

  @NonNull
  public final TextView layoutTransfer;

  /**
   * Set only through the abstract setters; each getter returns the last value, which may be null.
   */
  @Bindable
  protected PartyLightOtaListAdapter mAdapter;

  @Bindable
  protected PartyLightOtaActivity mActivity;

  @Bindable
  protected PartyLightOtaViewModel mViewModel;

  /**
   * The subclass passes 4 as _localFieldCount, one slot for each LiveData it observes.
   */
  protected LayoutPartylightOtaListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView devicesList, TextView layoutComplete,
      LinearLayout layoutIdle, FrameLayout layoutState, TextView layoutTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicesList = devicesList;
    this.layoutComplete = layoutComplete;
    this.layoutIdle = layoutIdle;
    this.layoutState = layoutState;
    this.layoutTransfer = layoutTransfer;
  }

  public abstract void setAdapter(@Nullable PartyLightOtaListAdapter adapter);

  @Nullable
  public PartyLightOtaListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setActivity(@Nullable PartyLightOtaActivity activity);

  @Nullable
  public PartyLightOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PartyLightOtaViewModel viewModel);

  @Nullable
  public PartyLightOtaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default component; with attachToRoot false the root view takes root's layout params without
   * being added to it.
   */
  @NonNull
  public static LayoutPartylightOtaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartylightOtaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartylightOtaListBinding>inflateInternal(inflater, R.layout.layout_partylight_ota_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view receives no parent layout params.
   */
  @NonNull
  public static LayoutPartylightOtaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartylightOtaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartylightOtaListBinding>inflateInternal(inflater, R.layout.layout_partylight_ota_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the base result is cast to this binding type.
   */
  public static LayoutPartylightOtaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartylightOtaListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPartylightOtaListBinding)bind(component, view, R.layout.layout_partylight_ota_list);
  }
}
