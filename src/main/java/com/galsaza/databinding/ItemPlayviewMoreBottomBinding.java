/*
 * Wraps the item_playview_more_bottom layout, whose RelativeLayout root must contain one child
 * RelativeLayout with id more_spilt. The inflate overloads create the tree and call bind, which
 * checks that single child and builds the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemPlayviewMoreBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout moreSpilt;

  private ItemPlayviewMoreBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout moreSpilt) {
    this.rootView = rootView;
    this.moreSpilt = moreSpilt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayviewMoreBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the view is returned standalone, and its root layout_ attributes
    // are not converted to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playview_more_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With only one lookup, the only possible missing-view message names more_spilt.
    missingId: {
      id = R.id.more_spilt;
      RelativeLayout moreSpilt = (RelativeLayout) rootView.findViewById(id);
      if (moreSpilt == null) {
        break missingId;
      }

      // The root itself is cast last, so a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new ItemPlayviewMoreBottomBinding((RelativeLayout) rootView, moreSpilt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
