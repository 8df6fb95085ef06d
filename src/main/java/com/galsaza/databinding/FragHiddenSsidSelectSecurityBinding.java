/*
 * Binds a screen with a RelativeLayout root, an included bottom step area wrapped in
 * EasyLinkStepBtmNewBinding, and a RecyclerView. bind first resolves the step area and binds it
 * through its own holder, then looks up the list. Only a tree where both lookups succeed becomes
 * an instance.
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

public final class FragHiddenSsidSelectSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested holder over the view with id easy_link_step_btm, not the view itself.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final RecyclerView recycleView;

  private FragHiddenSsidSelectSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment left to addView, the inflater returns the inflated root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.frag_hidden_ssid_select_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before recycleView is looked up, so a missing list is reported only
      // if this step succeeds.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      // Uses R.id.recycleView, which is a different id from R.id.recycle_view in
      // FragIperfNetworkBinding. Layouts must use the matching spelling.
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      return new FragHiddenSsidSelectSecurityBinding((RelativeLayout) rootView,
          binding_easyLinkStepBtm, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
