/*
 * View binding for the frag_roon_ready layout, with no data-binding variables. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and builds the holder of
 * final references. The root must be a CoordinatorLayout, and it is exposed both through getRoot
 * and as rlContainer. If any of the five children looked up is absent, bind throws rather than
 * returning a partial binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.CollapsingToolBar;

public final class FragRoonReadyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolBar collapsingToolbar;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutGoToRoonReadyApp;

  /**
   * The same object as rootView, cast from the root in bind; it is not a separate child.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  private FragRoonReadyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolBar collapsingToolbar, @NonNull ImageView icMore,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutGoToRoonReadyApp, @NonNull CoordinatorLayout rlContainer) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.icMore = icMore;
    this.ivLogo = ivLogo;
    this.layoutContent = layoutContent;
    this.layoutGoToRoonReadyApp = layoutGoToRoonReadyApp;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRoonReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and the caller must add getRoot() to
    // its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRoonReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the returned root
    // is the inflated view rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.frag_roon_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRoonReadyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path while id still
    // holds the id that was not found. A full pass returns from inside the block.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolBar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_go_to_roon_ready_app;
      LinearLayout layoutGoToRoonReadyApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoToRoonReadyApp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      return new FragRoonReadyBinding((CoordinatorLayout) rootView, collapsingToolbar, icMore,
          ivLogo, layoutContent, layoutGoToRoonReadyApp, rlContainer);
    }
    // Example: if ic_more is absent, id equals R.id.ic_more here and the exception message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
