/*
 * Declares the data binding for the frag_other_register_product layout: it holds final references
 * to twelve views and a bindable fragment variable, and offers static inflate and bind entry
 * points. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps a view that already exists. The concrete subclass below supplies setFragment and
 * wires the back button's click listener.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.OtherRegisterProductFragment;

public abstract class FragOtherRegisterProductBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnTimer;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupList;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final RecyclerView rvOtherRegistered;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvRegistered;

  @NonNull
  public final TextView vtitle;

  /**
   * Read through getFragment and written by setFragment in the subclass; it stays null until a
   * fragment is set, and the click handler allows for that.
   */
  @Bindable
  protected OtherRegisterProductFragment mFragment;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields, and the
   * subclass passes 0. Each view argument is stored as given, so the caller decides which inflated
   * view lands in which field.
   */
  protected FragOtherRegisterProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnTimer, Group groupEmpty, Group groupList, ImageView ivEmpty,
      ConstraintLayout layoutHeader, NestedScrollView nestedScrollView, ConstraintLayout rlContainer,
      RecyclerView rvOtherRegistered, TextView tvEmptyDesc, TextView tvRegistered, TextView vtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnTimer = btnTimer;
    this.groupEmpty = groupEmpty;
    this.groupList = groupList;
    this.ivEmpty = ivEmpty;
    this.layoutHeader = layoutHeader;
    this.nestedScrollView = nestedScrollView;
    this.rlContainer = rlContainer;
    this.rvOtherRegistered = rvOtherRegistered;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvRegistered = tvRegistered;
    this.vtitle = vtitle;
  }

  public abstract void setFragment(@Nullable OtherRegisterProductFragment fragment);

  @Nullable
  public OtherRegisterProductFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragOtherRegisterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragOtherRegisterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes to the inflater, so with true the new tree is added to root. Root also
    // supplies layout params when it is not attached.
    return ViewDataBinding.<FragOtherRegisterProductBinding>inflateInternal(inflater, R.layout.frag_other_register_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragOtherRegisterProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's params are not resolved against any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragOtherRegisterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragOtherRegisterProductBinding>inflateInternal(inflater, R.layout.frag_other_register_product, null, false, component);
  }

  public static FragOtherRegisterProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragOtherRegisterProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from frag_other_register_product, and the layout id tells
    // the binding mapper which binding class to build.
    return (FragOtherRegisterProductBinding)bind(component, view, R.layout.frag_other_register_product);
  }
}
