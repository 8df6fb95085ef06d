/*
 * Holds typed references to the three children of an item layout with a RelativeLayout root:
 * barCover, barTitle and vmore. Both inflate overloads build the tree and hand it to bind. bind
 * resolves the children in that order and only then calls the private constructor.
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

public final class ItemPandoraBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barCover;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView vmore;

  private ItemPandoraBrowseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barCover,
      @NonNull TextView barTitle, @NonNull ImageView vmore) {
    this.rootView = rootView;
    this.barCover = barCover;
    this.barTitle = barTitle;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPandoraBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view comes back detached, and its root
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPandoraBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pandora_browse, parent, false);
    // Runs after inflating with attach false, so the view is added exactly once. A null parent
    // here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPandoraBrowseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_cover;
      ImageView barCover = (ImageView) rootView.findViewById(id);
      if (barCover == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TextView barTitle = (TextView) rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = (ImageView) rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast then requires the bound view
      // itself to be a RelativeLayout.
      return new ItemPandoraBrowseBinding((RelativeLayout) rootView, barCover, barTitle, vmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
