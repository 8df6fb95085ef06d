/*
 * Gives typed references to the views of the act_add_more_services layout. inflate builds the tree
 * and passes it to bind, which looks up the container, recycler, background and header views by ID
 * in that order and wraps the header in an ItemNavigationBarBinding. The first lookup that returns
 * null ends the labeled block, and bind then throws a NullPointerException naming that ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActAddMoreServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout lineContainer;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout vbglayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private ActAddMoreServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout lineContainer,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout vbglayout,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.lineContainer = lineContainer;
    this.recycleView = recycleView;
    this.vbglayout = vbglayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddMoreServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddMoreServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; the view is attached by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_add_more_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddMoreServicesBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the error path, with id still holding the
    // failed lookup.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // No lookup: the root itself serves as lineContainer, so this cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout lineContainer = (RelativeLayout) rootView;

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vbglayout;
      RelativeLayout vbglayout = rootView.findViewById(id);
      if (vbglayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new ActAddMoreServicesBinding((RelativeLayout) rootView, container, lineContainer,
          recycleView, vbglayout, binding_vheader);
    }
    // For example, if vbglayout is absent, id is R.id.vbglayout and the message ends with that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
