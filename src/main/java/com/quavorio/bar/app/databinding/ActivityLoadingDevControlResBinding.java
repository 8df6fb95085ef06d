/*
 * Holds typed references to a screen with an app bar, a retry button, a circular progress
 * indicator, two ConstraintLayout groups, an error image and three text views. inflate creates
 * R.layout.activity_loading_dev_control_res and passes the root to bind. bind looks up each
 * required child by id in declaration order and builds the holder only when all nine are present.
 * Otherwise it throws NullPointerException naming the first absent id, and no partial holder is
 * returned.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class ActivityLoadingDevControlResBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top view to be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ViewAppbarBinding appbar;

  public final RoundCornerButton btnRetry;

  /**
   * Material progress indicator, exposed so callers can control it directly.
   */
  public final CircularProgressIndicator cpi;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view it references, so that
   * set of views can be shown or hidden together.
   */
  public final Group gLoading;

  /**
   * Second Group, toggled the same way independently of gLoading.
   */
  public final Group gRetry;

  public final AppCompatImageView ivError;

  public final TextView tvError;

  public final TextView tvError2;

  public final TextView tvLoading;

  private ActivityLoadingDevControlResBinding(LinearLayout rootView, ViewAppbarBinding appbar,
      RoundCornerButton btnRetry, CircularProgressIndicator cpi, Group gLoading, Group gRetry,
      AppCompatImageView ivError, TextView tvError, TextView tvError2, TextView tvLoading) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnRetry = btnRetry;
    this.cpi = cpi;
    this.gLoading = gLoading;
    this.gRetry = gRetry;
    this.ivError = ivError;
    this.tvError = tvError;
    this.tvError2 = tvError2;
    this.tvLoading = tvLoading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoadingDevControlResBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoadingDevControlResBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loading_dev_control_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable always holds the lookup in progress, so the message after the block names
   * exactly the view that failed.
   */
  public static ActivityLoadingDevControlResBinding bind(View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is bound first, so a malformed app bar fails before any other view is checked.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      // These ids use camelCase resource names, and a failure message shows them as written in the
      // layout.
      id = R.id.btnRetry;
      RoundCornerButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cpi;
      CircularProgressIndicator cpi = ViewBindings.findChildViewById(rootView, id);
      if (cpi == null) {
        break missingId;
      }

      // Group is looked up like any other child, so it needs its own id in the layout.
      id = R.id.gLoading;
      Group gLoading = ViewBindings.findChildViewById(rootView, id);
      if (gLoading == null) {
        break missingId;
      }

      id = R.id.gRetry;
      Group gRetry = ViewBindings.findChildViewById(rootView, id);
      if (gRetry == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvError2;
      TextView tvError2 = ViewBindings.findChildViewById(rootView, id);
      if (tvError2 == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ActivityLoadingDevControlResBinding((LinearLayout) rootView, binding_appbar,
          btnRetry, cpi, gLoading, gRetry, ivError, tvError, tvError2, tvLoading);
    }
    // Reached only through a break; getResourceName converts the numeric id into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
