/*
 * Binds the nine child views of the item_qobuz_selectedbyqobuz layout to public final fields, with
 * a RelativeLayout as the root. inflate builds the layout from a LayoutInflater and sends the
 * resulting root to bind; bind can also be called directly on an existing tree. bind looks up each
 * child and passes them all to the private constructor, and getRoot returns the stored root. Once
 * built, an instance never changes.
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

public final class ItemQobuzSelectedbyqobuzBinding implements ViewBinding {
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

  /**
   * Reachable only from bind, so all nine children and the root passed in have already been
   * checked for null.
   */
  private ItemQobuzSelectedbyqobuzBinding(@NonNull RelativeLayout rootView,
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
  public static ItemQobuzSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params; attachment is left to the next step and
    // to the attachToParent flag. If that flag is true, parent must not be null, because addView
    // is called on it without a check.
    View root = inflater.inflate(R.layout.item_qobuz_selectedbyqobuz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSelectedbyqobuzBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the code after this block with id still set to the view that was not
    // found. Take a tree where hi_res, vcircle and vdesc exist but vicon does not: id ends at the
    // vicon ID, and the exception names it.
    missingId: {
      id = R.id.hi_res;
      // The lookup covers rootView and every level below it. The returned view is cast to the
      // variable's type, so a view of the wrong class under this ID throws ClassCastException
      // instead of giving null.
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

      // Reached only when all nine lookups succeed. The root is then cast to RelativeLayout, which
      // throws ClassCastException for a root of any other class.
      return new ItemQobuzSelectedbyqobuzBinding((RelativeLayout) rootView, hiRes, vcircle, vdesc,
          vicon, vlayout1, vlayout2, vlayout3, vnum, vtitle);
    }
    // Uses the resource name rather than the raw integer so that the error message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
