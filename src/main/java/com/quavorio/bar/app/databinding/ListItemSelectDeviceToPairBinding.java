/*
 * Declares the binding for the device-to-pair list item. It has three views (speaker icon,
 * selection image, speaker name) and three bindable variables (activity, device, viewModel) with
 * abstract setters and plain getters. Its static factories inflate list_item_select_device_to_pair
 * or bind to a view already inflated from it. Overloads without a component use the default data
 * binding component, and each overload ends at inflateInternal or ViewDataBinding.bind with the
 * same layout id.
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

import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.PartyBoxDevice;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;

public abstract class ListItemSelectDeviceToPairBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSpeakerIcon;

  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final TextView tvSpeakerName;

  @Bindable
  protected PartyBoxTwsActivity mActivity;

  @Bindable
  protected PartyBoxDevice mDevice;

  @Bindable
  protected PartyBoxTwsViewModel mViewModel;

  /**
   * Subclasses pass the views they located and the number of observable slots they watch.
   */
  protected ListItemSelectDeviceToPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSpeakerIcon, ImageView rbSelect, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.rbSelect = rbSelect;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * Subclasses decide whether setting a variable marks a dirty bit and schedules a rebind.
   */
  public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

  @Nullable
  public PartyBoxTwsActivity getActivity() {
    // Returns the stored field as is; pending bindings are not run first.
    return mActivity;
  }

  public abstract void setDevice(@Nullable PartyBoxDevice device);

  @Nullable
  public PartyBoxDevice getDevice() {
    return mDevice;
  }

  public abstract void setViewModel(@Nullable PartyBoxTwsViewModel vm);

  @Nullable
  public PartyBoxTwsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSelectDeviceToPairBinding>inflateInternal(inflater, R.layout.list_item_select_device_to_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root's layout_ attributes are not resolved against any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSelectDeviceToPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSelectDeviceToPairBinding>inflateInternal(inflater, R.layout.list_item_select_device_to_pair, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_select_device_to_pair, using the default
   * component.
   */
  public static ListItemSelectDeviceToPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectDeviceToPairBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSelectDeviceToPairBinding)bind(component, view, R.layout.list_item_select_device_to_pair);
  }
}
