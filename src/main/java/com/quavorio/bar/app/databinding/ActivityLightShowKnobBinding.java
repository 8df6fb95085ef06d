/*
 * Gives typed access to a screen made of a LinearLayout root holding an app bar and a
 * RecyclerView. inflate creates R.layout.activity_light_show_knob and passes the root to bind.
 * bind resolves the app bar into a nested ViewAppbarBinding, then finds the list. It fails with
 * the resource name of the first id it cannot find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityLightShowKnobBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top view to be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ViewAppbarBinding appbar;

  public final RecyclerView recycleView;

  private ActivityLightShowKnobBinding(LinearLayout rootView, ViewAppbarBinding appbar,
      RecyclerView recycleView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recycleView = recycleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLightShowKnobBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLightShowKnobBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_light_show_knob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The app bar is checked before the list, so if both are missing the error names the app bar.
   */
  public static ActivityLightShowKnobBinding bind(View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivityLightShowKnobBinding((LinearLayout) rootView, binding_appbar, recycleView);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
