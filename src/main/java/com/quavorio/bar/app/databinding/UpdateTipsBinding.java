/*
 * Binds an update notice layout with a ConstraintLayout root holding a line image and title,
 * content and confirm texts. The inflate overloads inflate the layout and pass its root to bind,
 * which checks the four children in the order line, confirm, content, title. bind returns the
 * holder only when every lookup succeeds, and the first failure throws a NullPointerException
 * carrying the missing view's full resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class UpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView updateTipsConfirm;

  @NonNull
  public final TextView updateTipsContent;

  @NonNull
  public final TextView updateTipsTitle;

  /**
   * Private, so a holder exists only after bind has found all four children.
   */
  private UpdateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView line,
      @NonNull TextView updateTipsConfirm, @NonNull TextView updateTipsContent,
      @NonNull TextView updateTipsTitle) {
    this.rootView = rootView;
    this.line = line;
    this.updateTipsConfirm = updateTipsConfirm;
    this.updateTipsContent = updateTipsContent;
    this.updateTipsTitle = updateTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves the root's layout parameters against parent without attaching, so the returned view
    // is the layout root that bind expects. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.update_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.update_tips_confirm;
      TextView updateTipsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsConfirm == null) {
        break missingId;
      }

      id = R.id.update_tips_content;
      TextView updateTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsContent == null) {
        break missingId;
      }

      // Checked last because the lookups run in alphabetical order of the field names.
      id = R.id.update_tips_title;
      TextView updateTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsTitle == null) {
        break missingId;
      }

      return new UpdateTipsBinding((ConstraintLayout) rootView, line, updateTipsConfirm,
          updateTipsContent, updateTipsTitle);
    }
    // Example: if only update_tips_title is missing, the three earlier checks pass and the message
    // ends with id/update_tips_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
