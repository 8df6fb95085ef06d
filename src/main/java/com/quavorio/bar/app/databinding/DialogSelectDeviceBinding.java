/*
 * Declares the views and two bindable variables, a dialog and a view model, for a device-selection
 * dialog layout with a button, a close icon, a title and a list. It also provides static inflate
 * and bind entry points. The setters are abstract: the subclass implements them and decides which
 * dirty bits they set. The getters just return the stored values. Overloads without a component
 * use DataBindingUtil's default component, and all of them end in the framework's inflateInternal
 * or bind for the same layout resource.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelViewModel;
import com.quavorio.multichannel.SelectDeviceDialog;
import com.quavorio.widget.RoundCornerButton;

public abstract class DialogSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerButton btn;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass can store it; the subclass reads it both while binding and inside
   * click callbacks.
   */
  @Bindable
  protected SelectDeviceDialog mDialog;

  @Bindable
  protected MultichannelViewModel mViewModel;

  /**
   * The subclass passes 3 here, one for each LiveData it observes.
   */
  protected DialogSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerButton btn, ImageView btnClose, LinearLayout layout, RecyclerView recycleView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnClose = btnClose;
    this.layout = layout;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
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
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use the other version of this method having DataBindingComponent as a parameter type.
   */
  @Deprecated
  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<DialogSelectDeviceBinding>inflateInternal(inflater, R.layout.dialog_select_device, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached anywhere.
    return ViewDataBinding.<DialogSelectDeviceBinding>inflateInternal(inflater, R.layout.dialog_select_device, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from dialog_select_device.
   */
  public static DialogSelectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   * Use the other version of this method having DataBindingComponent as a parameter type.
   */
  @Deprecated
  public static DialogSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the framework returns for this layout resource.
    return (DialogSelectDeviceBinding)bind(component, view, R.layout.dialog_select_device);
  }
}
