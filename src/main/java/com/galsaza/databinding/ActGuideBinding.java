/*
 * Gives typed access to the views of the act_guide layout: a ViewPager, a LinearLayout and four
 * ImageViews named point_1 to point_4. Both inflate overloads pass the inflated root to bind. bind
 * looks up all six children in order and builds the object only if every lookup succeeds;
 * otherwise it throws with the missing ID's name.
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

/**
 * A view Binding object that can be used to access the children of act_guide.xml.
 */
public final class ActGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the ID list_point; unlike the other bindings, no field here refers to the root.
   */
  @NonNull
  public final LinearLayout listPoint;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  /**
   * Found by the ID viewpager_img and cast to the androidx ViewPager class.
   */
  @NonNull
  public final ViewPager viewpagerImg;

  private ActGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout listPoint,
      @NonNull ImageView point1, @NonNull ImageView point2, @NonNull ImageView point3,
      @NonNull ImageView point4, @NonNull ViewPager viewpagerImg) {
    this.rootView = rootView;
    this.listPoint = listPoint;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.viewpagerImg = viewpagerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the return value is the layout root; when attachToParent is true, the code
    // adds it to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.act_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGuideBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched, so after a break it names the first missing view.
    int id;
    missingId: {
      // Lookups run in this order; if point_2 and point_4 are both missing, only point_2 is
      // reported.
      id = R.id.list_point;
      LinearLayout listPoint = (LinearLayout) rootView.findViewById(id);
      if (listPoint == null) {
        break missingId;
      }

      id = R.id.point_1;
      ImageView point1 = (ImageView) rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      ImageView point2 = (ImageView) rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      ImageView point3 = (ImageView) rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point_4;
      ImageView point4 = (ImageView) rootView.findViewById(id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.viewpager_img;
      ViewPager viewpagerImg = (ViewPager) rootView.findViewById(id);
      if (viewpagerImg == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to RelativeLayout here, so
      // any other root class throws ClassCastException.
      return new ActGuideBinding((RelativeLayout) rootView, listPoint, point1, point2, point3,
          point4, viewpagerImg);
    }
    // getResourceName gives package:type/entry; for example, a missing viewpager_img yields a
    // message ending in ":id/viewpager_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
