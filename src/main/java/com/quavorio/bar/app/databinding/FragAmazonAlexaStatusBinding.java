/*
 * Wraps the Alexa status screen layout, whose root is a ConstraintLayout, exposing a logo image, a
 * dot loading indicator, a list, a scroll container and a header view. inflate builds the tree and
 * delegates to bind. bind looks up five children by id, takes the root itself as rlContainer, and
 * only then constructs the binding. A single missing id aborts the whole bind with an exception
 * naming that id, so a binding never holds a partial set of views.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;

public final class FragAmazonAlexaStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final DotLoadingImageView progressbar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final NestedScrollView svScrollbox;

  /**
   * Typed as a plain View, so any view carrying this id satisfies bind, whatever its class.
   */
  @NonNull
  public final View vheader;

  private FragAmazonAlexaStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull DotLoadingImageView progressbar,
      @NonNull RecyclerView recycleView, @NonNull ConstraintLayout rlContainer,
      @NonNull NestedScrollView svScrollbox, @NonNull View vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.progressbar = progressbar;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.svScrollbox = svScrollbox;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonAlexaStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attach, so layout parameters come only from the layout file
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonAlexaStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so inflate returns the layout root. The
    // root is added to parent only afterwards, and only on request, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonAlexaStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      DotLoadingImageView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // rlContainer is the root, cast without a lookup. A root that is not a ConstraintLayout
      // throws here, before sv_scrollbox and vheader are checked.
      ConstraintLayout rlContainer = (ConstraintLayout) rootView;

      // Lookups resume after the cast. If both sv_scrollbox and vheader were absent, only
      // sv_scrollbox would be reported, since the first miss ends the search.
      id = R.id.sv_scrollbox;
      NestedScrollView svScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (svScrollbox == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new FragAmazonAlexaStatusBinding((ConstraintLayout) rootView, ivLogo, progressbar,
          recycleView, rlContainer, svScrollbox, vheader);
    }
    // Turns the numeric id left by the failed step into its resource name, so the exception
    // message identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
