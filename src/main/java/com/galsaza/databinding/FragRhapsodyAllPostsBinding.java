/*
 * Binds a layout made of two included sub-layouts and a plain view. The container and the
 * pull-down area are each wrapped in their own binding classes, while viewForground stays a bare
 * View. inflate creates the tree and passes its root to bind, which resolves the three ids in
 * order and throws naming the first absent one.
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

public final class FragRhapsodyAllPostsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not the raw view: the view with id container is passed to FragRhapsodyListviewBinding.bind,
   * and that result is stored here.
   */
  @NonNull
  public final FragRhapsodyListviewBinding container;

  @NonNull
  public final LayoutPulldownBtnBinding pullDownLayout;

  @NonNull
  public final View viewForground;

  private FragRhapsodyAllPostsBinding(@NonNull RelativeLayout rootView,
      @NonNull FragRhapsodyListviewBinding container,
      @NonNull LayoutPulldownBtnBinding pullDownLayout, @NonNull View viewForground) {
    this.rootView = rootView;
    this.container = container;
    this.pullDownLayout = pullDownLayout;
    this.viewForground = viewForground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_all_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      View container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // Each included layout is bound as soon as its view is found, so the nested binds run in id
      // order: container first, then pull_down_layout.
      FragRhapsodyListviewBinding binding_container = FragRhapsodyListviewBinding.bind(container);

      id = R.id.pull_down_layout;
      View pullDownLayout = rootView.findViewById(id);
      if (pullDownLayout == null) {
        break missingId;
      }
      LayoutPulldownBtnBinding binding_pullDownLayout = LayoutPulldownBtnBinding.bind(pullDownLayout);

      id = R.id.view_forground;
      View viewForground = rootView.findViewById(id);
      if (viewForground == null) {
        break missingId;
      }

      // viewForground needs only a non-null check and is stored as a plain View, with no cast to a
      // narrower type.
      return new FragRhapsodyAllPostsBinding((RelativeLayout) rootView, binding_container,
          binding_pullDownLayout, viewForground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
