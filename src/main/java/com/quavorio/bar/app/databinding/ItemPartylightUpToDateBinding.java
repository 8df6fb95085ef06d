/*
 * Abstract binding for the item_partylight_up_to_date layout. It declares no bound variables and
 * exposes no view fields, so it carries only the root view. Its inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and its bind overloads attach to a view already
 * inflated from that layout. Overloads without a component argument use DataBindingUtil's default
 * component.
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

public abstract class ItemPartylightUpToDateBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight through; the subclass gives 0, since it has nothing to
   * observe.
   */
  protected ItemPartylightUpToDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPartylightUpToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartylightUpToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ItemPartylightUpToDateBinding>inflateInternal(inflater, R.layout.item_partylight_up_to_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartylightUpToDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartylightUpToDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPartylightUpToDateBinding>inflateInternal(inflater, R.layout.item_partylight_up_to_date, null, false, component);
  }

  /**
   * The cast assumes that the view's binding was created for item_partylight_up_to_date.
   */
  public static ItemPartylightUpToDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartylightUpToDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPartylightUpToDateBinding)bind(component, view, R.layout.item_partylight_up_to_date);
  }
}
