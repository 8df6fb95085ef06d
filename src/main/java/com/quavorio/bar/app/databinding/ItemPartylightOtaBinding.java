/*
 * Abstract view binding for the item_partylight_ota layout: it exposes eight of the layout's views
 * as final fields and holds three bindable variables (a device, an activity and a view model),
 * whose setters a subclass must supply. The static inflate overloads build the view tree from
 * R.layout.item_partylight_ota through ViewDataBinding.inflateInternal. The bind overloads wrap a
 * view that was already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.PartyLightDevice;
import com.quavorio.ota.partylight.PartyLightOtaActivity;
import com.quavorio.ota.partylight.PartyLightOtaViewModel;
import com.galsaza.view.component.CircleProgress;

public abstract class ItemPartylightOtaBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final TextView tvCustomInfo;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final CircleProgress upgradeProgress;

  /**
   * getDevice returns this field unchanged, so it is null until a setter assigns it; the subclass
   * reads it on every rebind and at click time.
   */
  @Bindable
  protected PartyLightDevice mDevice;

  @Bindable
  protected PartyLightOtaActivity mActivity;

  @Bindable
  protected PartyLightOtaViewModel mViewModel;

  /**
   * Keeps each view the subclass has already located; _localFieldCount goes to ViewDataBinding as
   * the number of observable slots the subclass may register.
   */
  protected ItemPartylightOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRetry, ImageView ivDevice, ImageView ivLoading, ConstraintLayout layoutInfo,
      ConstraintLayout layoutStatus, TextView tvCustomInfo, TextView tvDeviceName,
      CircleProgress upgradeProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivDevice = ivDevice;
    this.ivLoading = ivLoading;
    this.layoutInfo = layoutInfo;
    this.layoutStatus = layoutStatus;
    this.tvCustomInfo = tvCustomInfo;
    this.tvDeviceName = tvDeviceName;
    this.upgradeProgress = upgradeProgress;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind; null is accepted.
   */
  public abstract void setDevice(@Nullable PartyLightDevice device);

  public abstract void setActivity(@Nullable PartyLightOtaActivity activity);

  public abstract void setViewModel(@Nullable PartyLightOtaViewModel viewModel);

  /**
   * Returns the last device stored by setDevice, or null before any call.
   */
  @Nullable
  public PartyLightDevice getDevice() {
    return mDevice;
  }

  @Nullable
  public PartyLightOtaActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public PartyLightOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters and the inflated root is not
   * added to it.
   */
  @NonNull
  @Deprecated
  public static ItemPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPartylightOtaBinding>inflateInternal(inflater, R.layout.item_partylight_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartylightOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartylightOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPartylightOtaBinding>inflateInternal(inflater, R.layout.item_partylight_ota, null, false, component);
  }

  /**
   * The cast assumes that the view's binding was created for item_partylight_ota.
   */
  public static ItemPartylightOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartylightOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPartylightOtaBinding)bind(component, view, R.layout.item_partylight_ota);
  }
}
