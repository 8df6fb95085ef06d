/*
 * Exposes the frag_yz_link_connect_network layout as typed fields: the included section as an
 * EasyLinkStepBtmBinding, a header text view, two RelativeLayout containers, a ListView and an
 * ImageView, all under a RelativeLayout root. Instances come only from bind, which inflate calls
 * after building the tree, so every field is non-null once constructed. A layout missing any
 * required ID makes bind throw rather than return.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragYzLinkConnectNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final TextView txtNetworkLabelHead;

  @NonNull
  public final RelativeLayout vconnetImgFlag;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView wifiMidbox;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private FragYzLinkConnectNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull TextView txtNetworkLabelHead,
      @NonNull RelativeLayout vconnetImgFlag, @NonNull RelativeLayout vheader,
      @NonNull ListView vlist, @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the explicit addView below attaches
    // instead, and throws NullPointerException if asked to with a null parent.
    View root = inflater.inflate(R.layout.frag_yz_link_connect_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkConnectNetworkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // This lookup comes first, so a layout lacking the included section fails before any other
      // ID is checked.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.txt_network_label_head;
      TextView txtNetworkLabelHead = rootView.findViewById(id);
      if (txtNetworkLabelHead == null) {
        break missingId;
      }

      id = R.id.vconnet_img_flag;
      RelativeLayout vconnetImgFlag = rootView.findViewById(id);
      if (vconnetImgFlag == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.wifi_midbox;
      ImageView wifiMidbox = rootView.findViewById(id);
      if (wifiMidbox == null) {
        break missingId;
      }

      return new FragYzLinkConnectNetworkBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          txtNetworkLabelHead, vconnetImgFlag, vheader, vlist, wifiMidbox);
    }
    // For example, a layout without the list leaves id = R.id.vlist, and the exception message
    // becomes the fixed prefix followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
