/*
 * Declares the views and bindable variables for a security-option list item. The item has a
 * selected and an unselected layout, each with its own select icon and name text, bound to a
 * SecurityItem, the flow and the Wi-Fi view model. The setters are abstract and left to a concrete
 * binding, while the getters return the protected fields those setters fill. The static inflate
 * and bind methods build the binding for layout_oobe_security_item, using the default component
 * when none is passed.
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

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.galsaza.model.SecurityItem;

public abstract class LayoutOobeSecurityItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutSelected;

  @NonNull
  public final ConstraintLayout layoutUnselected;

  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final ImageView rbUnselect;

  @NonNull
  public final TextView tvSecurityNameSelected;

  @NonNull
  public final TextView tvSecurityNameUnselected;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected SecurityItem mItem;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its final field, so the argument order must match
   * the order in which a subclass passes the mapped views.
   */
  protected LayoutOobeSecurityItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutSelected, ConstraintLayout layoutUnselected,
      ImageView rbSelect, ImageView rbUnselect, TextView tvSecurityNameSelected,
      TextView tvSecurityNameUnselected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSelected = layoutSelected;
    this.layoutUnselected = layoutUnselected;
    this.rbSelect = rbSelect;
    this.rbUnselect = rbUnselect;
    this.tvSecurityNameSelected = tvSecurityNameSelected;
    this.tvSecurityNameUnselected = tvSecurityNameUnselected;
  }

  /**
   * Abstract, so the concrete binding decides which dirty bit a new flow sets and what it rebinds.
   */
  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setItem(@Nullable SecurityItem item);

  @Nullable
  public SecurityItem getItem() {
    return mItem;
  }

  /**
   * The view model is held only as a bindable reference here; what it drives is decided by the
   * concrete binding.
   */
  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOobeSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here ties every inflated view to this binding type; a non-null root with
    // attachToRoot true adds the view to it.
    return ViewDataBinding.<LayoutOobeSecurityItemBinding>inflateInternal(inflater, R.layout.layout_oobe_security_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeSecurityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, for callers that add the root view
    // themselves.
    return ViewDataBinding.<LayoutOobeSecurityItemBinding>inflateInternal(inflater, R.layout.layout_oobe_security_item, null, false, component);
  }

  public static LayoutOobeSecurityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeSecurityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view of this layout, using the supplied
    // component.
    return (LayoutOobeSecurityItemBinding)bind(component, view, R.layout.layout_oobe_security_item);
  }
}
