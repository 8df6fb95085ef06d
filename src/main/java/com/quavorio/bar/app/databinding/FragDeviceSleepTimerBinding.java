/*
 * Binds the sleep timer layout's views to typed fields: a connect button and its container, a
 * RecyclerView, a label and an included header. Both inflate overloads end in bind, which finds
 * every required child by id and throws if any is absent. bind also wraps the included header in
 * its own ItemBleHeaderBinding, so the header's inner views are reached through vheader. The root
 * view must be a RelativeLayout.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragDeviceSleepTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLabel;

  /**
   * Holds the include's binding rather than a plain View; the root of that binding is the view
   * with id vheader.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private FragDeviceSleepTimerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConnect,
      @NonNull RelativeLayout btnLayout, @NonNull RelativeLayout container,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvLabel, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnLayout = btnLayout;
    this.container = container;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_device_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceSleepTimerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out here with id left at that view's id, and the code after the
    // block names that id in the exception.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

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

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found as a plain View first so its missing check matches the others; the header binding is
      // created only once the view exists.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the found header view in the included layout's binding; the result, not the raw
      // view, is what gets stored.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root cast assumes the layout's top view is a RelativeLayout.
      return new FragDeviceSleepTimerBinding((RelativeLayout) rootView, btnConnect, btnLayout,
          container, recycleView, rlContainer, tvLabel, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
