/*
 * Wraps an inflated act_device_fabriq_upgrade layout in an object whose thirteen public final
 * fields point at required views inside it. Both inflate overloads inflate the layout and pass the
 * result to bind, which can also be called directly on a view already inflated elsewhere. bind
 * looks up each id in a fixed order and then either builds the instance through the private
 * constructor or throws, so every field of an instance is non-null. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActDeviceFabriqUpgradeBinding implements ViewBinding {
  /**
   * The same view object bind received; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView fabriqTip2;

  @NonNull
  public final TextView forceTip1;

  @NonNull
  public final LinearLayout statelayout;

  @NonNull
  public final Button updateAll;

  @NonNull
  public final LinearLayout upgradeAllLl;

  @NonNull
  public final ListView upgradeDeviceList;

  @NonNull
  public final Button vback;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final RelativeLayout vhintlayout;

  @NonNull
  public final LinearLayout vreboatlayout;

  @NonNull
  public final TextView vtitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ActDeviceFabriqUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnDone, @NonNull TextView fabriqTip2,
      @NonNull TextView forceTip1, @NonNull LinearLayout statelayout, @NonNull Button updateAll,
      @NonNull LinearLayout upgradeAllLl, @NonNull ListView upgradeDeviceList,
      @NonNull Button vback, @NonNull RelativeLayout vheader, @NonNull RelativeLayout vhintlayout,
      @NonNull LinearLayout vreboatlayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnDone = btnDone;
    this.fabriqTip2 = fabriqTip2;
    this.forceTip1 = forceTip1;
    this.statelayout = statelayout;
    this.updateAll = updateAll;
    this.upgradeAllLl = upgradeAllLl;
    this.upgradeDeviceList = upgradeDeviceList;
    this.vback = vback;
    this.vheader = vheader;
    this.vhintlayout = vhintlayout;
    this.vreboatlayout = vreboatlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceFabriqUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceFabriqUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: a given parent only supplies layout params, and the
    // inflater then returns the layout's own root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.act_device_fabriq_upgrade, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceFabriqUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id before each lookup means a break leaves id holding the view that failed; if
    // several are missing, only the first in this order is reported. findViewById searches the
    // root and all its descendants.
    missingId: {
      id = R.id.background;
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.fabriq_tip2;
      TextView fabriqTip2 = rootView.findViewById(id);
      if (fabriqTip2 == null) {
        break missingId;
      }

      id = R.id.force_tip1;
      TextView forceTip1 = rootView.findViewById(id);
      if (forceTip1 == null) {
        break missingId;
      }

      id = R.id.statelayout;
      LinearLayout statelayout = rootView.findViewById(id);
      if (statelayout == null) {
        break missingId;
      }

      id = R.id.updateAll;
      Button updateAll = rootView.findViewById(id);
      if (updateAll == null) {
        break missingId;
      }

      id = R.id.upgrade_all_ll;
      LinearLayout upgradeAllLl = rootView.findViewById(id);
      if (upgradeAllLl == null) {
        break missingId;
      }

      id = R.id.upgrade_device_list;
      ListView upgradeDeviceList = rootView.findViewById(id);
      if (upgradeDeviceList == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      id = R.id.vreboatlayout;
      LinearLayout vreboatlayout = rootView.findViewById(id);
      if (vreboatlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActDeviceFabriqUpgradeBinding((LinearLayout) rootView, background, btnDone,
          fabriqTip2, forceTip1, statelayout, updateAll, upgradeAllLl, upgradeDeviceList, vback,
          vheader, vhintlayout, vreboatlayout, vtitle);
    }
    // Converts the numeric id to its full resource name, in the form package:id/entry, for the
    // message; this throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
