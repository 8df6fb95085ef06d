/*
 * Declares the binding type for the dialog_auracast_guide layout. It exposes the create-party
 * button, an HMPagerIndicator and a ViewPager2 as public fields and holds an AuraCastGuideDialog
 * in mDialog. Instances come from the static inflate and bind methods, and subclasses implement
 * setDialog to bind the dialog's pager values and callbacks to these views.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.auracast.fragment.AuraCastGuideDialog;
import com.quavorio.bar.app.R;
import com.quavorio.hkone.HMPagerIndicator;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogAuracastGuideBinding extends ViewDataBinding {
  /**
   * Final and non-null, assigned once from the views the subclass maps; its click listener is
   * attached by the subclass.
   */
  @NonNull
  public final ComponentButton btnCreateParty;

  @NonNull
  public final HMPagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected AuraCastGuideDialog mDialog;

  protected DialogAuracastGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnCreateParty, HMPagerIndicator pagerIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateParty = btnCreateParty;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogAuracastGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuracastGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAuracastGuideBinding>inflateInternal(inflater, R.layout.dialog_auracast_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAuracastGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuracastGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return ViewDataBinding.<DialogAuracastGuideBinding>inflateInternal(inflater, R.layout.dialog_auracast_guide, null, false, component);
  }

  @NonNull
  public static DialogAuracastGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAuracastGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_auracast_guide; the layout id selects the binding
    // to build.
    return (DialogAuracastGuideBinding)bind(component, view, R.layout.dialog_auracast_guide);
  }

  /**
   * Implementations store the dialog, mark it changed and request a rebind.
   */
  public abstract void setDialog(@Nullable AuraCastGuideDialog dialog);

  @Nullable
  public AuraCastGuideDialog getDialog() {
    // Returns null until setDialog has been called.
    return mDialog;
  }
}
