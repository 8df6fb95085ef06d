/*
 * Binds item_navigation_bar_iot, a header layout with a back area, back button, more button and
 * title inside a RelativeLayout root. inflate produces the root, and bind finds the four children
 * and reuses the root as vheader. The caller then reads the public fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemNavigationBarIotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final Button vback;

  /**
   * Refers to the root itself, so it is present whenever the binding exists.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vtitle;

  private ItemNavigationBarIotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull Button vback, @NonNull RelativeLayout vheader,
      @NonNull Button vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBarIotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBarIotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so the view handed to bind is always the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_navigation_bar_iot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBarIotBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block, and id still holds the last ID
    // tried. So the exception names the first absent view, such as vmore when rl_back and vback
    // were found.
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast requires the layout's root to
      // be a RelativeLayout.
      return new ItemNavigationBarIotBinding((RelativeLayout) rootView, rlBack, vback, vheader,
          vmore, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
