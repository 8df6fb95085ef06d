/*
 * Holds typed references to the views of the layout_dev_customer_service_dlg_view layout: a
 * RelativeLayout root, a container, a RecyclerView, and a header exposed as an
 * ItemBleHeaderBinding. inflate inflates without attaching, adds the root to the parent when
 * asked, and passes it to bind. bind resolves container, recycle_view and vheader in that order.
 * At the first missing view it throws a NullPointerException naming that id; otherwise it wraps
 * the header and builds the holder.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutDevCustomerServiceDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Nested header binding, so its child views are reached through it.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutDevCustomerServiceDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView recycleView,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevCustomerServiceDlgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevCustomerServiceDlgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dev_customer_service_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevCustomerServiceDlgViewBinding bind(@NonNull View rootView) {
    // Names the id under lookup, which the error path reports after a break.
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Every lookup has succeeded by this point, so the header view passed in is non-null.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // Casting the root to RelativeLayout means this binding only accepts a root of that type.
      return new LayoutDevCustomerServiceDlgViewBinding((RelativeLayout) rootView, container,
          recycleView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
