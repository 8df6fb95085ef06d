/*
 * Wraps the empty-search layout. inflate builds the tree from R.layout.layout_search_empty, and
 * bind finds the image and two message labels by ID. The container field is not looked up at all;
 * it is the root view itself, so llSearchContainer and getRoot return the same object. Any missing
 * label or image ends bind with a NullPointerException naming its ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout llSearchContainer;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView searchMsg;

  @NonNull
  public final TextView searchMsg2;

  private LayoutSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llSearchContainer, @NonNull ImageView searchImg,
      @NonNull TextView searchMsg, @NonNull TextView searchMsg2) {
    this.rootView = rootView;
    this.llSearchContainer = llSearchContainer;
    this.searchImg = searchImg;
    this.searchMsg = searchMsg;
    this.searchMsg2 = searchMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEmptyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is taken as the container directly instead of searched for, so this step cannot
      // break out. A root that is not a ConstraintLayout fails here with ClassCastException before
      // any lookup runs.
      ConstraintLayout llSearchContainer = (ConstraintLayout) rootView;

      id = R.id.search_img;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_msg;
      TextView searchMsg = rootView.findViewById(id);
      if (searchMsg == null) {
        break missingId;
      }

      // Worked case: if search_msg_2 is the only missing view, id holds R.id.search_msg_2 when the
      // break happens, and the message names it.
      id = R.id.search_msg_2;
      TextView searchMsg2 = rootView.findViewById(id);
      if (searchMsg2 == null) {
        break missingId;
      }

      return new LayoutSearchEmptyBinding((ConstraintLayout) rootView, llSearchContainer, searchImg,
          searchMsg, searchMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
