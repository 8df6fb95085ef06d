/*
 * Base data binding for recycler_item_dj_voice_title, exposing the image view and the root
 * ConstraintLayout. It declares two bindable variables, an activity and a position; the subclass
 * implements their setters. Every inflate and bind overload without a component argument forwards
 * to its deprecated twin using DataBindingUtil's default component. Those twins delegate to
 * ViewDataBinding with this layout's id.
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

import com.quavorio.bar.app.R;
import com.quavorio.effectlab.EffectLabActivity;

public abstract class RecyclerItemDjVoiceTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds whatever setActivity last stored; null until a value is set.
   */
  @Bindable
  protected EffectLabActivity mActivity;

  /**
   * 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  protected RecyclerItemDjVoiceTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemImage = ivItemImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable EffectLabActivity activity);

  @Nullable
  public EffectLabActivity getActivity() {
    return mActivity;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static RecyclerItemDjVoiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemDjVoiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout by id and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<RecyclerItemDjVoiceTitleBinding>inflateInternal(inflater, R.layout.recycler_item_dj_voice_title, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemDjVoiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemDjVoiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<RecyclerItemDjVoiceTitleBinding>inflateInternal(inflater, R.layout.recycler_item_dj_voice_title, null, false, component);
  }

  public static RecyclerItemDjVoiceTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemDjVoiceTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from recycler_item_dj_voice_title, which is the
    // layout id passed to bind.
    return (RecyclerItemDjVoiceTitleBinding)bind(component, view, R.layout.recycler_item_dj_voice_title);
  }
}
