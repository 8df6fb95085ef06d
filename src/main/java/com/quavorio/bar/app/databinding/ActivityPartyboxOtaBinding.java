/*
 * Declares the typed handle for the OTA screen layout. Public fields expose the alert icon, the
 * controller and device containers, the title bar and two included sub-bindings, and static
 * inflate and bind methods build an instance through the data binding library against
 * activity_partybox_ota. Two bindable variables, the screen's activity and its view model, are
 * stored here and read through getters, while subclasses implement the setters that record the
 * change and schedule a rebind. Callers create the binding first, then set both variables; until
 * then the getters return null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partybox.PartyBoxOtaActivity;
import com.quavorio.ota.partybox.PartyBoxOtaViewModel;

public abstract class ActivityPartyboxOtaBinding extends ViewDataBinding {
  /**
   * Alert icon; the subclass hands it the current view style through an adapter on each style
   * change.
   */
  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final FrameLayout layoutController;

  @NonNull
  public final ConstraintLayout layoutDevice;

  /**
   * Ready-step include, exposed as a full binding object rather than a view, so its own views and
   * variables are reached through it.
   */
  @NonNull
  public final LayoutPartyboxOtaReadyBinding layoutPartyboxOtaReady;

  @NonNull
  public final LayoutStereoDeviceBinding layoutStereoDevice;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  /**
   * Written only through setActivity in a subclass, so every change is flagged for the next
   * rebind.
   */
  @Bindable
  protected PartyBoxOtaActivity mActivity;

  @Bindable
  protected PartyBoxOtaViewModel mViewModel;

  /**
   * The subclass resolves every view before calling this; _localFieldCount is the number of
   * observed slots it reserves in the base class.
   */
  protected ActivityPartyboxOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlert, FrameLayout layoutController, ConstraintLayout layoutDevice,
      LayoutPartyboxOtaReadyBinding layoutPartyboxOtaReady,
      LayoutStereoDeviceBinding layoutStereoDevice, ConstraintLayout layoutTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlert = ivAlert;
    this.layoutController = layoutController;
    this.layoutDevice = layoutDevice;
    this.layoutPartyboxOtaReady = layoutPartyboxOtaReady;
    this.layoutStereoDevice = layoutStereoDevice;
    this.layoutTitleBar = layoutTitleBar;
  }

  /**
   * Uses the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityPartyboxOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartyboxOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_partybox_ota and returns the binding registered for that
    // layout; with attachToRoot true the new root is added to root.
    return ViewDataBinding.<ActivityPartyboxOtaBinding>inflateInternal(inflater, R.layout.activity_partybox_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPartyboxOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartyboxOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPartyboxOtaBinding>inflateInternal(inflater, R.layout.activity_partybox_ota, null, false, component);
  }

  /**
   * For a view already inflated from activity_partybox_ota; the cast in the overload below
   * requires that layout.
   */
  public static ActivityPartyboxOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartyboxOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPartyboxOtaBinding)bind(component, view, R.layout.activity_partybox_ota);
  }

  @Nullable
  public PartyBoxOtaActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract so the subclass can store the value, mark it dirty and request a rebind; null is
   * accepted.
   */
  public abstract void setActivity(@Nullable PartyBoxOtaActivity activity);

  @Nullable
  public PartyBoxOtaViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PartyBoxOtaViewModel viewModel);
}
