/*
 * Binds item_option_header_info_creative: a LinearLayout root with two TextViews and no icon. Both
 * inflate overloads end in bind, which finds the two TextViews by ID in order. bind returns the
 * binding, or throws a NullPointerException naming the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemOptionHeaderInfoCreativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vname;

  @NonNull
  public final TextView vtitle;

  private ItemOptionHeaderInfoCreativeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vname, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vname = vname;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionHeaderInfoCreativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionHeaderInfoCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. parent serves only for layout params, and addView
    // handles attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_option_header_info_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionHeaderInfoCreativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID just tried, so if vname is missing the break skips the vtitle lookup and
    // the error names vname.
    missingId: {
      id = R.id.vname;
      TextView vname = rootView.findViewById(id);
      if (vname == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemOptionHeaderInfoCreativeBinding((LinearLayout) rootView, vname, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
