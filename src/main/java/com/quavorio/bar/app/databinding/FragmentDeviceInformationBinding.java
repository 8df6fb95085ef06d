/*
 * Binds the fragment_device_information layout to typed references: a CollapsingToolBar, a
 * RecyclerView and the CoordinatorLayout root, which is also exposed as rlContainer. Both inflate
 * paths finish in bind. There the two children are found by id before the private constructor
 * stores them, and a missing child aborts with an exception naming it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.CollapsingToolBar;

public final class FragmentDeviceInformationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolBar collapsingToolbar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Same object as rootView, taken from the root cast rather than from an id search.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  private FragmentDeviceInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolBar collapsingToolbar, @NonNull RecyclerView recycleView,
      @NonNull CoordinatorLayout rlContainer) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects. addView
    // does any attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInformationBinding bind(@NonNull View rootView) {
    int id;
    // If collapsing_toolbar is found but recycle_view is not, id holds R.id.recycle_view at the
    // break, and that is the name reported.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolBar collapsingToolbar =
          (CollapsingToolBar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, and the cast throws ClassCastException unless the
      // root is a CoordinatorLayout.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      return new FragmentDeviceInformationBinding((CoordinatorLayout) rootView, collapsingToolbar,
          recycleView, rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
