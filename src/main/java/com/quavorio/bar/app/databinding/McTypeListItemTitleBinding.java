/*
 * Binds the list's title row layout to its single title text view. It has no bindable variables,
 * so callers set the text on tvTitle directly. inflate creates the layout, bind attaches to a view
 * already inflated from it, and overloads without a component use DataBindingUtil's default.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class McTypeListItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  protected McTypeListItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static McTypeListItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McTypeListItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<McTypeListItemTitleBinding>inflateInternal(inflater, R.layout.mc_type_list_item_title, root, attachToRoot, component);
  }

  @NonNull
  public static McTypeListItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McTypeListItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row comes back detached.
    return ViewDataBinding.<McTypeListItemTitleBinding>inflateInternal(inflater, R.layout.mc_type_list_item_title, null, false, component);
  }

  public static McTypeListItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static McTypeListItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the data binding runtime creates for the view.
    return (McTypeListItemTitleBinding)bind(component, view, R.layout.mc_type_list_item_title);
  }
}
