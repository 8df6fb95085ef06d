/*
 * Binds the fragment_chromecast_built_in_manage_device layout, whose root is a CoordinatorLayout,
 * to a CollapsingToolBar, a RecyclerView and the root itself. inflate hands the new tree to bind.
 * bind looks up the two child ids and builds the binding when both exist; otherwise it throws,
 * naming the missing id.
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

public final class FragmentChromecastBuiltInManageDeviceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolBar collapsingToolbar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Refers to the same CoordinatorLayout object as rootView; bind never searches for it by id.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  private FragmentChromecastBuiltInManageDeviceBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentChromecastBuiltInManageDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChromecastBuiltInManageDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind receives the layout root. Attaching, when
    // requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chromecast_built_in_manage_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChromecastBuiltInManageDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are searched, and whichever one fails is left in id for the error below.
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

      // The root doubles as rlContainer, so no search or null check is done; the cast throws
      // ClassCastException if the root is another type.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      return new FragmentChromecastBuiltInManageDeviceBinding((CoordinatorLayout) rootView,
          collapsingToolbar, recycleView, rlContainer);
    }
    // getResourceName converts the unresolved id to its name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
