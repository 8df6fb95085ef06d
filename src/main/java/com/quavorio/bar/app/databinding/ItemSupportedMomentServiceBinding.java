/*
 * Declares the data-binding contract for the item_supported_moment_service layout: six view
 * fields, plus two bindable variables, a MomentServiceListDialog and a MainItem. The variables can
 * be read here, but their setters are abstract, so a concrete subclass decides how a change is
 * pushed to the views. The static inflate and bind overloads pass through to ViewDataBinding. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated overloads that take one explicitly.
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

import com.quavorio.bar.app.R;
import com.quavorio.music.service.MomentServiceListDialog;
import com.galsaza.model.local_music.MainItem;

/**
 * The class is abstract because setDialog and setMainItem have no body here. The instance that
 * inflate or bind returns is a subclass that implements them, such as
 * ItemSupportedMomentServiceBindingImpl.
 */
public abstract class ItemSupportedMomentServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSwitcher;

  @NonNull
  public final ImageView icMusicService;

  @NonNull
  public final ImageView icSub;

  @NonNull
  public final LinearLayout layoutContents;

  @NonNull
  public final TextView tvMusicServiceDesc;

  @NonNull
  public final TextView tvMusicServiceName;

  /**
   * These protected fields hold the current variables for the subclass. They change only through
   * the abstract setters, and the getters return them unchanged, so both are null until they are
   * set.
   */
  @Bindable
  protected MomentServiceListDialog mDialog;

  @Bindable
  protected MainItem mMainItem;

  protected ItemSupportedMomentServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnSwitcher, ImageView icMusicService, ImageView icSub,
      LinearLayout layoutContents, TextView tvMusicServiceDesc, TextView tvMusicServiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitcher = btnSwitcher;
    this.icMusicService = icMusicService;
    this.icSub = icSub;
    this.layoutContents = layoutContents;
    this.tvMusicServiceDesc = tvMusicServiceDesc;
    this.tvMusicServiceName = tvMusicServiceName;
  }

  public abstract void setDialog(@Nullable MomentServiceListDialog dialog);

  @Nullable
  public MomentServiceListDialog getDialog() {
    return mDialog;
  }

  public abstract void setMainItem(@Nullable MainItem mainItem);

  @Nullable
  public MainItem getMainItem() {
    return mMainItem;
  }

  @NonNull
  public static ItemSupportedMomentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component keeps callers from tracking one. Both overloads end in
    // inflateInternal with the same layout ID, so they produce the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportedMomentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal honours attachToRoot itself, unlike the view-binding classes that inflate
    // unattached and call addView afterwards.
    return ViewDataBinding.<ItemSupportedMomentServiceBinding>inflateInternal(inflater, R.layout.item_supported_moment_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupportedMomentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportedMomentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSupportedMomentServiceBinding>inflateInternal(inflater, R.layout.item_supported_moment_service, null, false, component);
  }

  public static ItemSupportedMomentServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupportedMomentServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind(component, view, layoutId) returns ViewDataBinding, hence the cast. The view has to
    // come from item_supported_moment_service for the cast to match.
    return (ItemSupportedMomentServiceBinding)bind(component, view, R.layout.item_supported_moment_service);
  }
}
