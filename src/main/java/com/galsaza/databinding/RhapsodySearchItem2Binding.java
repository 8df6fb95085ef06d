/*
 * Wraps the rhapsody_search_item2 layout: a RelativeLayout root with the item_more and vimg images
 * and the vtxt1 and vtxt2 texts. Callers get an instance from either inflate overload, both of
 * which end in bind, or call bind directly on an already inflated root; bind resolves all four
 * children before constructing anything.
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

public final class RhapsodySearchItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private RhapsodySearchItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMore, @NonNull ImageView vimg, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent here, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_search_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress, and the first null breaks out with it intact; for
      // example, a missing vtxt2 after three successful lookups yields a message naming vtxt2.
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // All four views are known to be non-null here; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new RhapsodySearchItem2Binding((RelativeLayout) rootView, itemMore, vimg, vtxt1,
          vtxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
