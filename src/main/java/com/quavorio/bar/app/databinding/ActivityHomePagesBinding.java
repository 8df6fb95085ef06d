/*
 * Declares the binding for the home pages layout: four views taken from the inflated layout plus
 * three bindable variables (an adapter, an activity and a view model). Every static inflate and
 * bind method ends in a ViewDataBinding call, which builds the concrete subclass for
 * R.layout.activity_home_pages. Callers then supply the variables through the abstract setters,
 * and each getter returns whatever a setter last stored.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.bar.app.R;
import com.quavorio.home.HomePagesActivity;
import com.quavorio.home.HomePagesViewModel;
import com.quavorio.home.HomeTabAdapter;

public abstract class ActivityHomePagesBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout layoutTabs;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView tabHome;

  @NonNull
  public final ImageView tabSettings;

  /**
   * Written only by the subclass setters; the getters here just read the field back, so it stays
   * null until a setter runs.
   */
  @Bindable
  protected HomeTabAdapter mAdapter;

  @Bindable
  protected HomePagesActivity mActivity;

  @Bindable
  protected HomePagesViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects this binding watches. The
   * four views arrive already resolved and are never reassigned.
   */
  protected ActivityHomePagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutTabs, ViewPager2 pager, ImageView tabHome, ImageView tabSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTabs = layoutTabs;
    this.pager = pager;
    this.tabHome = tabHome;
    this.tabSettings = tabSettings;
  }

  public abstract void setAdapter(@Nullable HomeTabAdapter adapter);

  @Nullable
  public HomeTabAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setActivity(@Nullable HomePagesActivity activity);

  @Nullable
  public HomePagesActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable HomePagesViewModel viewModel);

  @Nullable
  public HomePagesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both parameterless-component overloads pass DataBindingUtil.getDefaultComponent() on to the
   * deprecated overload that takes a component explicitly.
   */
  @NonNull
  public static ActivityHomePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomePagesBinding>inflateInternal(inflater, R.layout.activity_home_pages, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view is inflated detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityHomePagesBinding>inflateInternal(inflater, R.layout.activity_home_pages, null, false, component);
  }

  public static ActivityHomePagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomePagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and layout id. The cast relies on the view
    // having been inflated from R.layout.activity_home_pages.
    return (ActivityHomePagesBinding)bind(component, view, R.layout.activity_home_pages);
  }
}
