/*
 * Binds the break_group layout, a ConstraintLayout root holding three text views, a guideline and
 * a DotLoadingImageView. The inflate overloads create the view tree and pass it to bind, or
 * callers bind a root they already have. bind requires all five children, found in the order they
 * appear in the block. The first absent one aborts with a NullPointerException carrying its
 * resource name, and otherwise the binding just holds the found views for the caller.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;

public final class BreakGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView breakMsg;

  @NonNull
  public final TextView breakStr;

  @NonNull
  public final TextView cancel;

  /**
   * The guideline is looked up like any visible child. The layout must give it R.id.guideline, or
   * bind fails even though nothing about the guideline is drawn.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final DotLoadingImageView loading;

  private BreakGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView breakMsg,
      @NonNull TextView breakStr, @NonNull TextView cancel, @NonNull Guideline guideline,
      @NonNull DotLoadingImageView loading) {
    this.rootView = rootView;
    this.breakMsg = breakMsg;
    this.breakStr = breakStr;
    this.cancel = cancel;
    this.guideline = guideline;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then attaches by hand, so a true attachToParent with a
   * null parent fails at addView.
   */
  @NonNull
  public static BreakGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.break_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Lookups run in order: break_msg, break_str, cancel, guideline, loading. The first null
    // leaves the block with id pointing at that view, so an error always names the earliest
    // missing view in this order.
    missingId: {
      id = R.id.break_msg;
      TextView breakMsg = ViewBindings.findChildViewById(rootView, id);
      if (breakMsg == null) {
        break missingId;
      }

      id = R.id.break_str;
      TextView breakStr = ViewBindings.findChildViewById(rootView, id);
      if (breakStr == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loading;
      DotLoadingImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout for this cast. Any other root type throws
      // ClassCastException.
      return new BreakGroupBinding((ConstraintLayout) rootView, breakMsg, breakStr, cancel,
          guideline, loading);
    }
    // Turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
