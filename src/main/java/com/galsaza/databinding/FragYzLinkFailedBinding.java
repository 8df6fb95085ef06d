/*
 * Turns the frag_yz_link_failed layout into typed fields: an ImageView, three text views and the
 * included section bound as EasyLinkStepBtmBinding, under a RelativeLayout root. inflate produces
 * the view tree and returns bind's result. bind either populates every field or throws, so no
 * partially bound instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragYzLinkFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built in bind from the view with ID easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtAlternativeLabel;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final TextView txtDevWifiname;

  private FragYzLinkFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView imgFailed,
      @NonNull TextView txtAlternativeLabel, @NonNull TextView txtDevAddFailed,
      @NonNull TextView txtDevWifiname) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgFailed = imgFailed;
    this.txtAlternativeLabel = txtAlternativeLabel;
    this.txtDevAddFailed = txtDevAddFailed;
    this.txtDevWifiname = txtDevWifiname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent instead of the new root, which bind could
    // not use; attaching is done by addView afterward.
    View root = inflater.inflate(R.layout.frag_yz_link_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkFailedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The included section is checked and bound first; an exception from
      // EasyLinkStepBtmBinding.bind stops the remaining four lookups.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = rootView.findViewById(id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_alternative_label;
      TextView txtAlternativeLabel = rootView.findViewById(id);
      if (txtAlternativeLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = rootView.findViewById(id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      // Last check; passing it means all five lookups succeeded.
      id = R.id.txt_dev_wifiname;
      TextView txtDevWifiname = rootView.findViewById(id);
      if (txtDevWifiname == null) {
        break missingId;
      }

      return new FragYzLinkFailedBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgFailed, txtAlternativeLabel, txtDevAddFailed, txtDevWifiname);
    }
    // id is the one that failed, e.g. R.id.img_failed if the included section was found but the
    // image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
