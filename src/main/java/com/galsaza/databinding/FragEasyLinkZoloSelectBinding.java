/*
 * Wraps the frag_easy_link_zolo_select layout. bind finds a ready button, a device ListView and an
 * included bottom-step section under a RelativeLayout root, and both inflate overloads end in
 * bind. The bottom section is exposed as an EasyLinkStepBtmNewBinding, so its children are reached
 * through easyLinkStepBtm.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragEasyLinkZoloSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReady;

  @NonNull
  public final ListView devList;

  /**
   * A nested binding over the easy_link_step_btm subtree rather than a raw View.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  private FragEasyLinkZoloSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReady,
      @NonNull ListView devList, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.devList = devList;
    this.easyLinkStepBtm = easyLinkStepBtm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container;
   * the caller adds getRoot() itself.
   */
  @NonNull
  public static FragEasyLinkZoloSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEasyLinkZoloSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_easy_link_zolo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_ready, dev_list, then easy_link_step_btm, and reports only the first one missing. A
   * root of another type than RelativeLayout throws ClassCastException only after all three
   * lookups succeed.
   */
  @NonNull
  public static FragEasyLinkZoloSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_ready;
      Button btnReady = rootView.findViewById(id);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.dev_list;
      ListView devList = rootView.findViewById(id);
      if (devList == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // Built only after the included view was found, so this class's own null check covers that
      // view's presence.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      return new FragEasyLinkZoloSelectBinding((RelativeLayout) rootView, btnReady, devList,
          binding_easyLinkStepBtm);
    }
    // Resolves the id from the last failing lookup, for example dev_list, into a resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
