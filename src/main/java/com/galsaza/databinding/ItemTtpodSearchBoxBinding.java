/*
 * Wraps the item_ttpod_search_box layout's icon, button and two inner RelativeLayouts in typed
 * fields. Both inflate methods end in bind. bind finds each child by ID in a fixed order and
 * builds the object only when all four exist under a RelativeLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemTtpodSearchBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final Button vearchBtn;

  @NonNull
  public final RelativeLayout vsearchBox;

  private ItemTtpodSearchBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearchIcon, @NonNull RelativeLayout relayout1,
      @NonNull Button vearchBtn, @NonNull RelativeLayout vsearchBox) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.relayout1 = relayout1;
    this.vearchBtn = vearchBtn;
    this.vsearchBox = vsearchBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtpodSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtpodSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size layout params for parent
    // without adding the view. Because of the manual addView below, parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ttpod_search_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtpodSearchBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view. For
    // example, if vearch_btn is absent, vsearch_box is never looked up.
    missingId: {
      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vearch_btn;
      Button vearchBtn = rootView.findViewById(id);
      if (vearchBtn == null) {
        break missingId;
      }

      id = R.id.vsearch_box;
      RelativeLayout vsearchBox = rootView.findViewById(id);
      if (vsearchBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemTtpodSearchBoxBinding((RelativeLayout) rootView, ivSearchIcon, relayout1,
          vearchBtn, vsearchBox);
    }
    // Turns the numeric ID into its resource name for the error message, so the exception names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
