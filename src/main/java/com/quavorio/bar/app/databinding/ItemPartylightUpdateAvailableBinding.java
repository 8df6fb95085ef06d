/*
 * Abstract binding for the item_partylight_update_available layout. It holds no bound variables
 * and no view fields beyond what ViewDataBinding keeps for the root. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that
 * already came from that layout. Variants without a component argument fall back to
 * DataBindingUtil's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class ItemPartylightUpdateAvailableBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 local fields, as nothing in this layout is observed.
   */
  protected ItemPartylightUpdateAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPartylightUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartylightUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root is not
    // added to it.
    return ViewDataBinding.<ItemPartylightUpdateAvailableBinding>inflateInternal(inflater, R.layout.item_partylight_update_available, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartylightUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartylightUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the root view itself.
    return ViewDataBinding.<ItemPartylightUpdateAvailableBinding>inflateInternal(inflater, R.layout.item_partylight_update_available, null, false, component);
  }

  public static ItemPartylightUpdateAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartylightUpdateAvailableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's binding was created for item_partylight_update_available.
    return (ItemPartylightUpdateAvailableBinding)bind(component, view, R.layout.item_partylight_update_available);
  }
}
