/*
 * Declares the typed handle for the ambient sound transfer layout: two views captured at
 * construction plus two bindable variables, the activity and the view model. Subclasses supply the
 * setters that store those variables and schedule rebinding; the getters here return what was last
 * set, or null before any set. The static inflate and bind methods all go through the data binding
 * library, using the default component unless one is passed, and the library maps the layout id to
 * the concrete binding class.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundTransferActivity;
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.AmbientSoundTransferViewModel;

public abstract class ActivityAmbientSoundTransferBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTitleBar;

  @NonNull
  public final ProgressBar progressBar2;

  @Bindable
  protected AmbientSoundTransferActivity mActivity;

  @Bindable
  protected AmbientSoundTransferViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; ViewDataBinding uses
   * it to size its listener slots.
   */
  protected ActivityAmbientSoundTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutTitleBar, ProgressBar progressBar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleBar = layoutTitleBar;
    this.progressBar2 = progressBar2;
  }

  public abstract void setActivity(@Nullable AmbientSoundTransferActivity activity);

  @Nullable
  public AmbientSoundTransferActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable AmbientSoundTransferViewModel viewModel);

  @Nullable
  public AmbientSoundTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAmbientSoundTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmbientSoundTransferBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Passing null and false inflates the tree detached, with no parent layout params.
    return ViewDataBinding.<ActivityAmbientSoundTransferBinding>inflateInternal(inflater, R.layout.activity_ambient_sound_transfer, null, false, component);
  }

  @NonNull
  public static ActivityAmbientSoundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmbientSoundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAmbientSoundTransferBinding>inflateInternal(inflater, R.layout.activity_ambient_sound_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmbientSoundTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmbientSoundTransferBinding bind(@NonNull View view, Object component) {
    // The library resolves a binding for this layout id from the view; the cast relies on it
    // returning this type, so view must be the root of this layout.
    return (ActivityAmbientSoundTransferBinding)bind(component, view, R.layout.activity_ambient_sound_transfer);
  }
}
