/*
 * Binds a RelativeLayout row of fourteen children to final fields: one plain View, five
 * RelativeLayouts, four ImageViews and four TextViews. The inflate overloads build the view tree
 * and then hand it to bind, and bind alone does the lookups and the cast of the root. Because the
 * constructor is private and called only after every check passes, a binding always holds fourteen
 * non-null references. The first child that cannot be found stops construction, and its resource
 * name is reported.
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

public final class ItemQobuzPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the lookup places no type requirement on the widget with this id.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout vcoverLayout;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final RelativeLayout vdesclayout;

  /**
   * vicon1 through vicon4 are four separate ImageViews. Each one is looked up and null-checked on
   * its own in bind.
   */
  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final ImageView vicon2;

  @NonNull
  public final ImageView vicon3;

  @NonNull
  public final ImageView vicon4;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vtitlelayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  /**
   * Private, so a binding exists only through bind, after every one of the fourteen lookups has
   * returned non-null.
   */
  private ItemQobuzPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull RelativeLayout vcoverLayout,
      @NonNull TextView vdesc, @NonNull RelativeLayout vdesclayout, @NonNull ImageView vicon1,
      @NonNull ImageView vicon2, @NonNull ImageView vicon3, @NonNull ImageView vicon4,
      @NonNull RelativeLayout vinfolayout, @NonNull TextView vtitle,
      @NonNull RelativeLayout vtitlelayout, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.vcoverLayout = vcoverLayout;
    this.vdesc = vdesc;
    this.vdesclayout = vdesclayout;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.vinfolayout = vinfolayout;
    this.vtitle = vtitle;
    this.vtitlelayout = vtitlelayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no LayoutParams until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the row root that bind casts; the parent only
    // contributes LayoutParams. The view is added to parent separately below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qobuz_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzPlaylistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // findViewById covers rootView and its whole subtree, returning the first match, and the
    // checks run in field order. So, with bottomDivider found but vcover_layout absent, the
    // exception names vcover_layout, and nothing after it is looked up.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = rootView.findViewById(id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vdesclayout;
      RelativeLayout vdesclayout = rootView.findViewById(id);
      if (vdesclayout == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitlelayout;
      RelativeLayout vtitlelayout = rootView.findViewById(id);
      if (vtitlelayout == null) {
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

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The cast still throws ClassCastException
      // if the root passed to bind is not a RelativeLayout.
      return new ItemQobuzPlaylistBinding((RelativeLayout) rootView, bottomDivider, vcoverLayout,
          vdesc, vdesclayout, vicon1, vicon2, vicon3, vicon4, vinfolayout, vtitle, vtitlelayout,
          vtxt1, vtxt2, vtxtInfoLayout);
    }
    // The resource name is fetched only on this failure path, for the id left by the last lookup
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
