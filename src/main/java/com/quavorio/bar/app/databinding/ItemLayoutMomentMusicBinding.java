/*
 * Declares the typed binding for a music moment item. It holds fields for two image views, four
 * ConstraintLayouts and two TextViews, and three bindable variables: the moment enum value, the
 * activity and the view model. The setters are abstract, so the concrete subclass decides which
 * variables mark views dirty; the getters just read the protected fields. Every static inflate and
 * bind overload targets the item_layout_moment_music layout, and the short forms delegate with
 * DataBindingUtil's default component.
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
import com.quavorio.moment.EnumMoment;
import com.quavorio.moment.MomentActivity;
import com.quavorio.moment.MomentViewModel;

public abstract class ItemLayoutMomentMusicBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivAddPlaylist;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutAddPlaylist;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPlaylist;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutText;

  @NonNull
  public final TextView tvMomentName;

  @NonNull
  public final TextView tvMomentNameDesc;

  /**
   * The subclass setters write these bindable variables, and the getters return them as they are,
   * null included.
   */
  @Bindable
  protected EnumMoment mSelf;

  @Bindable
  protected MomentActivity mActivity;

  @Bindable
  protected MomentViewModel mViewModel;

  /**
   * The subclass passes views in this parameter order, along with the number of observable fields
   * it will register.
   */
  protected ItemLayoutMomentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddPlaylist, ImageView ivAlbumCover,
      androidx.constraintlayout.widget.ConstraintLayout layoutAddPlaylist,
      androidx.constraintlayout.widget.ConstraintLayout layoutPlaylist,
      androidx.constraintlayout.widget.ConstraintLayout layoutRoot,
      androidx.constraintlayout.widget.ConstraintLayout layoutText, TextView tvMomentName,
      TextView tvMomentNameDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddPlaylist = ivAddPlaylist;
    this.ivAlbumCover = ivAlbumCover;
    this.layoutAddPlaylist = layoutAddPlaylist;
    this.layoutPlaylist = layoutPlaylist;
    this.layoutRoot = layoutRoot;
    this.layoutText = layoutText;
    this.tvMomentName = tvMomentName;
    this.tvMomentNameDesc = tvMomentNameDesc;
  }

  /**
   * Implemented by the subclass, which alone decides whether the change schedules a rebind.
   */
  public abstract void setSelf(@Nullable EnumMoment self);

  @Nullable
  public EnumMoment getSelf() {
    return mSelf;
  }

  public abstract void setActivity(@Nullable MomentActivity activity);

  @Nullable
  public MomentActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable MomentViewModel viewModel);

  @Nullable
  public MomentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLayoutMomentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the globally set default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutMomentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters to the inflated item.
    return ViewDataBinding.<ItemLayoutMomentMusicBinding>inflateInternal(inflater, R.layout.item_layout_moment_music, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutMomentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the form that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutMomentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without parent layout parameters.
    return ViewDataBinding.<ItemLayoutMomentMusicBinding>inflateInternal(inflater, R.layout.item_layout_moment_music, null, false, component);
  }

  public static ItemLayoutMomentMusicBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLayoutMomentMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_layout_moment_music.
    return (ItemLayoutMomentMusicBinding)bind(component, view, R.layout.item_layout_moment_music);
  }
}
