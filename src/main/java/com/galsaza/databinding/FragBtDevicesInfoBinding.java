/*
 * Binds the frag_bt_devices_info layout, whose root is a RelativeLayout, to twelve typed fields.
 * inflate builds the view tree and passes it to bind; bind can also be called on a tree inflated
 * elsewhere. bind finds each view by id in a fixed order and wraps the vheader include in an
 * ItemNavigationBarBinding. It then either constructs the binding with every reference or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragBtDevicesInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout relayout2;

  @NonNull
  public final RelativeLayout relayout3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvPairDev;

  /**
   * Typed as a plain View, so callers get only base View methods unless they cast; bind checks
   * only that this id exists, not what class the view is.
   */
  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Holds the binding of the layout included at vheader instead of the view itself; that layout's
   * children are reached through this field.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  /**
   * Called only from bind, once every reference is known to be non-null.
   */
  private FragBtDevicesInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull ImageView ivClose, @NonNull RelativeLayout relayout2,
      @NonNull RelativeLayout relayout3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvPairDev, @NonNull View vHeaderLine,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivClose = ivClose;
    this.relayout2 = relayout2;
    this.relayout3 = relayout3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvPairDev = tvPairDev;
    this.vHeaderLine = vHeaderLine;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBtDevicesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBtDevicesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind needs; a given parent
    // still provides layout parameters, and attaching is done by hand just after.
    View root = inflater.inflate(R.layout.frag_bt_devices_info, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBtDevicesInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the throw with id set to the lookup that
    // failed; a full success leaves by the return.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.relayout2;
      RelativeLayout relayout2 = rootView.findViewById(id);
      if (relayout2 == null) {
        break missingId;
      }

      id = R.id.relayout3;
      RelativeLayout relayout3 = rootView.findViewById(id);
      if (relayout3 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_pair_dev;
      TextView tvPairDev = rootView.findViewById(id);
      if (tvPairDev == null) {
        break missingId;
      }

      id = R.id.v_header_line;
      View vHeaderLine = rootView.findViewById(id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Failures inside the included layout surface from ItemNavigationBarBinding.bind with that
      // layout's own id, before vlist is checked.
      ItemNavigationBarBinding bindvheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other class throws
      // ClassCastException even though all views were found.
      return new FragBtDevicesInfoBinding((RelativeLayout) rootView, bottom, ivClose, relayout2,
          relayout3, tv1, tv2, tv3, tvPairDev, vHeaderLine, vcontent, bindvheader, vlist);
    }
    // getResourceName turns the numeric id into a readable name for the message, for example one
    // ending in id/vlist when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
