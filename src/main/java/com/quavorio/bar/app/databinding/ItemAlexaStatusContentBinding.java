/*
 * Binds a list-item layout with a ConstraintLayout root to typed references for a forward icon,
 * two text views and the item container. Only three children are looked up by id; layoutItem is
 * the root itself, so bind needs no lookup for it. Both inflate methods create the view unattached
 * and pass it to bind.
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

public final class ItemAlexaStatusContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAlexaStatusContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivForward, @NonNull ConstraintLayout layoutItem,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivForward = ivForward;
    this.layoutItem = layoutItem;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaStatusContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaStatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the item view. addView attaches it afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alexa_status_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaStatusContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so the exception below can name the first one
    // missing.
    int id;
    missingId: {
      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      // The item layout is the root view itself.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      // The root cast above throws ClassCastException before any later lookup if the view passed
      // in is not a ConstraintLayout.
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and layoutItem end up as the same object, so getRoot and layoutItem return one
      // view.
      return new ItemAlexaStatusContentBinding((ConstraintLayout) rootView, ivForward, layoutItem,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
