/*
 * Gives typed access to the views of the frag_addition_function_with_xiaodu layout, whose root
 * must be a RelativeLayout. inflate builds the tree and bind looks up a button container, a
 * RecyclerView, a header and a web container, in that order. The header is wrapped by
 * ItemNavigationBarBinding.bind before the last lookup runs. Any missing view stops binding with a
 * NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAdditionFunctionWithXiaoduBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RecyclerView list;

  /**
   * Uses ItemNavigationBarBinding, unlike the Iot header bindings, so the header layout it expects
   * differs from theirs.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout webLayout;

  private FragAdditionFunctionWithXiaoduBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull RecyclerView list,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout webLayout) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.list = list;
    this.vheader = vheader;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdditionFunctionWithXiaoduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdditionFunctionWithXiaoduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root itself is returned and addView below is the only
    // attach step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_addition_function_with_xiaodu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdditionFunctionWithXiaoduBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound before web_layout is checked, so if web_layout is missing this nested
      // binding has already been made and is then dropped by the throw.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.web_layout;
      RelativeLayout webLayout = (RelativeLayout) rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      return new FragAdditionFunctionWithXiaoduBinding((RelativeLayout) rootView, btnLayout, list,
          binding_vheader, webLayout);
    }
    // Example: with web_layout absent, id was last set to R.id.web_layout, so that id's full
    // resource name appears in the message, not the header's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
