/*
 * Exposes typed references to the icons, texts and three container layouts of the
 * layout_partybox_tws_cant_find_device_to_pair layout, and holds the TWS activity and view model
 * the layout binds. The views come in once through the constructor and stay final. Every inflate
 * and bind overload passes this layout id to ViewDataBinding, which builds the concrete binding
 * and supplies the views. Setting the activity or view model is abstract, so the concrete class
 * decides how a change is rebound, while the getters only read the protected fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;

public abstract class LayoutPartyboxTwsCantFindDeviceToPairBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icGen23Info;

  @NonNull
  public final ImageView icGen23Link;

  @NonNull
  public final ImageView icGen23Power;

  @NonNull
  public final ImageView icGen2Info;

  @NonNull
  public final ImageView icGen2Power;

  @NonNull
  public final ImageView icGen3Info;

  @NonNull
  public final ImageView icGen3Link;

  @NonNull
  public final ImageView icGen3Power;

  /**
   * layoutGen2, layoutGen2Gen3Mix and layoutGen3 are separate containers, and every icon and text
   * is also exposed on its own, so callers can reach any single view without walking the
   * hierarchy.
   */
  @NonNull
  public final LinearLayout layoutGen2;

  @NonNull
  public final LinearLayout layoutGen2Gen3Mix;

  @NonNull
  public final LinearLayout layoutGen3;

  @NonNull
  public final TextView tvContentsTitle;

  @NonNull
  public final TextView tvGen23Info;

  @NonNull
  public final TextView tvGen23Link;

  @NonNull
  public final TextView tvGen23Power;

  @NonNull
  public final TextView tvGen2Info;

  @NonNull
  public final TextView tvGen2Power;

  @NonNull
  public final TextView tvGen3Info;

  @NonNull
  public final TextView tvGen3Link;

  @NonNull
  public final TextView tvGen3Power;

  /**
   * Both bindable fields start null and stay null until a setter runs, so callers of the getters
   * must handle null.
   */
  @Bindable
  protected PartyBoxTwsActivity mActivity;

  @Bindable
  protected PartyBoxTwsViewModel mViewModel;

  /**
   * The twenty views arrive in a fixed order that the caller must keep; swapping two arguments of
   * the same type would still compile but attach the wrong view to a field.
   */
  protected LayoutPartyboxTwsCantFindDeviceToPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icGen23Info, ImageView icGen23Link, ImageView icGen23Power,
      ImageView icGen2Info, ImageView icGen2Power, ImageView icGen3Info, ImageView icGen3Link,
      ImageView icGen3Power, LinearLayout layoutGen2, LinearLayout layoutGen2Gen3Mix,
      LinearLayout layoutGen3, TextView tvContentsTitle, TextView tvGen23Info, TextView tvGen23Link,
      TextView tvGen23Power, TextView tvGen2Info, TextView tvGen2Power, TextView tvGen3Info,
      TextView tvGen3Link, TextView tvGen3Power) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icGen23Info = icGen23Info;
    this.icGen23Link = icGen23Link;
    this.icGen23Power = icGen23Power;
    this.icGen2Info = icGen2Info;
    this.icGen2Power = icGen2Power;
    this.icGen3Info = icGen3Info;
    this.icGen3Link = icGen3Link;
    this.icGen3Power = icGen3Power;
    this.layoutGen2 = layoutGen2;
    this.layoutGen2Gen3Mix = layoutGen2Gen3Mix;
    this.layoutGen3 = layoutGen3;
    this.tvContentsTitle = tvContentsTitle;
    this.tvGen23Info = tvGen23Info;
    this.tvGen23Link = tvGen23Link;
    this.tvGen23Power = tvGen23Power;
    this.tvGen2Info = tvGen2Info;
    this.tvGen2Power = tvGen2Power;
    this.tvGen3Info = tvGen3Info;
    this.tvGen3Link = tvGen3Link;
    this.tvGen3Power = tvGen3Power;
  }

  public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

  @Nullable
  public PartyBoxTwsActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PartyBoxTwsViewModel viewModel);

  @Nullable
  public PartyBoxTwsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component and forwards to the deprecated overload, which
   * does the inflation.
   */
  @NonNull
  public static LayoutPartyboxTwsCantFindDeviceToPairBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsCantFindDeviceToPairBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsCantFindDeviceToPairBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_cant_find_device_to_pair, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the root detached until the caller adds it to a container.
   */
  @NonNull
  public static LayoutPartyboxTwsCantFindDeviceToPairBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPartyboxTwsCantFindDeviceToPairBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPartyboxTwsCantFindDeviceToPairBinding>inflateInternal(inflater, R.layout.layout_partybox_tws_cant_find_device_to_pair, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static LayoutPartyboxTwsCantFindDeviceToPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up the binding for this layout id, and the result is cast to this class.
   */
  @Deprecated
  public static LayoutPartyboxTwsCantFindDeviceToPairBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPartyboxTwsCantFindDeviceToPairBinding)bind(component, view, R.layout.layout_partybox_tws_cant_find_device_to_pair);
  }
}
