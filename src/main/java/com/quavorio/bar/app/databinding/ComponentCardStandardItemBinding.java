/*
 * Binds the component_card_standard_item layout: a ConstraintLayout root with three image views
 * and three text views for an item card. Both inflate overloads end in bind, which callers can
 * also use on a root they inflated themselves. bind checks six required children in a fixed order
 * and creates the binding only if every one is found. Otherwise it throws a NullPointerException
 * naming the first view that could not be found, and the finished object holds only references to
 * the found views.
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

public final class ComponentCardStandardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final ImageView ivForwardIcon;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExtraAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which guarantees every field is non-null.
   */
  private ComponentCardStandardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEndIcon, @NonNull ImageView ivForwardIcon,
      @NonNull ImageView ivStartIcon, @NonNull TextView tvDesc, @NonNull TextView tvExtraAction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEndIcon = ivEndIcon;
    this.ivForwardIcon = ivForwardIcon;
    this.ivStartIcon = ivStartIcon;
    this.tvDesc = tvDesc;
    this.tvExtraAction = tvExtraAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCardStandardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called
   * otherwise.
   */
  @NonNull
  public static ComponentCardStandardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own root, which bind needs. A true
    // attach would return parent instead.
    View root = inflater.inflate(R.layout.component_card_standard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCardStandardItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Lookups run in order: end icon, forward icon, start icon, desc, extra action, title. The
    // first null breaks out with id set to its ID. Three missing icons are reported as just
    // iv_end_icon.
    missingId: {
      id = R.id.iv_end_icon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_forward_icon;
      ImageView ivForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_icon;
      ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_extra_action;
      TextView tvExtraAction = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraAction == null) {
        break missingId;
      }

      // tv_title is checked last, so a layout missing only the title still pays for the five
      // earlier lookups before failing.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ComponentCardStandardItemBinding((ConstraintLayout) rootView, ivEndIcon,
          ivForwardIcon, ivStartIcon, tvDesc, tvExtraAction, tvTitle);
    }
    // Converts the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
