/*
 * Binds the activity_pl_ota layout: an app bar include, a circular progress indicator, two
 * constraint Groups, a RecyclerView and three text views. inflate creates the tree and hands it to
 * bind. bind looks up each child by ID in a fixed order, wraps the app bar view in its own
 * ViewAppbarBinding and passes everything to the private constructor. getRoot returns the
 * ConstraintLayout root, and the children are reached through the final public fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavorio.bar.app.R;

public final class ActivityPlOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the app bar's own binding, not its raw view, so callers reach the app bar's children
   * through it.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final CircularProgressIndicator cpi;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references;
   * the same holds for gLoading.
   */
  @NonNull
  public final Group gContent;

  @NonNull
  public final Group gLoading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvChecking;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  private ActivityPlOtaBinding(@NonNull ConstraintLayout rootView, @NonNull ViewAppbarBinding appbar,
      @NonNull CircularProgressIndicator cpi, @NonNull Group gContent, @NonNull Group gLoading,
      @NonNull RecyclerView rv, @NonNull TextView tvChecking, @NonNull TextView tvConfirm,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cpi = cpi;
    this.gContent = gContent;
    this.gLoading = gLoading;
    this.rv = rv;
    this.tvChecking = tvChecking;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the inflated layout, never the parent. When attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_pl_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlOtaBinding bind(@NonNull View rootView) {
    int id;
    // The first ID that finds no view ends the block with id still holding that ID. For example,
    // with only tvTips absent, the message names tvTips. When several views are missing, only the
    // earliest one in this order is reported.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar view is wrapped in its own binding as soon as it is found; this block checks
      // only that the app bar view itself exists.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.cpi;
      CircularProgressIndicator cpi = ViewBindings.findChildViewById(rootView, id);
      if (cpi == null) {
        break missingId;
      }

      id = R.id.gContent;
      Group gContent = ViewBindings.findChildViewById(rootView, id);
      if (gContent == null) {
        break missingId;
      }

      id = R.id.gLoading;
      Group gLoading = ViewBindings.findChildViewById(rootView, id);
      if (gLoading == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvChecking;
      TextView tvChecking = ViewBindings.findChildViewById(rootView, id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPlOtaBinding((ConstraintLayout) rootView, binding_appbar, cpi, gContent,
          gLoading, rv, tvChecking, tvConfirm, tvTips);
    }
    // getResourceName turns the numeric ID of the first missing view into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
