/*
 * Declares the data-binding contract for a guide item layout: three view references and a bindable
 * model whose setter is left to a subclass. Every inflate overload goes through
 * ViewDataBinding.inflateInternal with the item_auracast_guide layout, and bind wraps an already
 * inflated view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.auracast.widget.AuraCastGuideModel;
import com.quavorio.bar.app.R;

public abstract class ItemAuracastGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSub;

  @NonNull
  public final TextView text;

  /**
   * Read by getModel. The subclass setter stores into it and requests a rebind, so the views show
   * a new model only after the pending bindings execute.
   */
  @Bindable
  protected AuraCastGuideModel mModel;

  protected ItemAuracastGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView imageSub, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageSub = imageSub;
    this.text = text;
  }

  /**
   * Implemented by the concrete subclass, which records the model and marks the binding dirty.
   */
  public abstract void setModel(@Nullable AuraCastGuideModel model);

  @Nullable
  public AuraCastGuideModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemAuracastGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAuracastGuideBinding>inflateInternal(inflater, R.layout.item_auracast_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuracastGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created without a container.
    return ViewDataBinding.<ItemAuracastGuideBinding>inflateInternal(inflater, R.layout.item_auracast_guide, null, false, component);
  }

  @NonNull
  public static ItemAuracastGuideBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAuracastGuideBinding)bind(component, view, R.layout.item_auracast_guide);
  }
}
