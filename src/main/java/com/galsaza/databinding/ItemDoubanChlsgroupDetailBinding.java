/*
 * Binds the item_douban_chlsgroup_detail layout to final typed references: two ImageViews, two
 * TextViews and a Button found under the root, plus vheader, which is the RelativeLayout root
 * itself. bind resolves the children in field order and calls the private constructor only when
 * all five lookups succeed; inflate supplies the tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemDoubanChlsgroupDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final ImageView vcover;

  /**
   * Holds the root, not a child; vheader and getRoot refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final Button vpreset;

  @NonNull
  public final TextView vtitle;

  private ItemDoubanChlsgroupDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vbeat, @NonNull ImageView vcover, @NonNull RelativeLayout vheader,
      @NonNull TextView vnum, @NonNull Button vpreset, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vbeat = vbeat;
    this.vcover = vcover;
    this.vheader = vheader;
    this.vnum = vnum;
    this.vpreset = vpreset;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters at this point; the view is attached
    // separately below.
    View root = inflater.inflate(R.layout.item_douban_chlsgroup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubanChlsgroupDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vbeat;
      ImageView vbeat = (ImageView) rootView.findViewById(id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vcover;
      ImageView vcover = (ImageView) rootView.findViewById(id);
      if (vcover == null) {
        break missingId;
      }

      // The root fills the vheader slot without a lookup, so it is not null-checked; a root that
      // is not a RelativeLayout throws ClassCastException here, after vbeat and vcover were found.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vnum;
      TextView vnum = (TextView) rootView.findViewById(id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vpreset;
      // vpreset must be a Button in the layout or this cast fails.
      Button vpreset = (Button) rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemDoubanChlsgroupDetailBinding((RelativeLayout) rootView, vbeat, vcover, vheader,
          vnum, vpreset, vtitle);
    }
    // getResourceName turns the int ID back into its resource name; with vnum absent, for example,
    // the message names vnum, and vpreset and vtitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
