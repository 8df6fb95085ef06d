/*
 * Binds the stage-result layout to typed view references. inflate builds the view tree from
 * activity_stage_result and hands its root to bind. bind looks up each required child by resource
 * ID, binds the nested app bar through ViewAppbarBinding, and stores every result in a final
 * field. The object keeps no state beyond these references, and getRoot returns the
 * ConstraintLayout that the lookups started from.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view found in the same tree.
 */
public final class ActivityStageResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included app-bar layout rather than a bare View, so the app bar's own
   * children are reachable through this object's fields.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  /**
   * These are ConstraintLayout Group helpers. Changing a Group's visibility applies to every view
   * it references, so the empty and success views can be switched as sets.
   */
  @NonNull
  public final Group gEmpty;

  @NonNull
  public final Group gSuccess;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvSuccessDesc;

  private ActivityStageResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull Group gEmpty, @NonNull Group gSuccess,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivSuccess, @NonNull TextView tvDemo,
      @NonNull TextView tvEmpty, @NonNull TextView tvEmptyDesc, @NonNull TextView tvExit,
      @NonNull TextView tvSuccessDesc) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.gEmpty = gEmpty;
    this.gSuccess = gSuccess;
    this.ivEmpty = ivEmpty;
    this.ivSuccess = ivSuccess;
    this.tvDemo = tvDemo;
    this.tvEmpty = tvEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvExit = tvExit;
    this.tvSuccessDesc = tvSuccessDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and the root is added afterwards, so parent
    // only supplies layout params unless attachToParent is true. Passing true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_stage_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null the break leaves id naming the
    // missing view. Views are checked in field order, and only the first absent one is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The found view is handed to ViewAppbarBinding.bind, which resolves the app bar's children.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.gEmpty;
      Group gEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gEmpty == null) {
        break missingId;
      }

      id = R.id.gSuccess;
      Group gSuccess = ViewBindings.findChildViewById(rootView, id);
      if (gSuccess == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvDemo;
      TextView tvDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvDemo == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvSuccessDesc;
      TextView tvSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. bind on any other kind of view throws
      // ClassCastException here, even if every ID was found.
      return new ActivityStageResultBinding((ConstraintLayout) rootView, binding_appbar, gEmpty,
          gSuccess, ivEmpty, ivSuccess, tvDemo, tvEmpty, tvEmptyDesc, tvExit, tvSuccessDesc);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/name form, so the message ends in id/tvExit when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
