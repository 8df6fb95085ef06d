/*
 * Declares the typed handle for the TWS screen layout. Public final fields expose the device
 * images, the flash frames, the device containers, the title bar and an included group name
 * binding, and static inflate and bind methods build an instance through the data binding library
 * against activity_partybox_tws. Three bindable variables, the activity, a NearbyDevicesAdapter
 * and the view model, are stored here with getters, while subclasses implement the setters that
 * apply a new value. Callers create the binding first and then set these variables; until then
 * each getter returns null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.NearbyDevicesAdapter;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;

public abstract class ActivityPartyboxTwsBinding extends ViewDataBinding {
  /**
   * One image per device slot: left, right, and single below.
   */
  @NonNull
  public final ImageView ivLeftDeviceImage;

  @NonNull
  public final ImageView ivRightDeviceImage;

  @NonNull
  public final ImageView ivSingleDeviceImage;

  @NonNull
  public final FrameLayout layoutController;

  @NonNull
  public final FrameLayout layoutDevices;

  @NonNull
  public final FrameLayout layoutFlashLeft;

  @NonNull
  public final FrameLayout layoutFlashRight;

  @NonNull
  public final LinearLayout layoutLeftDevice;

  @NonNull
  public final ConstraintLayout layoutMultiDevices;

  /**
   * Included layout, exposed as a full binding object rather than a view; its views and variables
   * are reached through its own fields.
   */
  @NonNull
  public final LayoutPartyboxTwsSetGroupNameBinding layoutPartyboxTwsSetGroupName;

  @NonNull
  public final LinearLayout layoutRightDevice;

  @NonNull
  public final ConstraintLayout layoutSingleDevice;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  /**
   * Written only through the abstract setters, so a subclass sees every change.
   */
  @Bindable
  protected PartyBoxTwsActivity mActivity;

  /**
   * Stored like the other two variables; only setAdapter in a subclass changes it, and getAdapter
   * returns null until then.
   */
  @Bindable
  protected NearbyDevicesAdapter mAdapter;

  @Bindable
  protected PartyBoxTwsViewModel mViewModel;

  /**
   * Views arrive already resolved, in the same order as the fields above; _localFieldCount is
   * passed through unchanged to the base class.
   */
  protected ActivityPartyboxTwsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftDeviceImage, ImageView ivRightDeviceImage, ImageView ivSingleDeviceImage,
      FrameLayout layoutController, FrameLayout layoutDevices, FrameLayout layoutFlashLeft,
      FrameLayout layoutFlashRight, LinearLayout layoutLeftDevice,
      ConstraintLayout layoutMultiDevices,
      LayoutPartyboxTwsSetGroupNameBinding layoutPartyboxTwsSetGroupName,
      LinearLayout layoutRightDevice, ConstraintLayout layoutSingleDevice,
      ConstraintLayout layoutTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftDeviceImage = ivLeftDeviceImage;
    this.ivRightDeviceImage = ivRightDeviceImage;
    this.ivSingleDeviceImage = ivSingleDeviceImage;
    this.layoutController = layoutController;
    this.layoutDevices = layoutDevices;
    this.layoutFlashLeft = layoutFlashLeft;
    this.layoutFlashRight = layoutFlashRight;
    this.layoutLeftDevice = layoutLeftDevice;
    this.layoutMultiDevices = layoutMultiDevices;
    this.layoutPartyboxTwsSetGroupName = layoutPartyboxTwsSetGroupName;
    this.layoutRightDevice = layoutRightDevice;
    this.layoutSingleDevice = layoutSingleDevice;
    this.layoutTitleBar = layoutTitleBar;
  }

  /**
   * Uses the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityPartyboxTwsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartyboxTwsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_partybox_tws and returns the binding registered for that
    // layout; with attachToRoot true the new root is added to root.
    return ViewDataBinding.<ActivityPartyboxTwsBinding>inflateInternal(inflater, R.layout.activity_partybox_tws, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPartyboxTwsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartyboxTwsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityPartyboxTwsBinding>inflateInternal(inflater, R.layout.activity_partybox_tws, null, false, component);
  }

  /**
   * For a view already inflated from activity_partybox_tws; the cast in the overload below
   * requires that layout.
   */
  public static ActivityPartyboxTwsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartyboxTwsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPartyboxTwsBinding)bind(component, view, R.layout.activity_partybox_tws);
  }

  @Nullable
  public PartyBoxTwsActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract, like setAdapter and setViewModel: each subclass decides how a new value reaches the
   * views, and null is accepted.
   */
  public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

  @Nullable
  public NearbyDevicesAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable NearbyDevicesAdapter adapter);

  @Nullable
  public PartyBoxTwsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PartyBoxTwsViewModel viewModel);
}
