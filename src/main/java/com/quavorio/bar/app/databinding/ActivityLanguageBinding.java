/*
 * Declares the data-binding holder for the language screen: three views with ids (title bar
 * container, list and title label) and three bindable variables, namely the screen activity, the
 * list adapter and the view model. The variable setters are abstract; ActivityLanguageBindingImpl
 * stores each value, marks it dirty and schedules a rebind. Every static inflate and bind overload
 * ends in ViewDataBinding with R.layout.activity_language, using DataBindingUtil's default
 * component unless one is passed in.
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

import com.quavorio.bar.app.R;
import com.quavorio.language.LanguageActivity;
import com.quavorio.language.LanguageRecyclerViewAdapter;
import com.quavorio.language.LanguageViewModel;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Read by the subclass during its binding pass; the getter returns whatever was last set, which
   * may be null.
   */
  @Bindable
  protected LanguageActivity mActivity;

  @Bindable
  protected LanguageRecyclerViewAdapter mAdapter;

  @Bindable
  protected LanguageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * ActivityLanguageBindingImpl passes 2, one for the title and one for the items LiveData.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutTitleBar, RecyclerView recycleView, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleBar = layoutTitleBar;
    this.recycleView = recycleView;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Abstract so the implementation can record a dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setActivity(@Nullable LanguageActivity activity);

  @Nullable
  public LanguageActivity getActivity() {
    return mActivity;
  }

  public abstract void setAdapter(@Nullable LanguageRecyclerViewAdapter adapter);

  @Nullable
  public LanguageRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

  @Nullable
  public LanguageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and root must then be non-null.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static bind to get the binding for this view under
    // R.layout.activity_language and casts it to this type.
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
