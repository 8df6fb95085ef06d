package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view binding for the layout file {@code item_menu_content_setting.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemMenuContentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bodyLayout is a nested ConstraintLayout, distinct from the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vline;

  private ItemMenuContentSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageView ivMore, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vline) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivMore = ivMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vline = vline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left unattached and its layout_ attributes are not resolved.
   */
  @NonNull
  public static ItemMenuContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; passing parent still lets the inflater build
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.item_menu_content_setting, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five views are looked up in field order. A missing one stops the search and throws
   * NullPointerException naming it.
   */
  @NonNull
  public static ItemMenuContentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.body_layout;
      ConstraintLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // vline may be any View type; only its presence is checked.
      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a FrameLayout.
      return new ItemMenuContentSettingBinding((FrameLayout) rootView, bodyLayout, ivMore,
          tvSubTitle, tvTitle, vline);
    }
    // Only the first missing ID is named; later ones are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
