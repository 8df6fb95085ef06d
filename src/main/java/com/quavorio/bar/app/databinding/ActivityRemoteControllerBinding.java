/*
 * Declares the views and the single bindable variable of the activity_remote_controller
 * data-binding layout: the back icon, header, recycler view and title, plus the
 * RemoteControllerActivity that the layout expressions read. The class is abstract. Every inflate
 * and bind overload goes through ViewDataBinding's inflateInternal or bind with this layout's id,
 * and the binding object that comes back is cast to this type. Overloads without a component
 * argument fill in DataBindingUtil's default component. setActivity is left to a subclass;
 * ActivityRemoteControllerBindingImpl implements it and also marks state dirty and requests a
 * rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.control.controller.RemoteControllerActivity;

/**
 * Binding for the activity_remote_controller layout, giving access to its views and to the
 * variable declared inside of its &lt;data&gt; tag.
 *
 * Provides access to the field:
 *
 * @see ActivityRemoteControllerBinding#getActivity()
 * @see ActivityRemoteControllerBinding#setActivity(RemoteControllerActivity)
 *
 * This class provides static methods to:
 *
 * @see ActivityRemoteControllerBinding#inflate(LayoutInflater)
 * @see ActivityRemoteControllerBinding#inflate(LayoutInflater,ViewGroup,boolean)
 * @see ActivityRemoteControllerBinding#bind(View)
 */
public abstract class ActivityRemoteControllerBinding extends ViewDataBinding {

  /**
   * Holds the value passed to setActivity; getActivity simply returns it, and it stays null until
   * one is set.
   */
  @Bindable
  protected RemoteControllerActivity mActivity;

  public final ImageView ivBack;

  public final ConstraintLayout layoutHeader;

  public final RecyclerView recycleView;

  public final TextView tvTitle;

  /**
   * Called by the concrete binding with views it has already located. _localFieldCount is the
   * number of observable slots that subclass tracks; the Impl passes 3.
   */
  protected ActivityRemoteControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ConstraintLayout layoutHeader, RecyclerView recycleView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding can flag the variable as changed and schedule a rebind, not
   * only store it.
   */
  public abstract void setActivity(@Nullable RemoteControllerActivity activity);

  @Nullable
  public RemoteControllerActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityRemoteControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRemoteControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates this layout and returns the binding created for it. The cast
    // expects that binding to be a subclass of this class.
    return (ActivityRemoteControllerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_remote_controller, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the overload above, but with no parent, so the root is neither attached nor given
    // parent layout params.
    return (ActivityRemoteControllerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_remote_controller, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityRemoteControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteControllerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view tree that is already inflated. The layout id tells the binding machinery which
    // binding to build for it.
    return (ActivityRemoteControllerBinding) bind(bindingComponent, view,
        R.layout.activity_remote_controller);
  }
}
