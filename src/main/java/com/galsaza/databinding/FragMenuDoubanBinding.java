/*
 * Holds direct references to the views of the frag_menu_douban layout: a round user icon, a
 * content area, a header, a sign-in row, a list and a current-user text. Both inflate overloads
 * build the tree and hand its root to bind. bind finds each required child by id and either
 * returns a fully filled binding or throws before any instance exists. The header is wrapped in
 * its own ItemNavigationBarBinding, so callers reach its children through vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.R;

public final class FragMenuDoubanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView vUserIcon;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final LinearLayout vlayoutSignIn;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtvCurrUser;

  private FragMenuDoubanBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView vUserIcon,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull LinearLayout vlayoutSignIn, @NonNull ListView vlist, @NonNull TextView vtvCurrUser) {
    this.rootView = rootView;
    this.vUserIcon = vUserIcon;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlayoutSignIn = vlayoutSignIn;
    this.vlist = vlist;
    this.vtvCurrUser = vtvCurrUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuDoubanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that fit that parent while attachToRoot
   * stays false. Attaching happens through addView only when requested, and then parent must be
   * non-null.
   */
  @NonNull
  public static FragMenuDoubanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_douban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuDoubanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this block past the return to the throw, with id still holding
    // the missing view's id. Lookups run in a fixed order, so if both vcontent and vlist are
    // absent, only vcontent is reported.
    missingId: {
      id = R.id.vUserIcon;
      RoundImageView vUserIcon = rootView.findViewById(id);
      if (vUserIcon == null) {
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
      // Runs before the later lookups, so an exception from the nested bind surfaces ahead of any
      // missing-view report for vlayoutSignIn, vlist or vtvCurrUser.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayoutSignIn;
      LinearLayout vlayoutSignIn = rootView.findViewById(id);
      if (vlayoutSignIn == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtv_curr_user;
      TextView vtvCurrUser = rootView.findViewById(id);
      if (vtvCurrUser == null) {
        break missingId;
      }

      return new FragMenuDoubanBinding((RelativeLayout) rootView, vUserIcon, vcontent,
          binding_vheader, vlayoutSignIn, vlist, vtvCurrUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
