/*
 * Ties the layout R.layout.dialog_how_to_exit_auracast to a button, a container, a demo image and
 * a description TextView. It also holds two nullable variables, a dialog and a view model. Each
 * static inflate or bind method passes that layout id to ViewDataBinding, with the default or a
 * given component. The concrete subclass supplies the views and implements both setters, which
 * fill the protected fields that the two getters read back.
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

import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.HowToExitAuraCastDialog;
import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogHowToExitAuracastBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnGotIt;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivAuracastExitDemo;

  @NonNull
  public final TextView tvDesc;

  @Bindable
  protected HowToExitAuraCastDialog mDialog;

  @Bindable
  protected AuraCastViewModel mViewModel;

  /**
   * Only stores the views; the base class receives the root, component and local field count.
   */
  protected DialogHowToExitAuracastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnGotIt, LinearLayout container,
      ImageView ivAuracastExitDemo, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.container = container;
    this.ivAuracastExitDemo = ivAuracastExitDemo;
    this.tvDesc = tvDesc;
  }

  /**
   * Abstract so the implementing class can mark the change and refresh the views that depend on
   * the dialog.
   */
  public abstract void setDialog(@Nullable HowToExitAuraCastDialog dialog);

  @Nullable
  public HowToExitAuraCastDialog getDialog() {
    return mDialog;
  }

  /**
   * Like setDialog, the implementing class decides how a new view model changes the views.
   */
  public abstract void setViewModel(@Nullable AuraCastViewModel viewModel);

  @Nullable
  public AuraCastViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogHowToExitAuracastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view is returned unattached and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHowToExitAuracastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHowToExitAuracastBinding>inflateInternal(inflater, R.layout.dialog_how_to_exit_auracast, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHowToExitAuracastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHowToExitAuracastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, using the given component.
    return ViewDataBinding.<DialogHowToExitAuracastBinding>inflateInternal(inflater, R.layout.dialog_how_to_exit_auracast, null, false, component);
  }

  public static DialogHowToExitAuracastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHowToExitAuracastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view as this layout, chosen by its id, and casts the result to this type.
    return (DialogHowToExitAuracastBinding)bind(component, view, R.layout.dialog_how_to_exit_auracast);
  }
}
