/*
 * Binds a RelativeLayout row of ten children to final typed fields: one plain View, two
 * ImageViews, three RelativeLayouts and four TextViews. Every way in goes through bind, which
 * checks each id in declaration order before building the object through the private constructor.
 * As a result, a binding either has all ten references or is never created, and the first absent
 * id is reported by its resource name.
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

public final class ItemQobuzNewReleasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup; no narrower class is
   * required of it.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final RelativeLayout vcoverLayout;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vinfo1;

  @NonNull
  public final TextView vinfo2;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  private ItemQobuzNewReleasesBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView hiRes,
      @NonNull RelativeLayout vcoverLayout, @NonNull TextView vdesc, @NonNull ImageView vicon,
      @NonNull TextView vinfo1, @NonNull TextView vinfo2, @NonNull RelativeLayout vinfolayout,
      @NonNull TextView vtitle, @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.hiRes = hiRes;
    this.vcoverLayout = vcoverLayout;
    this.vdesc = vdesc;
    this.vicon = vicon;
    this.vinfo1 = vinfo1;
    this.vinfo2 = vinfo2;
    this.vinfolayout = vinfolayout;
    this.vtitle = vtitle;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzNewReleasesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
    // the row is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzNewReleasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the inflated row rather than the parent, so bind can cast
    // it. The parent here only shapes the LayoutParams. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_qobuz_new_releases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzNewReleasesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // findViewById searches rootView and all of its descendants and returns the first match. If
    // the layout reuses one of these ids on two views, the one found first is bound.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.hi_res;
      ImageView hiRes = rootView.findViewById(id);
      if (hiRes == null) {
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

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfo1;
      TextView vinfo1 = rootView.findViewById(id);
      if (vinfo1 == null) {
        break missingId;
      }

      id = R.id.vinfo2;
      TextView vinfo2 = rootView.findViewById(id);
      if (vinfo2 == null) {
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

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a RelativeLayout,
      // regardless of the ten lookups having succeeded.
      return new ItemQobuzNewReleasesBinding((RelativeLayout) rootView, bottomDivider, hiRes,
          vcoverLayout, vdesc, vicon, vinfo1, vinfo2, vinfolayout, vtitle, vtxtInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
