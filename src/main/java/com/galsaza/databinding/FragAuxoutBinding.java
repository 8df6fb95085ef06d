/*
 * Binds the frag_auxout layout, rooted at a LinearLayout, to typed fields. These are a tips text,
 * four numbered groups of RelativeLayout, ImageView and TextView fields, and a header bound
 * through ItemNavigationBarMuzo2Binding. inflate hands the new tree to bind, which checks each id
 * in turn and builds the instance only when all are present. The first missing id is thrown as a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAuxoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  /**
   * The numbered fields vcheck1 to vcheck4, vlayout1 to vlayout4 and vtxt1 to vtxt4 are separate
   * lookups; nothing here ties a number in one group to the same number in another.
   */
  @NonNull
  public final ImageView vcheck1;

  @NonNull
  public final ImageView vcheck2;

  @NonNull
  public final ImageView vcheck3;

  @NonNull
  public final ImageView vcheck4;

  /**
   * Nested binding for the included header, built before any vlayout lookup.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final RelativeLayout vlayout4;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private, so instances come only from bind, which has null-checked every argument.
   */
  private FragAuxoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips,
      @NonNull ImageView vcheck1, @NonNull ImageView vcheck2, @NonNull ImageView vcheck3,
      @NonNull ImageView vcheck4, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull RelativeLayout vlayout4, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.vcheck1 = vcheck1;
    this.vcheck2 = vcheck2;
    this.vcheck3 = vcheck3;
    this.vcheck4 = vcheck4;
    this.vheader = vheader;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuxoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and its parent-dependent layout attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuxoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root; passing the parent still
    // lets layout parameters be generated for it.
    View root = inflater.inflate(R.layout.frag_auxout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuxoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported when several are absent. With vcheck2 and vtxt4
    // both missing, the block stops at vcheck2 and never reaches vtxt4.
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vcheck1;
      ImageView vcheck1 = rootView.findViewById(id);
      if (vcheck1 == null) {
        break missingId;
      }

      id = R.id.vcheck2;
      ImageView vcheck2 = rootView.findViewById(id);
      if (vcheck2 == null) {
        break missingId;
      }

      id = R.id.vcheck3;
      ImageView vcheck3 = rootView.findViewById(id);
      if (vcheck3 == null) {
        break missingId;
      }

      id = R.id.vcheck4;
      ImageView vcheck4 = rootView.findViewById(id);
      if (vcheck4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Binding the header here means a failure inside the header surfaces before vlayout1 through
      // vtxt4 are checked. That failure propagates from this call rather than through a break.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = rootView.findViewById(id);
      if (vlayout4 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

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

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new FragAuxoutBinding((LinearLayout) rootView, tvTips, vcheck1, vcheck2, vcheck3,
          vcheck4, binding_vheader, vlayout1, vlayout2, vlayout3, vlayout4, vtxt1, vtxt2, vtxt3,
          vtxt4);
    }
    // id still holds the last id tried, which is the missing one, so the message names it in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
