/*
 * Binds a chart item layout with nine required children: three image views, three RelativeLayouts
 * and three text views. inflate creates the tree and forwards its root to bind. bind looks up the
 * children one by one and builds the binding only once every lookup succeeds; otherwise it throws
 * with the name of the first absent id. All fields are final and non-null after a successful bind.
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

public final class ItemQobuzDownloadChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final ImageView vcircle;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final TextView vtitle;

  private ItemQobuzDownloadChartsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hiRes, @NonNull ImageView vcircle, @NonNull TextView vdesc,
      @NonNull ImageView vicon, @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull TextView vnum, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.hiRes = hiRes;
    this.vcircle = vcircle;
    this.vdesc = vdesc;
    this.vicon = vicon;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vnum = vnum;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzDownloadChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzDownloadChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false gives the root parent-based layout params.
    // The explicit addView below runs only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_qobuz_download_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzDownloadChartsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The nine lookups run in a fixed order from hi_res to vtitle. Reordering them changes which
      // id is reported when more than one child is missing.
      id = R.id.hi_res;
      ImageView hiRes = rootView.findViewById(id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.vcircle;
      ImageView vcircle = rootView.findViewById(id);
      if (vcircle == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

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

      id = R.id.vnum;
      TextView vnum = rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; other root types throw a
      // ClassCastException.
      return new ItemQobuzDownloadChartsBinding((RelativeLayout) rootView, hiRes, vcircle, vdesc,
          vicon, vlayout1, vlayout2, vlayout3, vnum, vtitle);
    }
    // For example, if everything up to vlayout2 is found but vlayout3 is missing, id equals
    // R.id.vlayout3. vnum and vtitle are then never checked, and the message names only vlayout3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
