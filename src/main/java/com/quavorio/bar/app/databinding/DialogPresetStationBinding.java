/*
 * Declares the data-binding holder for the preset station dialog layout. It keeps the two
 * ComponentButton views, the RecyclerView and the title, plus a bindable PresetStationDialog whose
 * setter each subclass must supply. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_preset_station layout.
 * Overloads without a component use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.radio.PresetStationDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogPresetStationBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnCancel;

  @NonNull
  public final ComponentButton btnDone;

  @NonNull
  public final RecyclerView presetStationRecycleView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by setDialog in the subclass, which also marks it dirty. getDialog returns it as
   * stored, possibly null.
   */
  @Bindable
  protected PresetStationDialog mDialog;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments come from the subclass's already-mapped bindings array.
   */
  protected DialogPresetStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnCancel, ComponentButton btnDone, RecyclerView presetStationRecycleView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.presetStationRecycleView = presetStationRecycleView;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation shown stores the dialog, sets a dirty bit and requests a rebind rather than
   * updating views at once.
   */
  public abstract void setDialog(@Nullable PresetStationDialog dialog);

  @Nullable
  public PresetStationDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogPresetStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPresetStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; with attachToRoot true the
    // inflated view is added to root.
    return ViewDataBinding.<DialogPresetStationBinding>inflateInternal(inflater, R.layout.dialog_preset_station, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPresetStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPresetStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is not attached and no parent layout parameters
    // apply.
    return ViewDataBinding.<DialogPresetStationBinding>inflateInternal(inflater, R.layout.dialog_preset_station, null, false, component);
  }

  public static DialogPresetStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPresetStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding to build for the view, and the result is cast to this
    // type.
    return (DialogPresetStationBinding)bind(component, view, R.layout.dialog_preset_station);
  }
}
