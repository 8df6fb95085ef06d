/*
 * Binds the streaming service screen from R.layout.frag_streaming_service, whose root must be a
 * CoordinatorLayout. inflate builds the tree, and bind finds the CollapsingToolBar and the
 * RecyclerView by ID, then passes them with the root to the private constructor. A missing child
 * stops binding with a NullPointerException naming its ID, so every field of a returned binding is
 * non-null.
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

public final class FragStreamingServiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolBar collapsingToolbar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Not looked up by ID. bind stores the root itself here, so rlContainer and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  private FragStreamingServiceBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragStreamingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStreamingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built. Attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_streaming_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStreamingServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolBar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      return new FragStreamingServiceBinding((CoordinatorLayout) rootView, collapsingToolbar,
          recycleView, rlContainer);
    }
    // Reached when either lookup fails. id still holds that lookup's ID, so the message names
    // collapsing_toolbar or recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
