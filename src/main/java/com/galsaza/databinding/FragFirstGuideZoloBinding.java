/*
 * Wraps a layout whose root is a RelativeLayout and keeps direct references to a row of dots,
 * three dot images and an image pager. Both inflate overloads create the view tree and then call
 * bind. Callers with an existing tree can call bind directly. Either way, bind resolves every
 * child once and builds an immutable holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.R;

public final class FragFirstGuideZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listPoint;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ViewPager viewpagerImg;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private FragFirstGuideZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listPoint, @NonNull ImageView point1, @NonNull ImageView point2,
      @NonNull ImageView point3, @NonNull ViewPager viewpagerImg) {
    this.rootView = rootView;
    this.listPoint = listPoint;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.viewpagerImg = viewpagerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFirstGuideZoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False is always passed to the inflater, so it returns the inflated root rather than the
   * parent, and bind gets the right tree. When attachToParent is true, a null parent fails at
   * addView.
   */
  @NonNull
  public static FragFirstGuideZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_first_guide_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFirstGuideZoloBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    // Example: if list_point and point_1 are found but point_2 is not, id still holds R.id.point_2
    // at the break. The message then names point_2, and point_3 is never looked up.
    missingId: {
      id = R.id.list_point;
      LinearLayout listPoint = rootView.findViewById(id);
      if (listPoint == null) {
        break missingId;
      }

      id = R.id.point_1;
      ImageView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      ImageView point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      ImageView point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.viewpager_img;
      ViewPager viewpagerImg = rootView.findViewById(id);
      if (viewpagerImg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragFirstGuideZoloBinding((RelativeLayout) rootView, listPoint, point1, point2,
          point3, viewpagerImg);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
