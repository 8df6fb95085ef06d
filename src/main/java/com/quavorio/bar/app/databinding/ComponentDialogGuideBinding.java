/*
 * Binds the component_dialog_guide layout, a LinearLayout root with a close image, a
 * ComponentButton, an image, a title ConstraintLayout and two text views. Inflation hands the new
 * tree to bind, or callers bind an existing root. bind resolves six required views in a fixed
 * order and builds the binding only when all are found. The first gap aborts with a
 * NullPointerException naming that view, and the object only holds the found references.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public final class ComponentDialogGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ComponentButton btnGotIt;

  @NonNull
  public final ImageView iv;

  /**
   * A ConstraintLayout found under the LinearLayout root, held as a child view rather than as this
   * binding's root.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ComponentDialogGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ComponentButton btnGotIt, @NonNull ImageView iv,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGotIt = btnGotIt;
    this.iv = iv;
    this.layoutTitle = layoutTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView after
   * inflation.
   */
  @NonNull
  public static ComponentDialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the layout's own LinearLayout root comes back for bind. Attaching is
    // done by hand only if asked.
    View root = inflater.inflate(R.layout.component_dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDialogGuideBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Each null lookup breaks out with id still set to that view's ID, so the exception names the
    // earliest missing view. Views after it are not checked.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The found view is cast to the type it is assigned to. If the layout places a different
      // widget under btnGotIt, this throws ClassCastException instead of the missing-view error.
      id = R.id.btnGotIt;
      ComponentButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Any other root type throws ClassCastException at this cast.
      return new ComponentDialogGuideBinding((LinearLayout) rootView, btnClose, btnGotIt, iv,
          layoutTitle, tvDesc, tvTitle);
    }
    // Reached only through a break, so id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
