/*
 * Wraps the frag_easy_speaker_chooselanguage_fabriq layout. bind finds three buttons, two text
 * views and an included bottom-step section under a RelativeLayout root, and both inflate
 * overloads inflate the layout and pass its root to bind. The bottom section is held as an
 * EasyLinkFabriqStepBtmBinding. Every field is filled at construction and never reassigned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragEasySpeakerChooselanguageFabriqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLan1;

  @NonNull
  public final Button btnLan2;

  @NonNull
  public final Button btnLan3;

  /**
   * A nested binding, not a View; bind builds it before vtxt2 and vtxt3 are looked up.
   */
  @NonNull
  public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  /**
   * Private, so it is reached only from bind once every lookup has succeeded.
   */
  private FragEasySpeakerChooselanguageFabriqBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLan1, @NonNull Button btnLan2, @NonNull Button btnLan3,
      @NonNull EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.btnLan1 = btnLan1;
    this.btnLan2 = btnLan2;
    this.btnLan3 = btnLan3;
    this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEasySpeakerChooselanguageFabriqBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the layout root rather than parent, then attaches
   * by hand when asked. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragEasySpeakerChooselanguageFabriqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_easy_speaker_chooselanguage_fabriq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_lan1, btn_lan2, btn_lan3, the included section, vtxt2, then vtxt3, and the
   * first absent one ends the search. For example, a layout missing both btn_lan2 and vtxt3
   * reports btn_lan2 only.
   */
  @NonNull
  public static FragEasySpeakerChooselanguageFabriqBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_lan1;
      Button btnLan1 = rootView.findViewById(id);
      if (btnLan1 == null) {
        break missingId;
      }

      id = R.id.btn_lan2;
      Button btnLan2 = rootView.findViewById(id);
      if (btnLan2 == null) {
        break missingId;
      }

      id = R.id.btn_lan3;
      Button btnLan3 = rootView.findViewById(id);
      if (btnLan3 == null) {
        break missingId;
      }

      id = R.id.easy_link_fabriq_step_btm;
      View easyLinkFabriqStepBtm = rootView.findViewById(id);
      if (easyLinkFabriqStepBtm == null) {
        break missingId;
      }
      // Because this runs before the last two lookups, anything the nested bind throws surfaces
      // before vtxt2 or vtxt3 are checked.
      EasyLinkFabriqStepBtmBinding binding_easyLinkFabriqStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkFabriqStepBtm);

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      return new FragEasySpeakerChooselanguageFabriqBinding((RelativeLayout) rootView, btnLan1,
          btnLan2, btnLan3, binding_easyLinkFabriqStepBtm, vtxt2, vtxt3);
    }
    // Names the missing view by its full resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
