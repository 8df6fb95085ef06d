/*
 * Holds typed references to the views of the layout_dev_bluetooth_configuration_dlg_view layout: a
 * RelativeLayout root, a container, a RecyclerView, a label, and a header wrapped as an
 * ItemBleHeaderBinding. The inflate overloads funnel into one path: inflate without attaching,
 * optionally add the root to the parent, then call bind. bind resolves the four required ids in
 * order (container, recycle_view, tv_label, vheader). It stops at the first absent view and throws
 * a NullPointerException carrying that id's resource name; otherwise it wraps the header and
 * returns the holder.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutDevBluetoothConfigurationDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * bind checks only that this list view exists; any adapter or layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel;

  /**
   * Nested header binding, built from the view with id vheader.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutDevBluetoothConfigurationDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView recycleView,
      @NonNull TextView tvLabel, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.recycleView = recycleView;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevBluetoothConfigurationDlgViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevBluetoothConfigurationDlgViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, and only
    // by the step below.
    View root = inflater.inflate(R.layout.layout_dev_bluetooth_configuration_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevBluetoothConfigurationDlgViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the id that was not found.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only after all four lookups succeed, so the header view passed here is non-null.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The cast requires the bound view to be a RelativeLayout.
      return new LayoutDevBluetoothConfigurationDlgViewBinding((RelativeLayout) rootView, container,
          recycleView, tvLabel, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
