/*
 * Declares the typed view handles and two bindable variables, a fragment and a view model, for the
 * fragment_multichannel_grouping layout. It also provides static factories to inflate or attach a
 * binding. All inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * that layout id. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). Setters are abstract, and getters return the protected
 * fields the subclass writes.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.MultiChannelSpeakerView;
import com.quavorio.multichannel.MultichannelGroupingFragment;
import com.quavorio.multichannel.MultichannelViewModel;

public abstract class FragmentMultichannelGroupingBinding extends ViewDataBinding {
  /**
   * Custom speaker view that shows the device images bound from the view model.
   */
  @NonNull
  public final MultiChannelSpeakerView image;

  @NonNull
  public final LinearLayout itemRootLayout;

  /**
   * The subclass sets this bar's max and progress from the view model.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @Bindable
  protected MultichannelGroupingFragment mFragment;

  @Bindable
  protected MultichannelViewModel mViewModel;

  /**
   * _localFieldCount reserves that many observable slots in the base class for LiveData
   * registration.
   */
  protected FragmentMultichannelGroupingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiChannelSpeakerView image, LinearLayout itemRootLayout,
      ProgressBar progressBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.itemRootLayout = itemRootLayout;
    this.progressBar = progressBar;
    this.title = title;
  }

  /**
   * Implementations store the value. Whether a rebind follows is up to them.
   */
  public abstract void setFragment(@Nullable MultichannelGroupingFragment fragment);

  @Nullable
  public MultichannelGroupingFragment getFragment() {
    return mFragment;
  }

  /**
   * Implementations are expected to store the view model and schedule a rebind, since the views
   * read from it.
   */
  public abstract void setViewModel(@Nullable MultichannelViewModel viewModel);

  @Nullable
  public MultichannelViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is added
   * to it.
   */
  @NonNull
  public static FragmentMultichannelGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Please use DataBindingUtil.setDefaultComponent to set the default DataBindingComponent.
   * @Deprecated Use DataBindingUtil.setDefaultComponent
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static FragmentMultichannelGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultichannelGroupingBinding>inflateInternal(inflater, R.layout.fragment_multichannel_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultichannelGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent (root null, attachToRoot false), so the caller must attach the
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Please use DataBindingUtil.setDefaultComponent to set the default DataBindingComponent.
   * @Deprecated Use DataBindingUtil.setDefaultComponent
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static FragmentMultichannelGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMultichannelGroupingBinding>inflateInternal(inflater, R.layout.fragment_multichannel_grouping, null, false, component);
  }

  /**
   * The view passed in must be the root of a fragment_multichannel_grouping layout.
   */
  @NonNull
  public static FragmentMultichannelGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Please use DataBindingUtil.setDefaultComponent to set the default DataBindingComponent.
   * @Deprecated Use DataBindingUtil.setDefaultComponent
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static FragmentMultichannelGroupingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed in is this binding's layout.
    return (FragmentMultichannelGroupingBinding)bind(component, view, R.layout.fragment_multichannel_grouping);
  }
}
