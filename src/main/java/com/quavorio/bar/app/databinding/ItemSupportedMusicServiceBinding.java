/*
 * Declares the data-binding contract for the item_supported_music_service layout, with the same
 * six view fields as ItemSupportedMomentServiceBinding but a MusicServiceListDialog as its dialog
 * variable. The dialog and MainItem getters are concrete, while the setters are abstract, so the
 * subclass created by inflation controls how changes are marked and rebound. The inflate and bind
 * overloads without a component argument supply DataBindingUtil's default component. They then
 * forward to the deprecated overloads, which call ViewDataBinding with the music-service layout
 * ID.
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
import com.quavorio.music.service.MusicServiceListDialog;
import com.galsaza.model.local_music.MainItem;

/**
 * Instances come only from inflate or bind, which yield a concrete subclass, because both setters
 * are abstract here.
 */
public abstract class ItemSupportedMusicServiceBinding extends ViewDataBinding {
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
   * Both variables start null, and the getters return whatever the abstract setters last stored,
   * without copying or checking it.
   */
  @Bindable
  protected MusicServiceListDialog mDialog;

  @Bindable
  protected MainItem mMainItem;

  protected ItemSupportedMusicServiceBinding(Object _bindingComponent, View _root,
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

  public abstract void setDialog(@Nullable MusicServiceListDialog dialog);

  @Nullable
  public MusicServiceListDialog getDialog() {
    return mDialog;
  }

  public abstract void setMainItem(@Nullable MainItem mainItem);

  @Nullable
  public MainItem getMainItem() {
    return mMainItem;
  }

  @NonNull
  public static ItemSupportedMusicServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwarding overload lets callers ignore binding components. It produces the same
    // binding as passing the default component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportedMusicServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the view itself when attachToRoot is true, so callers must not also
    // add the returned root to the same parent.
    return ViewDataBinding.<ItemSupportedMusicServiceBinding>inflateInternal(inflater, R.layout.item_supported_music_service, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupportedMusicServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportedMusicServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false returns a detached view, which the caller must
    // add to a parent itself.
    return ViewDataBinding.<ItemSupportedMusicServiceBinding>inflateInternal(inflater, R.layout.item_supported_music_service, null, false, component);
  }

  public static ItemSupportedMusicServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupportedMusicServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind returns ViewDataBinding, so the view must have been inflated from
    // item_supported_music_service for this cast to succeed.
    return (ItemSupportedMusicServiceBinding)bind(component, view, R.layout.item_supported_music_service);
  }
}
