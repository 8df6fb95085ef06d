/*
 * Declares the data binding for a placement row: an image, a MultiChannelSpeakerView, a title and
 * a bindable model. All inflate and bind overloads hand this layout's id to the data binding
 * library, which builds the concrete binding. The default component is used unless one is passed.
 * The model is held in a field here and set through the abstract setModel.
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
 * Binding of item_placement: a placement row; the adapter fills the views.
 */
public abstract class ItemPlacementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final com.quavorio.hkone.MultiChannelSpeakerView mcView;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Null until setModel runs; getModel returns it as it is.
   */
  @Bindable
  protected com.ralteto.one.configuration.model.PlacementItem mModel;

  protected ItemPlacementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, com.quavorio.hkone.MultiChannelSpeakerView mcView, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.mcView = mcView;
    this.title = title;
  }

  /**
   * The implementation stores the model and schedules a rebind under id 24.
   */
  public abstract void setModel(@Nullable com.ralteto.one.configuration.model.PlacementItem model);

  @Nullable
  public com.ralteto.one.configuration.model.PlacementItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPlacementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlacementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlacementBinding>inflateInternal(inflater, R.layout.item_placement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlacementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPlacementBinding>inflateInternal(inflater, R.layout.item_placement, null, false, component);
  }

  public static ItemPlacementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlacementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlacementBinding) bind(component, view, R.layout.item_placement);
  }
}
