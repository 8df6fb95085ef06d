/*
 * Gives typed access to rhapsody_homepage_newforyou_popular: a LinearLayout root holding two
 * RelativeLayout groups, each paired with an ImageView and a TextView. Unlike some sibling
 * layouts, neither group is the root, so all six views are searched for by id. inflate creates the
 * tree, attaches it on request and passes the root to bind. bind returns a binding of final
 * references, or throws for the first view it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyHomepageNewforyouPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout newForYou;

  @NonNull
  public final ImageView newForYouImg;

  @NonNull
  public final RelativeLayout popular;

  @NonNull
  public final ImageView popularImg;

  @NonNull
  public final TextView tvNewforyou;

  @NonNull
  public final TextView tvPopular;

  private RhapsodyHomepageNewforyouPopularBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout newForYou, @NonNull ImageView newForYouImg,
      @NonNull RelativeLayout popular, @NonNull ImageView popularImg,
      @NonNull TextView tvNewforyou, @NonNull TextView tvPopular) {
    this.rootView = rootView;
    this.newForYou = newForYou;
    this.newForYouImg = newForYouImg;
    this.popular = popular;
    this.popularImg = popularImg;
    this.tvNewforyou = tvNewforyou;
    this.tvPopular = tvPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageNewforyouPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageNewforyouPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root, not parent. Manual
    // attachment requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_homepage_newforyou_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageNewforyouPopularBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the whole subtree, so each view is found wherever it is nested. The
    // checks run in the order new_for_you, new_for_you_img, popular, popular_img, tv_newforyou,
    // tv_popular. If popular and popular_img were both absent, the message names popular.
    missingId: {
      id = R.id.new_for_you;
      RelativeLayout newForYou = (RelativeLayout) rootView.findViewById(id);
      if (newForYou == null) {
        break missingId;
      }

      id = R.id.new_for_you_img;
      ImageView newForYouImg = (ImageView) rootView.findViewById(id);
      if (newForYouImg == null) {
        break missingId;
      }

      id = R.id.popular;
      // The two groups are cast to RelativeLayout. A different container type under either id
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout popular = (RelativeLayout) rootView.findViewById(id);
      if (popular == null) {
        break missingId;
      }

      id = R.id.popular_img;
      ImageView popularImg = (ImageView) rootView.findViewById(id);
      if (popularImg == null) {
        break missingId;
      }

      id = R.id.tv_newforyou;
      TextView tvNewforyou = (TextView) rootView.findViewById(id);
      if (tvNewforyou == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = (TextView) rootView.findViewById(id);
      if (tvPopular == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Every child has already been found when this runs,
      // so a wrongly typed root is reported only after all six lookups succeed.
      return new RhapsodyHomepageNewforyouPopularBinding((LinearLayout) rootView, newForYou,
          newForYouImg, popular, popularImg, tvNewforyou, tvPopular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
