/*
 * Binds the item_setting_act layout: a RelativeLayout root with a divider, an inner container, a
 * title, a description and a trailing image. inflate builds the tree, optionally attaches it, and
 * calls bind. bind resolves the five children in order and throws a NullPointerException naming
 * the first missing id, so no field of a returned binding is null.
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

public final class ItemSettingActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view class with the id divide satisfies the lookup.
   */
  @NonNull
  public final View divide;

  /**
   * A RelativeLayout nested under the root, found by id. It is not the root itself.
   */
  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private ItemSettingActBinding(@NonNull RelativeLayout rootView, @NonNull View divide,
      @NonNull RelativeLayout vcontainer, @NonNull TextView vdesc, @NonNull ImageView vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.vcontainer = vcontainer;
    this.vdesc = vdesc;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout_* attributes cannot be turned into layout params at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root. addView then
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported when several are missing. For example, if
    // vdesc and vtitle are both absent, the exception names vdesc, because it is searched first.
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached with all five children found. The cast throws ClassCastException if the bound view
      // is not a RelativeLayout.
      return new ItemSettingActBinding((RelativeLayout) rootView, divide, vcontainer, vdesc, vmore,
          vtitle);
    }
    // Only a break from the labeled block reaches this point, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
