/*
 * Looks up and holds 33 views of the frag_wifi_status layout under a RelativeLayout root. These
 * are three Switch controls, several LinearLayout and RelativeLayout containers, a run of
 * TextViews and an included header. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every id in turn, wraps the vheader view in an
 * ItemNavigationBarMuzo2Binding, and constructs the object only when every lookup succeeded. One
 * missing id aborts the whole binding with a NullPointerException naming that id, so no partly
 * filled instance is ever returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragWifiStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final Switch onOffDns;

  @NonNull
  public final Switch onOffWifir;

  @NonNull
  public final TextView tv5gTips;

  @NonNull
  public final RelativeLayout vbandLayout;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final LinearLayout vlayoutDns;

  @NonNull
  public final LinearLayout vlayoutRateAndSnr;

  @NonNull
  public final LinearLayout vlayoutWifir;

  @NonNull
  public final RelativeLayout vrateLayout;

  @NonNull
  public final RelativeLayout vsnrLayout;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv10;

  @NonNull
  public final TextView vtv2;

  @NonNull
  public final TextView vtv3;

  @NonNull
  public final TextView vtv4;

  @NonNull
  public final TextView vtv5;

  @NonNull
  public final TextView vtv6;

  @NonNull
  public final TextView vtv8;

  @NonNull
  public final TextView vtv9;

  @NonNull
  public final TextView vtvDnsDes;

  @NonNull
  public final TextView vtvDnsTitle;

  @NonNull
  public final TextView vtvWifir;

  @NonNull
  public final TextView vtvlab1;

  @NonNull
  public final TextView vtvlab10;

  @NonNull
  public final TextView vtvlab2;

  @NonNull
  public final TextView vtvlab3;

  @NonNull
  public final TextView vtvlab4;

  @NonNull
  public final TextView vtvlab5;

  @NonNull
  public final TextView vtvlab6;

  @NonNull
  public final TextView vtvlab7;

  @NonNull
  public final TextView vtvlab8;

  @NonNull
  public final TextView vtvlab9;

  /**
   * Takes the root plus 33 bound views in the same order as the field declarations; bind passes
   * its locals in this exact order, so a new view needs a field, a parameter here and a lookup in
   * bind.
   */
  private FragWifiStatusBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull Switch onOffDns, @NonNull Switch onOffWifir, @NonNull TextView tv5gTips,
      @NonNull RelativeLayout vbandLayout, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull LinearLayout vlayoutDns, @NonNull LinearLayout vlayoutRateAndSnr,
      @NonNull LinearLayout vlayoutWifir, @NonNull RelativeLayout vrateLayout,
      @NonNull RelativeLayout vsnrLayout, @NonNull TextView vtv1, @NonNull TextView vtv10,
      @NonNull TextView vtv2, @NonNull TextView vtv3, @NonNull TextView vtv4,
      @NonNull TextView vtv5, @NonNull TextView vtv6, @NonNull TextView vtv8,
      @NonNull TextView vtv9, @NonNull TextView vtvDnsDes, @NonNull TextView vtvDnsTitle,
      @NonNull TextView vtvWifir, @NonNull TextView vtvlab1, @NonNull TextView vtvlab10,
      @NonNull TextView vtvlab2, @NonNull TextView vtvlab3, @NonNull TextView vtvlab4,
      @NonNull TextView vtvlab5, @NonNull TextView vtvlab6, @NonNull TextView vtvlab7,
      @NonNull TextView vtvlab8, @NonNull TextView vtvlab9) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.onOffDns = onOffDns;
    this.onOffWifir = onOffWifir;
    this.tv5gTips = tv5gTips;
    this.vbandLayout = vbandLayout;
    this.vheader = vheader;
    this.vlayoutDns = vlayoutDns;
    this.vlayoutRateAndSnr = vlayoutRateAndSnr;
    this.vlayoutWifir = vlayoutWifir;
    this.vrateLayout = vrateLayout;
    this.vsnrLayout = vsnrLayout;
    this.vtv1 = vtv1;
    this.vtv10 = vtv10;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
    this.vtv4 = vtv4;
    this.vtv5 = vtv5;
    this.vtv6 = vtv6;
    this.vtv8 = vtv8;
    this.vtv9 = vtv9;
    this.vtvDnsDes = vtvDnsDes;
    this.vtvDnsTitle = vtvDnsTitle;
    this.vtvWifir = vtvWifir;
    this.vtvlab1 = vtvlab1;
    this.vtvlab10 = vtvlab10;
    this.vtvlab2 = vtvlab2;
    this.vtvlab3 = vtvlab3;
    this.vtvlab4 = vtvlab4;
    this.vtvlab5 = vtvlab5;
    this.vtvlab6 = vtvlab6;
    this.vtvlab7 = vtvlab7;
    this.vtvlab8 = vtvlab8;
    this.vtvlab9 = vtvlab9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWifiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWifiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; the view is attached below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_wifi_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWifiStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order, so when several views are missing the exception names the
    // one checked first; for example, if both onOff and vtv3 are absent, onOff is reported.
    missingId: {
      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.onOff_dns;
      Switch onOffDns = rootView.findViewById(id);
      if (onOffDns == null) {
        break missingId;
      }

      id = R.id.onOff_wifir;
      Switch onOffWifir = rootView.findViewById(id);
      if (onOffWifir == null) {
        break missingId;
      }

      id = R.id.tv_5g_tips;
      TextView tv5gTips = rootView.findViewById(id);
      if (tv5gTips == null) {
        break missingId;
      }

      id = R.id.vband_layout;
      RelativeLayout vbandLayout = rootView.findViewById(id);
      if (vbandLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is only handed to ItemNavigationBarMuzo2Binding.bind.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups; if a later id is missing,
      // this binding is dropped along with everything else.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout_dns;
      LinearLayout vlayoutDns = rootView.findViewById(id);
      if (vlayoutDns == null) {
        break missingId;
      }

      id = R.id.vlayout_rate_and_snr;
      LinearLayout vlayoutRateAndSnr = rootView.findViewById(id);
      if (vlayoutRateAndSnr == null) {
        break missingId;
      }

      id = R.id.vlayout_wifir;
      LinearLayout vlayoutWifir = rootView.findViewById(id);
      if (vlayoutWifir == null) {
        break missingId;
      }

      id = R.id.vrate_layout;
      RelativeLayout vrateLayout = rootView.findViewById(id);
      if (vrateLayout == null) {
        break missingId;
      }

      id = R.id.vsnr_layout;
      RelativeLayout vsnrLayout = rootView.findViewById(id);
      if (vsnrLayout == null) {
        break missingId;
      }

      // The vtv and vtvlab lookups follow the string order of their id names, so vtv10 is checked
      // before vtv2 and vtvlab10 before vtvlab2.
      id = R.id.vtv1;
      TextView vtv1 = rootView.findViewById(id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv10;
      TextView vtv10 = rootView.findViewById(id);
      if (vtv10 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = rootView.findViewById(id);
      if (vtv2 == null) {
        break missingId;
      }

      id = R.id.vtv3;
      TextView vtv3 = rootView.findViewById(id);
      if (vtv3 == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = rootView.findViewById(id);
      if (vtv4 == null) {
        break missingId;
      }

      id = R.id.vtv5;
      TextView vtv5 = rootView.findViewById(id);
      if (vtv5 == null) {
        break missingId;
      }

      id = R.id.vtv6;
      TextView vtv6 = rootView.findViewById(id);
      if (vtv6 == null) {
        break missingId;
      }

      id = R.id.vtv8;
      TextView vtv8 = rootView.findViewById(id);
      if (vtv8 == null) {
        break missingId;
      }

      id = R.id.vtv9;
      TextView vtv9 = rootView.findViewById(id);
      if (vtv9 == null) {
        break missingId;
      }

      id = R.id.vtv_dns_des;
      TextView vtvDnsDes = rootView.findViewById(id);
      if (vtvDnsDes == null) {
        break missingId;
      }

      id = R.id.vtv_dns_title;
      TextView vtvDnsTitle = rootView.findViewById(id);
      if (vtvDnsTitle == null) {
        break missingId;
      }

      // A third single view tied to the wifir group, alongside the onOff_wifir switch and the
      // vlayout_wifir container found earlier.
      id = R.id.vtv_wifir;
      TextView vtvWifir = rootView.findViewById(id);
      if (vtvWifir == null) {
        break missingId;
      }

      id = R.id.vtvlab1;
      TextView vtvlab1 = rootView.findViewById(id);
      if (vtvlab1 == null) {
        break missingId;
      }

      id = R.id.vtvlab10;
      TextView vtvlab10 = rootView.findViewById(id);
      if (vtvlab10 == null) {
        break missingId;
      }

      id = R.id.vtvlab2;
      TextView vtvlab2 = rootView.findViewById(id);
      if (vtvlab2 == null) {
        break missingId;
      }

      id = R.id.vtvlab3;
      TextView vtvlab3 = rootView.findViewById(id);
      if (vtvlab3 == null) {
        break missingId;
      }

      id = R.id.vtvlab4;
      TextView vtvlab4 = rootView.findViewById(id);
      if (vtvlab4 == null) {
        break missingId;
      }

      id = R.id.vtvlab5;
      TextView vtvlab5 = rootView.findViewById(id);
      if (vtvlab5 == null) {
        break missingId;
      }

      id = R.id.vtvlab6;
      TextView vtvlab6 = rootView.findViewById(id);
      if (vtvlab6 == null) {
        break missingId;
      }

      id = R.id.vtvlab7;
      TextView vtvlab7 = rootView.findViewById(id);
      if (vtvlab7 == null) {
        break missingId;
      }

      id = R.id.vtvlab8;
      TextView vtvlab8 = rootView.findViewById(id);
      if (vtvlab8 == null) {
        break missingId;
      }

      id = R.id.vtvlab9;
      TextView vtvlab9 = rootView.findViewById(id);
      if (vtvlab9 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups found a view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragWifiStatusBinding((RelativeLayout) rootView, onOff, onOffDns, onOffWifir,
          tv5gTips, vbandLayout, binding_vheader, vlayoutDns, vlayoutRateAndSnr, vlayoutWifir,
          vrateLayout, vsnrLayout, vtv1, vtv10, vtv2, vtv3, vtv4, vtv5, vtv6, vtv8, vtv9,
          vtvDnsDes, vtvDnsTitle, vtvWifir, vtvlab1, vtvlab10, vtvlab2, vtvlab3, vtvlab4, vtvlab5,
          vtvlab6, vtvlab7, vtvlab8, vtvlab9);
    }
    // The id still holds the value set just before the failed lookup, so getResourceName turns it
    // into the full resource name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
