/*
 * Binds a tab title layout with a RelativeLayout root holding an indicator image, a title text, a
 * circle image, a tips image and a RelativeLayout for the tips. Inflation goes through bind, which
 * requires the five children in that order and builds the holder only when all are found.
 * Otherwise it throws a NullPointerException with the resource name of the first id it could not
 * find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class TitleFlowIndicatorMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final ImageView tabTitleCircle;

  @NonNull
  public final ImageView tabTitleTips;

  /**
   * Found by its own id like every other child, so bind does not depend on which of these views
   * contain the others.
   */
  @NonNull
  public final RelativeLayout tabtitleTipsRl;

  private TitleFlowIndicatorMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView tabTitle,
      @NonNull ImageView tabTitleCircle, @NonNull ImageView tabTitleTips,
      @NonNull RelativeLayout tabtitleTipsRl) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tabTitle = tabTitle;
    this.tabTitleCircle = tabTitleCircle;
    this.tabTitleTips = tabTitleTips;
    this.tabtitleTipsRl = tabtitleTipsRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false. When attachToParent is
    // true, addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.title_flow_indicator_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with the indicator and title present but tab_title_circle absent, the third check
    // breaks out with id set to that id, and the holder is never constructed.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_title_circle;
      ImageView tabTitleCircle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleCircle == null) {
        break missingId;
      }

      id = R.id.tab_title_tips;
      ImageView tabTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleTips == null) {
        break missingId;
      }

      id = R.id.tabtitle_tips_rl;
      RelativeLayout tabtitleTipsRl = ViewBindings.findChildViewById(rootView, id);
      if (tabtitleTipsRl == null) {
        break missingId;
      }

      // The root cast happens only here, after all five children are found.
      return new TitleFlowIndicatorMuzo2Binding((RelativeLayout) rootView, ivIndicator, tabTitle,
          tabTitleCircle, tabTitleTips, tabtitleTipsRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
