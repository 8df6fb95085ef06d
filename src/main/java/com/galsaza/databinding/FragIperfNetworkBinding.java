/*
 * Binds a screen whose root is a LinearLayout holding a button, a RecyclerView and an included
 * header. bind finds the button and list, takes the root itself as the container, and then binds
 * the header through ItemNavigationBarBinding. The private constructor receives only resolved
 * views, so the fields are fully set once the holder exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragIperfNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is the same object as the root that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragIperfNetworkBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout rlContainer,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIperfNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIperfNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the LinearLayout root, which bind
    // casts and stores.
    View root = inflater.inflate(R.layout.frag_iperf_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIperfNetworkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // No lookup is done, because the container is the root. A root that is not a LinearLayout
      // throws ClassCastException here, before vheader is checked.
      LinearLayout rlContainer = (LinearLayout) rootView;

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only with a non-null vheader. If the nested bind throws, that exception ends this
      // method before the holder is built.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragIperfNetworkBinding((LinearLayout) rootView, btnStart, recycleView,
          rlContainer, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
