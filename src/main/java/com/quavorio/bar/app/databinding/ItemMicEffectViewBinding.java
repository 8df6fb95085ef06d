/*
 * Gives typed access to the three child views of the item_mic_effect_view layout: a BatteryView,
 * an ImageView and a TextView. Callers either inflate the layout through one of the static inflate
 * overloads or wrap an already inflated view with bind. Both paths go through the data binding
 * library, which creates the concrete subclass and hands the views it found to the protected
 * constructor. The overloads that take no component pass the library's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.BatteryView;

public abstract class ItemMicEffectViewBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noBatteryView;

  /**
   * Stores the views found by the concrete subclass; _localFieldCount is the number of observable
   * fields that subclass tracks.
   */
  protected ItemMicEffectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryView batteryView, ImageView imageView, TextView noBatteryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.imageView = imageView;
    this.noBatteryView = noBatteryView;
  }

  @NonNull
  public static ItemMicEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMicEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemMicEffectViewBinding>inflateInternal(inflater, R.layout.item_mic_effect_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicEffectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMicEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMicEffectViewBinding>inflateInternal(inflater, R.layout.item_mic_effect_view, null, false, component);
  }

  public static ItemMicEffectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMicEffectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id, so view must be the root of an item_mic_effect_view
    // layout for the cast to hold.
    return (ItemMicEffectViewBinding)bind(component, view, R.layout.item_mic_effect_view);
  }
}
