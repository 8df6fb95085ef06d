/*
 * Declares the binding for the dialog_moment_playlist_tips layout: a LinearLayout root with a
 * header text, a tips text and a got-it button, plus one bindable variable, the owning
 * MomentPlayListTipsDialog. setDialog is abstract and filled in by the Impl, whose button listener
 * dismisses that dialog; getDialog reads the protected field. The inflate and bind overloads all
 * reach ViewDataBinding with the layout id and the default component unless one is given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.moment.MomentPlayListTipsDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogMomentPlaylistTipsBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnGotIt;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTips;

  /**
   * Set through setDialog; the button handler reads it at click time, so a null value makes the
   * button do nothing.
   */
  @Bindable
  protected MomentPlayListTipsDialog mDialog;

  /**
   * container is the root view; the Impl passes 0 for _localFieldCount since it observes no
   * values.
   */
  protected DialogMomentPlaylistTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnGotIt, LinearLayout container, TextView tvHeader, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.container = container;
    this.tvHeader = tvHeader;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DialogMomentPlaylistTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentPlaylistTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMomentPlaylistTipsBinding>inflateInternal(inflater, R.layout.dialog_moment_playlist_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMomentPlaylistTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, which inflates with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentPlaylistTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMomentPlaylistTipsBinding>inflateInternal(inflater, R.layout.dialog_moment_playlist_tips, null, false, component);
  }

  @NonNull
  public static DialogMomentPlaylistTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentPlaylistTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout; the cast holds only if
    // the view came from it.
    return (DialogMomentPlaylistTipsBinding)bind(component, view, R.layout.dialog_moment_playlist_tips);
  }

  public abstract void setDialog(@Nullable MomentPlayListTipsDialog dialog);

  @Nullable
  public MomentPlayListTipsDialog getDialog() {
    return mDialog;
  }
}
