/*
 * Binds the dialog_fragment_rename_product layout, a ConstraintLayout root holding four required
 * child views, to public final fields. Views are located once, in bind, and the fields never
 * change afterwards, so callers read them directly instead of repeating ID lookups. Both inflate
 * overloads pass the inflated view to bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogFragmentRenameProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTouchOutside;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogFragmentRenameProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotIt, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvTitle, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params, so the root's layout_* attributes are
   * not applied until the caller adds the view to a container.
   */
  @NonNull
  public static DialogFragmentRenameProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRenameProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_rename_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRenameProductBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups follow field order: btn_got_it, layout_content, tv_title, view_touch_outside. If
      // btn_got_it and tv_title are both absent, only btn_got_it appears in the exception.
      id = R.id.btn_got_it;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      return new DialogFragmentRenameProductBinding((ConstraintLayout) rootView, btnGotIt,
          layoutContent, tvTitle, viewTouchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so inflate and bind never hand back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
