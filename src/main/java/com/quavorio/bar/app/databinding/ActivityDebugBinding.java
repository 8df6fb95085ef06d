/*
 * Holds typed references to the views of the activity_debug layout: a top bar, a speaker
 * RecyclerView and two text views. It also holds three bindable variables (activity, adapter, view
 * model); their getters read protected fields that only a subclass's setters write. The static
 * inflate and bind factories tie the binding to R.layout.activity_debug. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated Object-typed overloads,
 * which do the work.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.DebugActivity;
import com.quavorio.DebugActivityViewModel;
import com.quavorio.DeviceListAdapter;
import com.quavorio.bar.app.R;

@SuppressWarnings("unchecked")
public abstract class ActivityDebugBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once by the constructor from views the subclass has
   * already located, so it can be read without a null check.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final RecyclerView recyclerViewSpeakers;

  @NonNull
  public final TextView tvGroupOta;

  @NonNull
  public final TextView tvOtherSpeakers;

  /**
   * Written by the subclass's setActivity and read back here or when a click arrives; null until a
   * caller sets it.
   */
  @Bindable
  protected DebugActivity mActivity;

  /**
   * Adapter handed to the speaker RecyclerView during a rebind; stays null until setAdapter is
   * called.
   */
  @Bindable
  protected DeviceListAdapter mAdapter;

  /**
   * View model whose observable device collections drive the list and the group OTA text; null
   * means those bindings receive null values.
   */
  @Bindable
  protected DebugActivityViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * tracking; the subclass passes the number of observables it registers.
   */
  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutTopBar, RecyclerView recyclerViewSpeakers, TextView tvGroupOta,
      TextView tvOtherSpeakers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopBar = layoutTopBar;
    this.recyclerViewSpeakers = recyclerViewSpeakers;
    this.tvGroupOta = tvGroupOta;
    this.tvOtherSpeakers = tvOtherSpeakers;
  }

  /**
   * The implementation stores the activity, marks it dirty and asks for a rebind, so callers need
   * not trigger a refresh themselves.
   */
  public abstract void setActivity(@Nullable DebugActivity activity);

  @Nullable
  public DebugActivity getActivity() {
    return mActivity;
  }

  public abstract void setAdapter(@Nullable DeviceListAdapter adapter);

  @Nullable
  public DeviceListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable DebugActivityViewModel viewModel);

  @Nullable
  public DebugActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as LayoutInflater.inflate: with attachToRoot true the layout is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_debug and returns the binding created for it,
    // cast to this type through the type argument.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }

  /**
   * For a view that is already the root of an inflated activity_debug layout; builds a binding
   * over the existing views instead of inflating new ones.
   */
  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding built for activity_debug is chosen; the result is
    // cast back to this type.
    return (ActivityDebugBinding)bind(component, view, R.layout.activity_debug);
  }
}
