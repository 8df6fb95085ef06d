/*
 * Binds the permission layout, whose RelativeLayout root holds a single required RelativeLayout
 * container. inflate builds the tree and delegates to bind. bind looks up the container, throws a
 * NullPointerException naming its id if it is absent, and otherwise wraps root and container in a
 * new binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPermissionContainer;

  private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPermissionContainer) {
    this.rootView = rootView;
    this.rlPermissionContainer = rlPermissionContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request; with attachToParent true the parent
    // cannot be null.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // With only one required view, the check throws inline instead of using a labeled block.
    int id = R.id.rl_permission_container;
    RelativeLayout rlPermissionContainer = (RelativeLayout) rootView.findViewById(id);
    if (rlPermissionContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both the root and the container must be RelativeLayouts; the root cast fails with
    // ClassCastException otherwise.
    return new ActivityPermissionBinding((RelativeLayout) rootView, rlPermissionContainer);
  }
}
