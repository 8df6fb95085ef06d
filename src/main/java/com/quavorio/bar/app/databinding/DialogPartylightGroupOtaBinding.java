/*
 * Abstract data binding for the dialog_partylight_group_ota layout. It exposes twelve views: the
 * payload-title and received-payload containers, the speaker RecyclerView, several text views, and
 * a progress bar with its percent text. It also carries three bindable variables: the dialog, its
 * view model and the list adapter. A subclass implements the three setters and decides how each
 * variable drives the views. The getters return whatever was last stored. The static inflate and
 * bind overloads all load this layout through ViewDataBinding, using DataBindingUtil's default
 * component unless one is passed.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.PartyLightGroupOtaDialog;
import com.quavorio.PartyLightGroupOtaDialogViewModel;
import com.quavorio.PartyLightOtaItemAdapter;
import com.quavorio.bar.app.R;

public abstract class DialogPartylightGroupOtaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutPayloadTitle;

  @NonNull
  public final ConstraintLayout layoutReceivedPayload;

  @NonNull
  public final RecyclerView recyclerViewSpeakers;

  @NonNull
  public final TextView titleCommandSendStatus;

  @NonNull
  public final TextView titleReceivedPayload;

  @NonNull
  public final TextView tvCancelOta;

  @NonNull
  public final TextView tvClearRecentPayloads;

  @NonNull
  public final TextView tvCommandSendStatus;

  @NonNull
  public final TextView tvReceivedPayload;

  @NonNull
  public final TextView tvStartOta;

  @NonNull
  public final ProgressBar vprogressbarUpgrade;

  @NonNull
  public final TextView vupgradePercent;

  /**
   * Set only through the subclass's setDialog; null until a dialog is supplied.
   */
  @Bindable
  protected PartyLightGroupOtaDialog mDialog;

  /**
   * Set through setViewModel; it may be null, and the bindings must cope with that before a view
   * model is supplied.
   */
  @Bindable
  protected PartyLightGroupOtaDialogViewModel mViewModel;

  /**
   * Set through setAdapter; the annotation marks it as a bindable property. Whether it is attached
   * to recyclerViewSpeakers depends on the subclass's bindings.
   */
  @Bindable
  protected PartyLightOtaItemAdapter mAdapter;

  /**
   * All twelve views are resolved and cast by the subclass before this call; the order of the
   * parameters must match the order in which the subclass passes its mapped slots.
   */
  protected DialogPartylightGroupOtaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutPayloadTitle,
      ConstraintLayout layoutReceivedPayload, RecyclerView recyclerViewSpeakers,
      TextView titleCommandSendStatus, TextView titleReceivedPayload, TextView tvCancelOta,
      TextView tvClearRecentPayloads, TextView tvCommandSendStatus, TextView tvReceivedPayload,
      TextView tvStartOta, ProgressBar vprogressbarUpgrade, TextView vupgradePercent) {
    // _localFieldCount is how many observable fields the subclass tracks; it is handed unchanged
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPayloadTitle = layoutPayloadTitle;
    this.layoutReceivedPayload = layoutReceivedPayload;
    this.recyclerViewSpeakers = recyclerViewSpeakers;
    this.titleCommandSendStatus = titleCommandSendStatus;
    this.titleReceivedPayload = titleReceivedPayload;
    this.tvCancelOta = tvCancelOta;
    this.tvClearRecentPayloads = tvClearRecentPayloads;
    this.tvCommandSendStatus = tvCommandSendStatus;
    this.tvReceivedPayload = tvReceivedPayload;
    this.tvStartOta = tvStartOta;
    this.vprogressbarUpgrade = vprogressbarUpgrade;
    this.vupgradePercent = vupgradePercent;
  }

  /**
   * The three setters are independent; callers may set them in any order, and each one is expected
   * to schedule its own rebind.
   */
  public abstract void setDialog(@Nullable PartyLightGroupOtaDialog dialog);

  public abstract void setViewModel(@Nullable PartyLightGroupOtaDialogViewModel viewModel);

  public abstract void setAdapter(@Nullable PartyLightOtaItemAdapter adapter);

  /**
   * Returns the dialog most recently given to setDialog, or null if none has been set.
   */
  @Nullable
  public PartyLightGroupOtaDialog getDialog() {
    return mDialog;
  }

  /**
   * Returns the view model last passed to setViewModel, or null.
   */
  @Nullable
  public PartyLightGroupOtaDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Returns the adapter last passed to setAdapter, or null.
   */
  @Nullable
  public PartyLightOtaItemAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * root may be null; attachToRoot then has nothing to attach to.
   */
  @NonNull
  public static DialogPartylightGroupOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static DialogPartylightGroupOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPartylightGroupOtaBinding>inflateInternal(inflater, R.layout.dialog_partylight_group_ota, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: no container layout params and no attaching.
   */
  @NonNull
  public static DialogPartylightGroupOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so only the given component differs from the
   * overload above.
   */
  @NonNull
  @Deprecated
  public static DialogPartylightGroupOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPartylightGroupOtaBinding>inflateInternal(inflater, R.layout.dialog_partylight_group_ota, null, false, component);
  }

  /**
   * Binds a view already inflated from dialog_partylight_group_ota.
   */
  @NonNull
  public static DialogPartylightGroupOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPartylightGroupOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPartylightGroupOtaBinding)bind(component, view, R.layout.dialog_partylight_group_ota);
  }
}
