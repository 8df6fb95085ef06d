/*
 * Declares the binding for item_select_device: three child views (icon, name, selection mark) and
 * four bindable variables that a concrete subclass turns into view updates. The setters are
 * abstract so that the subclass can record which variable changed and schedule a rebind. The
 * getters only return the stored fields. The static inflate and bind entry points supply the
 * layout id and defer to ViewDataBinding. The shorter overloads fall back to the default binding
 * component.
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
import com.quavorio.multichannel.ISelectDeviceClickListener;
import com.quavorio.multichannel.MultichannelViewModel;
import com.quavorio.multichannel.SelectDeviceDialog;
import com.quavorio.multichannel.SelectDeviceUIModel;

public abstract class ItemSelectDeviceBinding extends ViewDataBinding {
  /**
   * The three child views are passed in by the subclass constructor after it looks them up, and
   * they are final from then on.
   */
  @NonNull
  public final ImageView devIcon;

  @NonNull
  public final TextView devName;

  @NonNull
  public final ImageView devSelect;

  /**
   * Each bindable variable stays null until its setter is called. The getters below can therefore
   * return null at any time.
   */
  @Bindable
  protected ISelectDeviceClickListener mListener;

  @Bindable
  protected SelectDeviceUIModel mModel;

  @Bindable
  protected SelectDeviceDialog mDialog;

  @Bindable
  protected MultichannelViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to keep for this binding.
   */
  protected ItemSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView devIcon, TextView devName, ImageView devSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devIcon = devIcon;
    this.devName = devName;
    this.devSelect = devSelect;
  }

  public abstract void setListener(@Nullable ISelectDeviceClickListener listener);

  @Nullable
  public ISelectDeviceClickListener getListener() {
    return mListener;
  }

  public abstract void setModel(@Nullable SelectDeviceUIModel model);

  @Nullable
  public SelectDeviceUIModel getModel() {
    return mModel;
  }

  public abstract void setDialog(@Nullable SelectDeviceDialog dialog);

  @Nullable
  public SelectDeviceDialog getDialog() {
    return mDialog;
  }

  public abstract void setViewModel(@Nullable MultichannelViewModel viewModel);

  @Nullable
  public MultichannelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result in one call. When attachToRoot is
    // true, the view is also added to root.
    return ViewDataBinding.<ItemSelectDeviceBinding>inflateInternal(inflater, R.layout.item_select_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<ItemSelectDeviceBinding>inflateInternal(inflater, R.layout.item_select_device, null, false, component);
  }

  /**
   * view must come from item_select_device. ViewDataBinding.bind picks the concrete binding by the
   * layout id, and the cast depends on that mapping.
   */
  public static ItemSelectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectDeviceBinding)bind(component, view, R.layout.item_select_device);
  }
}
