/*
 * Declares the binding for a preset station row: a LinearLayout, a select image and three text
 * views for the index, the radio type and the station name. It declares no bindable variable, so
 * the views are exposed as public fields for the caller to fill. Every inflate and bind overload
 * passes this layout's id to the data binding library. The default binding component is used when
 * none is given.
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
 * Binding of item_preset_station: a preset station row; the adapter fills the views.
 */
public abstract class ItemPresetStationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemRootLayout;

  @NonNull
  public final android.widget.ImageView rbSelect;

  @NonNull
  public final android.widget.TextView tvIndex;

  @NonNull
  public final android.widget.TextView tvRadioType;

  @NonNull
  public final android.widget.TextView tvStationName;

  /**
   * _localFieldCount is passed to the superclass unchanged; the five views are stored in the
   * public fields.
   */
  protected ItemPresetStationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemRootLayout, android.widget.ImageView rbSelect, android.widget.TextView tvIndex, android.widget.TextView tvRadioType, android.widget.TextView tvStationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRootLayout = itemRootLayout;
    this.rbSelect = rbSelect;
    this.tvIndex = tvIndex;
    this.tvRadioType = tvRadioType;
    this.tvStationName = tvStationName;
  }

  @NonNull
  public static ItemPresetStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPresetStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPresetStationBinding>inflateInternal(inflater, R.layout.item_preset_station, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPresetStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPresetStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPresetStationBinding>inflateInternal(inflater, R.layout.item_preset_station, null, false, component);
  }

  public static ItemPresetStationBinding bind(@NonNull View view) {
    // Binds a row that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPresetStationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPresetStationBinding) bind(component, view, R.layout.item_preset_station);
  }
}
