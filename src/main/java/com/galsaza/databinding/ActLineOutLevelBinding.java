/*
 * Binds the act_line_out_level layout, a LinearLayout root with two check images, two
 * RelativeLayout rows, two text views and a nested header binding. Both inflate overloads end in
 * bind, which finds the seven children by id in a fixed order and builds the binding only when
 * every one is present. The header view is wrapped by ItemNavigationBarMuzo2Binding.bind, so
 * callers reach its children through vheader rather than through this class.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActLineOutLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vcheck1;

  @NonNull
  public final ImageView vcheck2;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private ActLineOutLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView vcheck1,
      @NonNull ImageView vcheck2, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.vcheck1 = vcheck1;
    this.vcheck2 = vcheck2;
    this.vheader = vheader;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @NonNull()
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLineOutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLineOutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated unattached and added afterwards, parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_line_out_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLineOutLevelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookups run in this order and stop at the first miss, so the reported id depends on it.
    // Example: if vcheck1 and vcheck2 are found but vheader is not, the exception names vheader
    // and vlayout1 through vtxt2 are never looked up.
    missingId: {
      id = R.id.vcheck1;
      ImageView vcheck1 = rootView.findViewById(id);
      if (vcheck1 == null) {
        break missingId;
      }

      id = R.id.vcheck2;
      ImageView vcheck2 = rootView.findViewById(id);
      if (vcheck2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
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

      // The root cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-id exception.
      return new ActLineOutLevelBinding((LinearLayout) rootView, vcheck1, vcheck2, binding_vheader,
          vlayout1, vlayout2, vtxt1, vtxt2);
    }
    // Only reached through a break, so id always holds a real lookup id whose resource name
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
