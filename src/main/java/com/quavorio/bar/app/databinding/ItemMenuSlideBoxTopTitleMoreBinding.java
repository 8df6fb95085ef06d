/*
 * Provides typed access to the item_menu_slide_box_top_title_more layout: two text views and a
 * RelativeLayout under a LinearLayout root. inflate builds the tree from the layout resource and
 * passes the root to bind. bind looks the three views up one at a time and stops at the first one
 * missing. Only when all three are found does it return a holder with final references to them and
 * the root.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemMenuSlideBoxTopTitleMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView browseBoxTopTitleRTv;

  public final TextView browseBoxTopTitleTv;

  public final RelativeLayout vlayout;

  private ItemMenuSlideBoxTopTitleMoreBinding(LinearLayout rootView,
      TextView browseBoxTopTitleRTv, TextView browseBoxTopTitleTv, RelativeLayout vlayout) {
    this.rootView = rootView;
    this.browseBoxTopTitleRTv = browseBoxTopTitleRTv;
    this.browseBoxTopTitleTv = browseBoxTopTitleTv;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the layout root itself; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: browse_box_top_title_r_tv, then browse_box_top_title_tv,
      // then vlayout. If both text views are absent, only browse_box_top_title_r_tv is reported,
      // because the break skips the later lookups.
      id = R.id.browse_box_top_title_r_tv;
      TextView browseBoxTopTitleRTv = ViewBindings.findChildViewById(rootView, id);
      if (browseBoxTopTitleRTv == null) {
        break missingId;
      }

      id = R.id.browse_box_top_title_tv;
      TextView browseBoxTopTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (browseBoxTopTitleTv == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, unlike most sibling item layouts, which use
      // RelativeLayout roots; a mismatch throws ClassCastException.
      return new ItemMenuSlideBoxTopTitleMoreBinding((LinearLayout) rootView, browseBoxTopTitleRTv,
          browseBoxTopTitleTv, vlayout);
    }
    // Converts the int id kept from the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
