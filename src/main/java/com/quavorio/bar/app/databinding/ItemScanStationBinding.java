/*
 * Abstract binding for a scanned-station list row that holds two bindable variables: the row's
 * ScanStationListBean and a ScanStationAdapter.ScanStationClickListener. It exposes no child
 * views; subclasses fill in the row from the bean and forward clicks to the listener. The static
 * inflate and bind overloads create or wrap R.layout.item_scan_station through ViewDataBinding.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.radio.ScanStationAdapter;
import com.quavorio.radio.bean.ScanStationListBean;

public abstract class ItemScanStationBinding extends ViewDataBinding {
  /**
   * Supplies the row's background, station name and text colour; subclasses read it at bind time
   * and at click time.
   */
  @Bindable
  protected ScanStationListBean mBean;

  /**
   * Receives the bean when the row is clicked.
   */
  @Bindable
  protected ScanStationAdapter.ScanStationClickListener mListener;

  /**
   * Passes only the root up; no child view is kept as a public field of this type.
   */
  protected ItemScanStationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can mark the bean dirty and schedule a rebind after storing it.
   */
  public abstract void setBean(@Nullable ScanStationListBean scanStationListBean);

  @Nullable
  public ScanStationListBean getBean() {
    return mBean;
  }

  /**
   * Setting the listener alone does not redraw the row; the subclass only marks its listener bit.
   */
  public abstract void setListener(@Nullable ScanStationAdapter.ScanStationClickListener listener);

  @Nullable
  public ScanStationAdapter.ScanStationClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemScanStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScanStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScanStationBinding>inflateInternal(inflater, R.layout.item_scan_station, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScanStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScanStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<ItemScanStationBinding>inflateInternal(inflater, R.layout.item_scan_station, null, false, component);
  }

  public static ItemScanStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScanStationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated row instead of building a new one.
    return (ItemScanStationBinding)bind(component, view, R.layout.item_scan_station);
  }
}
