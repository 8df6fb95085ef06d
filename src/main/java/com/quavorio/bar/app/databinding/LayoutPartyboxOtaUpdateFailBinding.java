/*
 * Gives typed, final references to the views of the layout_partybox_ota_update_fail layout and
 * holds the activity and view model that the layout binds. Each inflate or bind overload passes
 * this layout id to ViewDataBinding, which builds the concrete binding and hands the found views
 * to the constructor. The setters are abstract, so the concrete class decides what rebinding they
 * trigger, while the getters only read the protected fields.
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

public abstract class LayoutPartyboxOtaUpdateFailBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerButton btnTryAgain;

  @NonNull
  public final TextView btnUpdateLater;

  @NonNull
  public final LinearLayout layoutContents;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final TextView tvContentsContent;

  @NonNull
  public final TextView tvContentsTitle;

  /**
   * Read by the concrete binding's click handlers at click time; while it is null, clicks on the
   * two buttons do nothing.
   */
  @Bindable
  protected PartyBoxOtaActivity mActivity;

  @Bindable
  protected PartyBoxOtaViewModel mViewModel;

  /**
   * Called only after the layout's views are mapped; each view argument is stored once in a final
   * field, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutPartyboxOtaUpdateFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerButton btnTryAgain, TextView btnUpdateLater,
      LinearLayout layoutContents, ConstraintLayout layoutControl, TextView tvContentsContent,
      TextView tvContentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryAgain = btnTryAgain;
    this.btnUpdateLater = btnUpdateLater;
    this.layoutContents = layoutContents;
    this.layoutControl = layoutControl;
    this.tvContentsContent = tvContentsContent;
    this.tvContentsTitle = tvContentsTitle;
  }

  public abstract void setActivity(@Nullable PartyBoxOtaActivity activity);

  @Nullable
  public PartyBoxOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PartyBoxOtaViewModel viewModel);

  @Nullable
  public PartyBoxOtaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a fresh layout with the default binding component; with attachToRoot false the root
   * only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static LayoutPartyboxOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxOtaUpdateFailBinding>inflateInternal(inflater, R.layout.layout_partybox_ota_update_fail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned binding's root view
   * to a container itself.
   */
  @NonNull
  public static LayoutPartyboxOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxOtaUpdateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxOtaUpdateFailBinding>inflateInternal(inflater, R.layout.layout_partybox_ota_update_fail, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one, then casts the
   * result to this type.
   */
  public static LayoutPartyboxOtaUpdateFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartyboxOtaUpdateFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPartyboxOtaUpdateFailBinding)bind(component, view, R.layout.layout_partybox_ota_update_fail);
  }
}
