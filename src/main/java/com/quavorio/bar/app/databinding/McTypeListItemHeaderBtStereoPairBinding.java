/*
 * Binds the stereo pair variant of the list header layout to a typed product image field and a
 * bindable stereo pair view model, which a concrete subclass applies. inflate builds the layout;
 * bind attaches to a view already inflated from it. Without a component argument,
 * DataBindingUtil's default is used.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.btstereopair.BTStereoPairViewModel;

public abstract class McTypeListItemHeaderBtStereoPairBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProductImage;

  /**
   * Changed only by the subclass's setViewModel; getViewModel returns the last value, possibly
   * null.
   */
  @Bindable
  protected BTStereoPairViewModel mViewModel;

  protected McTypeListItemHeaderBtStereoPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivProductImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProductImage = ivProductImage;
  }

  public abstract void setViewModel(@Nullable BTStereoPairViewModel viewModel);

  public BTStereoPairViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static McTypeListItemHeaderBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McTypeListItemHeaderBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<McTypeListItemHeaderBtStereoPairBinding>inflateInternal(inflater, R.layout.mc_type_list_item_header_bt_stereo_pair, root, attachToRoot, component);
  }

  @NonNull
  public static McTypeListItemHeaderBtStereoPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McTypeListItemHeaderBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached.
    return ViewDataBinding.<McTypeListItemHeaderBtStereoPairBinding>inflateInternal(inflater, R.layout.mc_type_list_item_header_bt_stereo_pair, null, false, component);
  }

  public static McTypeListItemHeaderBtStereoPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static McTypeListItemHeaderBtStereoPairBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the data binding runtime creates for the view.
    return (McTypeListItemHeaderBtStereoPairBinding)bind(component, view, R.layout.mc_type_list_item_header_bt_stereo_pair);
  }
}
