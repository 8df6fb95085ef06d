/*
 * Abstract binding for the hybrid device-control screen, exposing two FrameLayout containers, the
 * mini-player RecyclerView and one bindable activity variable. Creation works like the other data
 * bindings: the inflate and bind overloads default the component from DataBindingUtil and delegate
 * to ViewDataBinding with this layout id. The subclass implements setActivity and evaluates the
 * expressions that read the activity.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.webview.DeviceControlHybridActivity;

public abstract class ActivityHybirdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout musicServiceContainer;

  @NonNull
  public final RecyclerView recyclerViewMinis;

  /**
   * Holds the last activity passed to setActivity, or null before any call; the subclass reads it
   * when rebinding, and getActivity returns it.
   */
  @Nullable
  @Bindable
  protected DeviceControlHybridActivity mActivity;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * The subclass passes 3 for _localFieldCount, one slot per LiveData it observes through the
   * activity.
   */
  protected ActivityHybirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout musicServiceContainer, RecyclerView recyclerViewMinis,
      FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicServiceContainer = musicServiceContainer;
    this.recyclerViewMinis = recyclerViewMinis;
    this.webviewContainer = webviewContainer;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; passing null makes
   * the bound expressions read null.
   */
  public abstract void setActivity(@Nullable DeviceControlHybridActivity activity);

  @Nullable
  public DeviceControlHybridActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityHybirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityHybirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHybirdBinding>inflateInternal(inflater, R.layout.activity_hybird, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHybirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivityHybirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHybirdBinding>inflateInternal(inflater, R.layout.activity_hybird, null, false, component);
  }

  public static ActivityHybirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityHybirdBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's binding for this layout to this type; a different binding class throws
    // ClassCastException.
    return (ActivityHybirdBinding)bind(component, view, R.layout.activity_hybird);
  }
}
