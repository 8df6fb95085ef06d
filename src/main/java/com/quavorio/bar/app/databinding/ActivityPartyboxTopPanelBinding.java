/*
 * Binds the top panel layout without data binding: inflate loads the layout, and bind resolves the
 * app bar, panel image and list by id into final fields, throwing with the missing resource name
 * when a required view is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityPartyboxTopPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ImageView ivPanel;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * rlContainer is the root LinearLayout itself rather than a child, so it and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayout rlContainer;

  private ActivityPartyboxTopPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ImageView ivPanel,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout rlContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivPanel = ivPanel;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyboxTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyboxTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_partybox_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyboxTopPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching; the first missing view breaks out of the block
    // with that id still held.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is an included layout, so it gets its own binding object.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.iv_panel;
      ImageView ivPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivPanel == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      LinearLayout rlContainer = (LinearLayout) rootView;

      return new ActivityPartyboxTopPanelBinding((LinearLayout) rootView, binding_appbar, ivPanel,
          recycleView, rlContainer);
    }
    // Example: if iv_panel is absent, id still holds R.id.iv_panel and the exception message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
