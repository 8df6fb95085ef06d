/*
 * Declares the data-binding holder for the legal settings layout: eight view references plus a
 * bindable LegalSettingFragment variable whose setter a subclass supplies. Every inflate overload
 * passes R.layout.fragment_legal_setting to ViewDataBinding.inflateInternal, and bind resolves an
 * existing view through the library, so the concrete subclass comes from the library and is not
 * constructed here. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment;

public abstract class FragmentLegalSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRecordNumber;

  @NonNull
  public final ConstraintLayout layoutRecordNumber;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Read by getFragment and written only by a subclass's setFragment, so it stays null until a
   * fragment is set.
   */
  @Bindable
  protected LegalSettingFragment mFragment;

  protected FragmentLegalSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRecordNumber, ConstraintLayout layoutRecordNumber,
      ConstraintLayout layoutTitleBar, RecyclerView recycleView, ConstraintLayout rlContainer,
      TextView tvRecordNumber, TextView tvTitleLabel) {
    // The binding component, root and local field count go unchanged to ViewDataBinding before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRecordNumber = ivRecordNumber;
    this.layoutRecordNumber = layoutRecordNumber;
    this.layoutTitleBar = layoutTitleBar;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.tvRecordNumber = tvRecordNumber;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Implementations must store the fragment in mFragment so getFragment returns it; null is
   * accepted.
   */
  public abstract void setFragment(@Nullable LegalSettingFragment fragment);

  @Nullable
  public LegalSettingFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentLegalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed to the library inflater, so when it is true the inflated view is
    // added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegalSettingBinding>inflateInternal(inflater, R.layout.fragment_legal_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<FragmentLegalSettingBinding>inflateInternal(inflater, R.layout.fragment_legal_setting, null, false, component);
  }

  @NonNull
  public static FragmentLegalSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_legal_setting, because the library
    // looks the binding up by that layout id.
    return (FragmentLegalSettingBinding) bind(component, view, R.layout.fragment_legal_setting);
  }
}
