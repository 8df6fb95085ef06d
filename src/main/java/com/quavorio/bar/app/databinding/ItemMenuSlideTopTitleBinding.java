/*
 * Gives typed access to the item_menu_slide_top_title layout, whose one required child is the
 * browse_top_title_tv text view under a RelativeLayout root. inflate builds the views and bind
 * checks for the text view, returning a holder with final fields. If the text view is missing,
 * bind throws a NullPointerException naming its id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemMenuSlideTopTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView browseTopTitleTv;

  private ItemMenuSlideTopTitleBinding(RelativeLayout rootView, TextView browseTopTitleTv) {
    this.rootView = rootView;
    this.browseTopTitleTv = browseTopTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, which is what bind needs; the
    // parent, if any, only provides layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_menu_slide_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideTopTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browse_top_title_tv;
      // Null here means no descendant of rootView has this id, for example when the view passed to
      // bind came from another layout.
      TextView browseTopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (browseTopTitleTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ItemMenuSlideTopTitleBinding((RelativeLayout) rootView, browseTopTitleTv);
    }
    // The failed id is turned into its resource entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
