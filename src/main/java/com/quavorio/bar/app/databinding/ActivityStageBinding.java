/*
 * Gives typed, non-null access to the staging screen's views. The inflate overloads inflate the
 * layout detached, optionally add it to a parent, and pass the root to bind. bind looks up ten
 * required children by ID in a fixed order and wraps the app bar and the error view in their own
 * nested bindings. It builds the holder only when every lookup succeeds; the first missing ID ends
 * the search with an exception that names it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavorio.bar.app.R;

public final class ActivityStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the app bar child, created during bind.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to all the views it references.
   */
  @NonNull
  public final Group gStaging;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvStart;

  /**
   * Nested binding over the error view, built by ViewErrorBinding.bind.
   */
  @NonNull
  public final ViewErrorBinding vError;

  /**
   * Kept as a plain View: bind checks only that it exists, not its type.
   */
  @NonNull
  public final View vLock;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityStageBinding(@NonNull ConstraintLayout rootView, @NonNull ViewAppbarBinding appbar,
      @NonNull Group gStaging, @NonNull LottieAnimationView lav, @NonNull LinearLayout llDone,
      @NonNull CircularProgressIndicator progress, @NonNull TextView tvDesc,
      @NonNull TextView tvRestart, @NonNull TextView tvStart, @NonNull ViewErrorBinding vError,
      @NonNull View vLock) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.gStaging = gStaging;
    this.lav = lav;
    this.llDone = llDone;
    this.progress = progress;
    this.tvDesc = tvDesc;
    this.tvRestart = tvRestart;
    this.tvStart = tvStart;
    this.vError = vError;
    this.vLock = vLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself, with layout params from the parent if one is given;
    // attachToParent true needs a non-null parent, or addView below fails.
    View root = inflater.inflate(R.layout.activity_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: each failed lookup breaks out with id holding the ID that failed, so the
    // exception below is reached instead of the return.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, before the IDs that follow are checked.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.gStaging;
      Group gStaging = ViewBindings.findChildViewById(rootView, id);
      if (gStaging == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.llDone;
      LinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.vError;
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }
      // As with the app bar, the error view's nested binding is built before vLock is looked up.
      ViewErrorBinding binding_vError = ViewErrorBinding.bind(vError);

      id = R.id.vLock;
      View vLock = ViewBindings.findChildViewById(rootView, id);
      if (vLock == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityStageBinding((ConstraintLayout) rootView, binding_appbar, gStaging, lav,
          llDone, progress, tvDesc, tvRestart, tvStart, binding_vError, vLock);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
