/*
 * Binds the frag_favorite_seeall_list layout: a RelativeLayout root containing a RecyclerView, a
 * RelativeLayout with an icon and two TextViews, and a header bound through
 * ItemNavigationBarMuzo2Binding. bind looks up six IDs in order, wraps the header view in its own
 * binding, and only then constructs the holder. Any absent ID aborts with an exception that names
 * it. inflate always routes the freshly inflated tree through bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragFavoriteSeeallListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout menuContentFavNomsg;

  @NonNull
  public final ImageView menuContentFavNomsgIcon;

  @NonNull
  public final TextView menuContentFavNomsgMainTips;

  @NonNull
  public final TextView menuContentFavNomsgSubTips;

  @NonNull
  public final RecyclerView rvFav;

  /**
   * Holds the header's binding object rather than its raw view, so the header's children are
   * reached through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * bind is the only caller, which guarantees that every argument has passed a null check first.
   */
  private FragFavoriteSeeallListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout menuContentFavNomsg, @NonNull ImageView menuContentFavNomsgIcon,
      @NonNull TextView menuContentFavNomsgMainTips, @NonNull TextView menuContentFavNomsgSubTips,
      @NonNull RecyclerView rvFav, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.menuContentFavNomsg = menuContentFavNomsg;
    this.menuContentFavNomsgIcon = menuContentFavNomsgIcon;
    this.menuContentFavNomsgMainTips = menuContentFavNomsgMainTips;
    this.menuContentFavNomsgSubTips = menuContentFavNomsgSubTips;
    this.rvFav = rvFav;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFavoriteSeeallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFavoriteSeeallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the addView call below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_favorite_seeall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFavoriteSeeallListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before calling findViewById, so the error path after the block can
    // report exactly which lookup failed.
    missingId: {
      id = R.id.menu_content_fav_nomsg;
      RelativeLayout menuContentFavNomsg = rootView.findViewById(id);
      if (menuContentFavNomsg == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg_icon;
      ImageView menuContentFavNomsgIcon = rootView.findViewById(id);
      if (menuContentFavNomsgIcon == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg_main_tips;
      TextView menuContentFavNomsgMainTips = rootView.findViewById(id);
      if (menuContentFavNomsgMainTips == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg_sub_tips;
      TextView menuContentFavNomsgSubTips = rootView.findViewById(id);
      if (menuContentFavNomsgSubTips == null) {
        break missingId;
      }

      id = R.id.rv_fav;
      RecyclerView rvFav = rootView.findViewById(id);
      if (rvFav == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found as a generic View, since only the nested binding cares about its concrete type.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs only after the outer null check, so it never receives null from here.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragFavoriteSeeallListBinding((RelativeLayout) rootView, menuContentFavNomsg,
          menuContentFavNomsgIcon, menuContentFavNomsgMainTips, menuContentFavNomsgSubTips, rvFav,
          binding_vheader);
    }
    // For example, if rv_fav is absent, the block is left at that check with id equal to
    // R.id.rv_fav, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
