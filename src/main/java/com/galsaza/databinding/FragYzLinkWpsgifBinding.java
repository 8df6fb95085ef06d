/*
 * Binds the frag_yz_link_wpsgif layout to an object with one typed field per required view.
 * Inflation always goes through bind, which checks each id in the order easy_link_step_btm,
 * img_WPS_center_gifpic, txt_belowtop_press_wps, txt_dev_logo and stops at the first miss with a
 * NullPointerException naming it. Only a fully resolved tree reaches the private constructor.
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

public final class FragYzLinkWpsgifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding produced by EasyLinkStepBtmBinding.bind over the view with id
   * easy_link_step_btm.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final ImageView imgWPSCenterGifpic;

  @NonNull
  public final TextView txtBelowtopPressWps;

  @NonNull
  public final TextView txtDevLogo;

  private FragYzLinkWpsgifBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull ImageView imgWPSCenterGifpic,
      @NonNull TextView txtBelowtopPressWps, @NonNull TextView txtDevLogo) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.imgWPSCenterGifpic = imgWPSCenterGifpic;
    this.txtBelowtopPressWps = txtBelowtopPressWps;
    this.txtDevLogo = txtDevLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkWpsgifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkWpsgifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets it supply layout params yet keeps
    // the inflated view, not the parent, as the return value that bind searches.
    View root = inflater.inflate(R.layout.frag_yz_link_wpsgif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkWpsgifBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.img_WPS_center_gifpic;
      // A view with this id that is not an ImageView makes the assignment throw ClassCastException
      // instead of the missing-view error.
      ImageView imgWPSCenterGifpic = rootView.findViewById(id);
      if (imgWPSCenterGifpic == null) {
        break missingId;
      }

      id = R.id.txt_belowtop_press_wps;
      TextView txtBelowtopPressWps = rootView.findViewById(id);
      if (txtBelowtopPressWps == null) {
        // Example: with the first two views present and txt_belowtop_press_wps absent, the break
        // leaves id at that entry, and txt_dev_logo is never looked up.
        break missingId;
      }

      id = R.id.txt_dev_logo;
      TextView txtDevLogo = rootView.findViewById(id);
      if (txtDevLogo == null) {
        break missingId;
      }

      return new FragYzLinkWpsgifBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          imgWPSCenterGifpic, txtBelowtopPressWps, txtDevLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
