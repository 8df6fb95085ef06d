/*
 * Gives typed access to a ConstraintLayout-rooted tips layout made of an ImageView and three
 * TextViews. Both inflate overloads build the tree and pass its root to bind. bind can also be
 * used alone. bind looks up each child by id, throws a NullPointerException naming the first id
 * not found, and otherwise builds the instance through the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class UpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an ImageView, whatever its name suggests.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView updateTipsConfirm;

  @NonNull
  public final TextView updateTipsContent;

  @NonNull
  public final TextView updateTipsTitle;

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
    // Passing the parent with attachToRoot false gives the root layout params for that parent but
    // returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.update_tips, parent, false);
    // The parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Lookups run line, confirm, content, title. If both content and title are absent, the id left
    // at the break is R.id.update_tips_content.
    missingId: {
      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.update_tips_confirm;
      TextView updateTipsConfirm = rootView.findViewById(id);
      if (updateTipsConfirm == null) {
        break missingId;
      }

      id = R.id.update_tips_content;
      TextView updateTipsContent = rootView.findViewById(id);
      if (updateTipsContent == null) {
        break missingId;
      }

      id = R.id.update_tips_title;
      TextView updateTipsTitle = rootView.findViewById(id);
      if (updateTipsTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the four lookups. A root of another type throws
      // ClassCastException only here.
      return new UpdateTipsBinding((ConstraintLayout) rootView, line, updateTipsConfirm,
          updateTipsContent, updateTipsTitle);
    }
    // Reached only by a break. getResourceName turns the int id into package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
