/*
 * Holds typed references to the views of the activity_va layout, which are the header, back
 * button, title and fragment container, plus one bindable VAActivity variable. inflate builds the
 * view tree from the layout resource, and bind wraps a view tree that already exists. Both return
 * a concrete subclass that implements setActivity and the refresh logic. The overloads that take
 * no component argument pass DataBindingUtil's default component and then follow the same path.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.va.refactor.VAActivity;

public abstract class ActivityVaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final FrameLayout topFragContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * The bound variable, which the subclass reads when it refreshes views. It stays null until
   * setActivity is called, and getActivity returns it unchanged.
   */
  @Bindable
  protected VAActivity mActivity;

  /**
   * The local field count tells the base class how many observable slots the subclass may
   * register. The view arguments are stored as given and, being final, are never replaced.
   */
  protected ActivityVaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ConstraintLayout layoutHeader, FrameLayout topFragContainer,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.topFragContainer = topFragContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view tree is built from activity_va and then attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityVaBinding>inflateInternal(inflater, R.layout.activity_va, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false yields a tree that is not attached to anything, so
    // the caller must place the root itself.
    return ViewDataBinding.<ActivityVaBinding>inflateInternal(inflater, R.layout.activity_va, null, false, component);
  }

  public static ActivityVaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_va, since the layout id
    // passed here decides which binding object comes back.
    return (ActivityVaBinding)bind(component, view, R.layout.activity_va);
  }

  @Nullable
  public VAActivity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable VAActivity activity);
}
