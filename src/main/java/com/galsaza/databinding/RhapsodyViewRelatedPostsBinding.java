/*
 * Holds typed references to the related-posts layout: a button, a heading text, an expandable list
 * and the LinearLayout root. Both inflate overloads end in bind, which looks each child up once
 * and builds the immutable holder. Callers can also call bind on a view inflated elsewhere. A
 * holder exists only when every required child was found; otherwise bind throws, naming the first
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodyViewRelatedPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRelatedPosts;

  @NonNull
  public final LinearLayout layoutViewRelatedPosts;

  @NonNull
  public final TextView tvRelatedposts;

  @NonNull
  public final ExpendListView vlistRelatedPost;

  private RhapsodyViewRelatedPostsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRelatedPosts, @NonNull LinearLayout layoutViewRelatedPosts,
      @NonNull TextView tvRelatedposts, @NonNull ExpendListView vlistRelatedPost) {
    this.rootView = rootView;
    this.btnRelatedPosts = btnRelatedPosts;
    this.layoutViewRelatedPosts = layoutViewRelatedPosts;
    this.tvRelatedposts = tvRelatedposts;
    this.vlistRelatedPost = vlistRelatedPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. The view is then
    // added explicitly, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_view_related_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_related_posts;
      Button btnRelatedPosts = (Button) rootView.findViewById(id);
      if (btnRelatedPosts == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so it and getRoot return the same
      // object. A root that is not a LinearLayout fails with ClassCastException.
      LinearLayout layoutViewRelatedPosts = (LinearLayout) rootView;

      id = R.id.tv_relatedposts;
      TextView tvRelatedposts = (TextView) rootView.findViewById(id);
      if (tvRelatedposts == null) {
        break missingId;
      }

      id = R.id.vlist_related_post;
      ExpendListView vlistRelatedPost = (ExpendListView) rootView.findViewById(id);
      if (vlistRelatedPost == null) {
        break missingId;
      }

      return new RhapsodyViewRelatedPostsBinding((LinearLayout) rootView, btnRelatedPosts,
          layoutViewRelatedPosts, tvRelatedposts, vlistRelatedPost);
    }
    // Example: with tv_relatedposts absent, id still holds R.id.tv_relatedposts, so the message
    // ends with that entry's full resource name, such as package:id/tv_relatedposts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
