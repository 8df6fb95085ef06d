/*
 * Binds the fragment_check_for_update layout, a RelativeLayout root whose tree holds a
 * ConstraintLayout container, a Guideline, a CircleProgress, two ProgressBars, an ImageView and a
 * TextView. inflate produces the tree and forwards it to bind. bind resolves the seven ids in
 * order and constructs the binding only once all of them are found; otherwise it throws with the
 * first missing id's name. The fields are final and set once, so the binding is a fixed set of
 * references into that tree.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.CircleProgress;

public final class FragmentCheckForUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar checkProgress;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Guideline is a ConstraintLayout helper view, but bind still requires it like the others, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvHint;

  private FragmentCheckForUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar checkProgress, @NonNull CircleProgress circleProgress,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull ImageView ivDeviceLogo, @NonNull ProgressBar progressbar,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.checkProgress = checkProgress;
    this.circleProgress = circleProgress;
    this.container = container;
    this.guideline = guideline;
    this.ivDeviceLogo = ivDeviceLogo;
    this.progressbar = progressbar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckForUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckForUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached whatever the flag says, so bind always gets the layout root. A non-null
    // parent only shapes the layout params. addView below attaches when asked, and that needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_check_for_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckForUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, if only tv_hint
    // is absent, six lookups succeed and id is R.id.tv_hint at the break.
    missingId: {
      id = R.id.check_progress;
      ProgressBar checkProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (checkProgress == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      // The cast requires the view under this id to be a CircleProgress or a subclass of it;
      // otherwise ClassCastException is thrown before the null check runs.
      CircleProgress circleProgress = (CircleProgress) ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new FragmentCheckForUpdateBinding((RelativeLayout) rootView, checkProgress,
          circleProgress, container, guideline, ivDeviceLogo, progressbar, tvHint);
    }
    // getResourceName expands the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
