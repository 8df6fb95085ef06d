/*
 * Holds typed references to the views of the register-my-product layout along with the bound
 * RegisterMyProductFragment, and offers static entry points that either inflate that layout or
 * attach to a view already inflated from it. Every inflate and bind overload ends in a
 * ViewDataBinding helper called with R.layout.frag_register_my_product. The subclass those helpers
 * return fills the view fields through the protected constructor and implements setFragment, the
 * only writer of mFragment.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.RegisterMyProductFragment;

public abstract class FragRegisterMyProductBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final RecyclerView rvRegistered;

  @NonNull
  public final RecyclerView rvToBeRegistered;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvOtherRegisteredProduct;

  @NonNull
  public final TextView tvRegistered;

  @NonNull
  public final TextView tvToBeRegistered;

  @NonNull
  public final TextView vtitle;

  @Bindable
  protected RegisterMyProductFragment mFragment;

  /**
   * Each view argument is stored once in a final field. _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected FragRegisterMyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Group group, ImageView ivEmpty, ConstraintLayout layoutHeader,
      ConstraintLayout rlContainer, RecyclerView rvRegistered, RecyclerView rvToBeRegistered,
      TextView tvEmptyDesc, TextView tvOtherRegisteredProduct, TextView tvRegistered,
      TextView tvToBeRegistered, TextView vtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.group = group;
    this.ivEmpty = ivEmpty;
    this.layoutHeader = layoutHeader;
    this.rlContainer = rlContainer;
    this.rvRegistered = rvRegistered;
    this.rvToBeRegistered = rvToBeRegistered;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvOtherRegisteredProduct = tvOtherRegisteredProduct;
    this.tvRegistered = tvRegistered;
    this.tvToBeRegistered = tvToBeRegistered;
    this.vtitle = vtitle;
  }

  public abstract void setFragment(@Nullable RegisterMyProductFragment fragment);

  @Nullable
  public RegisterMyProductFragment getFragment() {
    // Returns null until setFragment is called, or after it is called with null.
    return mFragment;
  }

  @NonNull
  public static FragRegisterMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the application-wide component, or null when
    // none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRegisterMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflateInternal(inflater, R.layout.frag_register_my_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragRegisterMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRegisterMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return inflateInternal(inflater, R.layout.frag_register_my_product, null, false, component);
  }

  public static FragRegisterMyProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRegisterMyProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from frag_register_my_product.
    return (FragRegisterMyProductBinding)bind(component, view, R.layout.frag_register_my_product);
  }
}
