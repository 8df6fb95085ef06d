/*
 * Declares the typed handle for the Bluetooth reconnection screen: it exposes the title bar, back
 * icon, toggle and two text views as final fields and holds the bindable activity variable.
 * ActivityBluetoothReconnectionBindingImpl in this package implements setActivity and does the
 * binding work. Every static inflate or bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_bluetooth_reconnection, so callers get the concrete
 * instance from these factories rather than by construction.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.reconnect.BluetoothReconnectionActivity;

public abstract class ActivityBluetoothReconnectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ToggleButton switcherAutoBtReconnection;

  @NonNull
  public final TextView tvAutoBtReconnectionSubtitle;

  @NonNull
  public final TextView tvAutoBtReconnectionTitle;

  /**
   * Read by the subclass on each rebind and each click; getActivity returns it unchanged, so it is
   * null until setActivity has been called.
   */
  @Bindable
  protected BluetoothReconnectionActivity mActivity;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 1 for the single LiveData it watches.
   */
  protected ActivityBluetoothReconnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icBack, ConstraintLayout layoutTitle,
      ToggleButton switcherAutoBtReconnection, TextView tvAutoBtReconnectionSubtitle,
      TextView tvAutoBtReconnectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.layoutTitle = layoutTitle;
    this.switcherAutoBtReconnection = switcherAutoBtReconnection;
    this.tvAutoBtReconnectionSubtitle = tvAutoBtReconnectionSubtitle;
    this.tvAutoBtReconnectionTitle = tvAutoBtReconnectionTitle;
  }

  /**
   * The subclass stores the value, marks the binding dirty and schedules a rebind, so callers only
   * need this one call.
   */
  public abstract void setActivity(@Nullable BluetoothReconnectionActivity activity);

  @Nullable
  public BluetoothReconnectionActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityBluetoothReconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as the default, the same one the two
    // deprecated overloads take explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothReconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBluetoothReconnectionBinding>inflateInternal(inflater, R.layout.activity_bluetooth_reconnection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothReconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothReconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityBluetoothReconnectionBinding>inflateInternal(inflater, R.layout.activity_bluetooth_reconnection, null, false, component);
  }

  public static ActivityBluetoothReconnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothReconnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on activity_bluetooth_reconnection being the layout this class is tied to;
    // the view must come from that layout.
    return (ActivityBluetoothReconnectionBinding)bind(component, view, R.layout.activity_bluetooth_reconnection);
  }
}
