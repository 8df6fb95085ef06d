/*
 * Binds a gallery item layout whose root is a LinearLayout, holding two image views and two text
 * views. inflate creates the tree and passes the root to bind. bind resolves the four children by
 * id and keeps them with the root. A missing child stops bind with a NullPointerException naming
 * that child's resource id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemQobuzGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemQobuzHiRes;

  @NonNull
  public final ImageView itemQobuzIcon;

  @NonNull
  public final TextView itemQobuzSubtitle;

  @NonNull
  public final TextView itemQobuzTitle;

  private ItemQobuzGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemQobuzHiRes, @NonNull ImageView itemQobuzIcon,
      @NonNull TextView itemQobuzSubtitle, @NonNull TextView itemQobuzTitle) {
    this.rootView = rootView;
    this.itemQobuzHiRes = itemQobuzHiRes;
    this.itemQobuzIcon = itemQobuzIcon;
    this.itemQobuzSubtitle = itemQobuzSubtitle;
    this.itemQobuzTitle = itemQobuzTitle;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use the root's LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and attachment is left to the explicit step below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_qobuz_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.item_qobuz_hi_res;
      ImageView itemQobuzHiRes = rootView.findViewById(id);
      if (itemQobuzHiRes == null) {
        break missingId;
      }

      id = R.id.item_qobuz_icon;
      ImageView itemQobuzIcon = rootView.findViewById(id);
      if (itemQobuzIcon == null) {
        break missingId;
      }

      id = R.id.item_qobuz_subtitle;
      TextView itemQobuzSubtitle = rootView.findViewById(id);
      if (itemQobuzSubtitle == null) {
        break missingId;
      }

      id = R.id.item_qobuz_title;
      TextView itemQobuzTitle = rootView.findViewById(id);
      if (itemQobuzTitle == null) {
        break missingId;
      }

      // Unlike the RelativeLayout bindings, this cast requires a LinearLayout root; any other root
      // type throws a ClassCastException.
      return new ItemQobuzGalleryBinding((LinearLayout) rootView, itemQobuzHiRes, itemQobuzIcon,
          itemQobuzSubtitle, itemQobuzTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
