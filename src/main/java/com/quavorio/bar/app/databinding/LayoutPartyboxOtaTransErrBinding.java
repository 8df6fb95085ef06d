/*
 * Declares the typed view handles and the bindable activity and view model for the OTA transfer
 * error layout, with static factories that inflate or bind it. The factories all resolve to
 * inflateInternal or bind with R.layout.layout_partybox_ota_trans_err, using DataBindingUtil's
 * default component unless one is passed. A subclass supplies the views and the two setters, and
 * the getters return the last stored values.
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
import com.quavorio.ota.partybox.PartyBoxOtaActivity;
import com.quavorio.ota.partybox.PartyBoxOtaViewModel;
import com.quavorio.widget.RoundCornerButton;

public abstract class LayoutPartyboxOtaTransErrBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerButton btnTryAgain;

  @NonNull
  public final TextView btnUpdateLater;

  @NonNull
  public final LinearLayout layoutContents;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final TextView tvContentsTitle;

  /**
   * Written only by the subclass setters and null until set.
   */
  @Bindable
  protected PartyBoxOtaActivity mActivity;

  @Bindable
  protected PartyBoxOtaViewModel mViewModel;

  /**
   * The view arguments arrive in this parameter order, which the subclass must match;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected LayoutPartyboxOtaTransErrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerButton btnTryAgain, TextView btnUpdateLater,
      LinearLayout layoutContents, ConstraintLayout layoutControl, TextView tvContentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.btnUpdateLater = btnUpdateLater;
    this.layoutContents = layoutContents;
    this.layoutControl = layoutControl;
    this.tvContentsTitle = tvContentsTitle;
  }

  public abstract void setActivity(@Nullable PartyBoxOtaActivity Activity);

  @Nullable
  public PartyBoxOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PartyBoxOtaViewModel ViewModel);

  @Nullable
  public PartyBoxOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPartyboxOtaTransErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root is only used for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaTransErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_partybox_ota_trans_err and returns its binding typed as this class.
    return ViewDataBinding.<LayoutPartyboxOtaTransErrBinding>inflateInternal(inflater, R.layout.layout_partybox_ota_trans_err, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPartyboxOtaTransErrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaTransErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxOtaTransErrBinding>inflateInternal(inflater, R.layout.layout_partybox_ota_trans_err, null, false, component);
  }

  @NonNull
  public static LayoutPartyboxOtaTransErrBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaTransErrBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_partybox_ota_trans_err, the layout id
    // passed for the lookup.
    return (LayoutPartyboxOtaTransErrBinding)bind(component, view, R.layout.layout_partybox_ota_trans_err);
  }
}
