/*
 * Gives typed access to the views of the OTA success layout: a done button, the control area, the
 * what's-new container and two text views. It also holds the bound activity and view model. The
 * inflate and bind factories all resolve to layout_one_ota_success through ViewDataBinding, and
 * the shorter overloads add the default binding component. A subclass passes in the views and
 * implements the two setters.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.one.OneOtaActivity;
import com.quavorio.ota.one.OneOtaViewModel;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutOneOtaSuccessBinding extends ViewDataBinding {
  /**
   * Final and non-null, each set once from the constructor.
   */
  @NonNull
  public final ComponentButton btnDone;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final LinearLayout layoutWhatsNew;

  @NonNull
  public final TextView tvContentsContent;

  @NonNull
  public final TextView tvContentsTitle;

  @Bindable
  protected OneOtaActivity mActivity;

  /**
   * Only subclasses write this field, and getViewModel just returns it.
   */
  @Bindable
  protected OneOtaViewModel mViewModel;

  /**
   * _localFieldCount passes straight to ViewDataBinding; the five views are stored without checks.
   */
  protected LayoutOneOtaSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnDone, ConstraintLayout layoutControl, LinearLayout layoutWhatsNew,
      TextView tvContentsContent, TextView tvContentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.layoutControl = layoutControl;
    this.layoutWhatsNew = layoutWhatsNew;
    this.tvContentsContent = tvContentsContent;
    this.tvContentsTitle = tvContentsTitle;
  }

  public abstract void setActivity(@Nullable OneOtaActivity activity);

  @Nullable
  public OneOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable OneOtaViewModel viewModel);

  @Nullable
  public OneOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOneOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOneOtaSuccessBinding>inflateInternal(inflater, R.layout.layout_one_ota_success, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneOtaSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached root, with no parent and attachToRoot false.
    return ViewDataBinding.<LayoutOneOtaSuccessBinding>inflateInternal(inflater, R.layout.layout_one_ota_success, null, false, component);
  }

  @NonNull
  public static LayoutOneOtaSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_one_ota_success, whose id is passed to
    // bind.
    return (LayoutOneOtaSuccessBinding)bind(component, view, R.layout.layout_one_ota_success);
  }
}
