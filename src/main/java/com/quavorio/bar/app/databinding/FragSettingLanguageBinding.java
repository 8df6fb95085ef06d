/*
 * View binding for frag_setting_language. inflate builds the view tree, and bind finds the toolbar
 * and recycler view by id. If one is absent, bind throws a NullPointerException naming that id.
 * The root must be a CoordinatorLayout and is exposed as both getRoot() and rlContainer.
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

public final class FragSettingLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolBar collapsingToolbar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  private FragSettingLanguageBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id that was not found. Success returns
    // from inside the block.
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

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      return new FragSettingLanguageBinding((CoordinatorLayout) rootView, collapsingToolbar,
          recycleView, rlContainer);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
