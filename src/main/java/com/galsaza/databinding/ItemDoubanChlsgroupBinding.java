/*
 * Binds the item_douban_chlsgroup layout to a LinearLayout root and four views inside it, one of
 * them the ExpendGridView from the app's custom view package. inflate creates the tree and passes
 * it to bind, which resolves the four IDs in a fixed order and throws on the first one not found.
 * Callers therefore get either a complete holder or none.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class ItemDoubanChlsgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLayout;

  /**
   * Declared with the custom grid type, so bind's cast fails if the layout puts a different view
   * under vgrid.
   */
  @NonNull
  public final ExpendGridView vgrid;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtitle;

  private ItemDoubanChlsgroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLayout, @NonNull ExpendGridView vgrid,
      @NonNull RelativeLayout vheader, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_douban_chlsgroup, parent, false);
    // Attaching is done here, not by the inflater, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_layout;
      LinearLayout idLayout = (LinearLayout) rootView.findViewById(id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.vgrid;
      ExpendGridView vgrid = (ExpendGridView) rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = (RelativeLayout) rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last; a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new ItemDoubanChlsgroupBinding((LinearLayout) rootView, idLayout, vgrid, vheader,
          vtitle);
    }
    // Reached only by break; with vheader absent, for example, id is R.id.vheader and vtitle is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
