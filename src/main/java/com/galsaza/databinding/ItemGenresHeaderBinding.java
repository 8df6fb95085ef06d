/*
 * Binds the item_genres_header layout to typed references: two RelativeLayouts found by ID, an
 * image and a text view, plus the root. Callers use either inflate overload, which both lead to
 * bind, or call bind directly on a view they already have. bind resolves the four IDs in order and
 * throws on the first one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemGenresHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is looked up by its own ID, so it is a child or descendant reference, not the root.
   */
  @NonNull
  public final RelativeLayout vheaderlayout;

  @NonNull
  public final ImageView vicon;

  /**
   * A second RelativeLayout that must also exist; bind fails if either layout is missing.
   */
  @NonNull
  public final RelativeLayout vnonelayout;

  @NonNull
  public final TextView vtxt1;

  /**
   * Private, so instances only come from bind with all four views already checked for null.
   */
  private ItemGenresHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vheaderlayout, @NonNull ImageView vicon,
      @NonNull RelativeLayout vnonelayout, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vheaderlayout = vheaderlayout;
    this.vicon = vicon;
    this.vnonelayout = vnonelayout;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenresHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenresHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached here. It joins the parent
    // only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_genres_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenresHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id unchanged. For example, if vheaderlayout and vicon
    // resolve but vnonelayout does not, the error names vnonelayout.
    missingId: {
      id = R.id.vheaderlayout;
      RelativeLayout vheaderlayout = rootView.findViewById(id);
      if (vheaderlayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vnonelayout;
      RelativeLayout vnonelayout = rootView.findViewById(id);
      if (vnonelayout == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The final cast requires the root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new ItemGenresHeaderBinding((RelativeLayout) rootView, vheaderlayout, vicon,
          vnonelayout, vtxt1);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
