/*
 * Wraps the language-settings screen layout, whose root is a CoordinatorLayout, giving typed
 * access to its button, collapsing toolbar and list. Both inflate methods build the view tree and
 * pass it to bind. bind finds the three children, reuses the root for rlContainer, and calls the
 * private constructor, so a returned binding has every field filled. A layout lacking any of the
 * three ids makes bind throw instead of returning.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.CollapsingToolBar;

public final class FragAlexaSettingLanguageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CollapsingToolBar collapsingToolbar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Not looked up by id: bind stores the root view here too, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  private FragAlexaSettingLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnOk, @NonNull CollapsingToolBar collapsingToolbar,
      @NonNull RecyclerView recycleView, @NonNull CoordinatorLayout rlContainer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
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
  public static FragAlexaSettingLanguageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlexaSettingLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is then done by hand, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_alexa_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlexaSettingLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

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

      // The root itself must be a CoordinatorLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error below.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      return new FragAlexaSettingLanguageBinding((CoordinatorLayout) rootView, btnOk,
          collapsingToolbar, recycleView, rlContainer);
    }
    // Example: if btn_ok and collapsing_toolbar are found but recycle_view is not, id still equals
    // R.id.recycle_view here, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
