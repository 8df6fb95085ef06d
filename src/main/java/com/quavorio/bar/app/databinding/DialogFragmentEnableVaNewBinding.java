/*
 * Binds the dialog_fragment_enable_va_new layout: inflation delegates to bind, which resolves four
 * child views by ID and treats the root itself as layoutRoot. The search stops at the first
 * missing ID, whose resource name goes into a NullPointerException, so a returned instance always
 * has every field set.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogFragmentEnableVaNewBinding implements ViewBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ImageView ivVaSetUpLogo;

  @NonNull

  public final FrameLayout layoutContent;

  @NonNull

  public final ConstraintLayout layoutRoot;

  @NonNull

  public final Space space;

  @NonNull

  public final View viewTouchOutside;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private DialogFragmentEnableVaNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVaSetUpLogo, @NonNull FrameLayout layoutContent,
      @NonNull ConstraintLayout layoutRoot, @NonNull Space space, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.ivVaSetUpLogo = ivVaSetUpLogo;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.space = space;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEnableVaNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must then be
   * non-null; the root is always passed through bind afterwards.
   */
  @NonNull
  public static DialogFragmentEnableVaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_enable_va_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEnableVaNewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw; id is assigned before each
    // lookup, so it always names the view that was not found.
    missingId: {
      id = R.id.iv_va_set_up_logo;
      ImageView ivVaSetUpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVaSetUpLogo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so if the earlier lookups succeed, a root
      // that is not a ConstraintLayout fails here with ClassCastException before space is looked
      // up.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      return new DialogFragmentEnableVaNewBinding((ConstraintLayout) rootView, ivVaSetUpLogo,
          layoutContent, layoutRoot, space, viewTouchOutside);
    }
    // The thrown message carries the resource name, such as "com.quavorio.bar.app:id/space".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
