/*
 * Declares the typed view fields and the handler variable of the portable_radio_station_list data
 * binding layout, plus the static entry points that create the binding. Each inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * ID, and the library constructs the concrete subclass. Overloads without a component pass
 * DataBindingUtil's default one. setHandler is left abstract so the subclass can mark the binding
 * dirty when the activity is stored, while getHandler just reads the field back.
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
 * Binding of portable_radio_station_list: the station list of the portable radio, with its scan progress.
 */
public abstract class PortableRadioStationListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyText;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView scanText;

  /**
   * Written only by the subclass's setHandler; null until that runs.
   */
  @Bindable
  protected com.quavorio.portable.radio.PortableRadioStationListActivity mHandler;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected PortableRadioStationListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView emptyText, android.widget.ProgressBar progressBar, android.widget.TextView scanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.scanText = scanText;
  }

  public abstract void setHandler(@Nullable com.quavorio.portable.radio.PortableRadioStationListActivity handler);

  @Nullable
  public com.quavorio.portable.radio.PortableRadioStationListActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static PortableRadioStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PortableRadioStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding built for the freshly inflated layout; with attachToRoot
    // true the new view is also added to root.
    return ViewDataBinding.<PortableRadioStationListBinding>inflateInternal(inflater, R.layout.portable_radio_station_list, root, attachToRoot, component);
  }

  @NonNull
  public static PortableRadioStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PortableRadioStationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PortableRadioStationListBinding>inflateInternal(inflater, R.layout.portable_radio_station_list, null, false, component);
  }

  public static PortableRadioStationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PortableRadioStationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's ID so the library builds this class's subclass over the given view; the
    // cast narrows its ViewDataBinding result.
    return (PortableRadioStationListBinding) bind(component, view, R.layout.portable_radio_station_list);
  }
}
