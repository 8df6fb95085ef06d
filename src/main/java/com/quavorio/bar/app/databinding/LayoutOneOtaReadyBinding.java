/*
 * Holds typed references to the views of the layout_one_ota_ready layout and the activity and view
 * model bound into it. It also offers the static entry points that produce a binding for that
 * layout. Every inflate and bind overload ends in ViewDataBinding with this layout's resource id,
 * and the shorter forms pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views
 * through the constructor and implements the two variable setters.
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

public abstract class LayoutOneOtaReadyBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, so they stay valid for as long
   * as the binding exists.
   */
  @NonNull
  public final ComponentButton btnUpdate;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final LinearLayout layoutWhatsNew;

  @NonNull
  public final TextView tvContentsContent;

  @NonNull
  public final TextView tvContentsLearnMore;

  @NonNull
  public final TextView tvContentsTitle;

  @NonNull
  public final TextView tvNotSatisfiedWarningTxt;

  /**
   * Only the subclass setters write these fields, and they also schedule a rebind; the getters
   * below just return whatever was last stored, possibly null.
   */
  @Bindable
  protected OneOtaActivity mActivity;

  @Bindable
  protected OneOtaViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it goes straight
   * to ViewDataBinding; the views arrive already cast.
   */
  protected LayoutOneOtaReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnUpdate, ConstraintLayout layoutControl, LinearLayout layoutWhatsNew,
      TextView tvContentsContent, TextView tvContentsLearnMore, TextView tvContentsTitle,
      TextView tvNotSatisfiedWarningTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.layoutControl = layoutControl;
    this.layoutWhatsNew = layoutWhatsNew;
    this.tvContentsContent = tvContentsContent;
    this.tvContentsLearnMore = tvContentsLearnMore;
    this.tvContentsTitle = tvContentsTitle;
    this.tvNotSatisfiedWarningTxt = tvNotSatisfiedWarningTxt;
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
  public static LayoutOneOtaReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this call matches the four-argument overload given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOneOtaReadyBinding>inflateInternal(inflater, R.layout.layout_one_ota_ready, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneOtaReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<LayoutOneOtaReadyBinding>inflateInternal(inflater, R.layout.layout_one_ota_ready, null, false, component);
  }

  @NonNull
  public static LayoutOneOtaReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneOtaReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout's id, and the cast holds only for a view inflated
    // from layout_one_ota_ready.
    return (LayoutOneOtaReadyBinding)bind(component, view, R.layout.layout_one_ota_ready);
  }
}
