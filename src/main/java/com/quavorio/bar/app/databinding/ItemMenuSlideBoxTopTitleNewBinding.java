/*
 * Binds the item_menu_slide_box_top_title_new layout, which uses the same three child ids as the
 * title-more variant under a LinearLayout root. inflate turns the layout resource into views and
 * hands the root to bind. bind resolves the two text views and the vlayout container, then returns
 * a holder with final references. If any of the three is absent, bind throws instead of returning
 * a partly filled holder.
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

public final class ItemMenuSlideBoxTopTitleNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView browseBoxTopTitleRTv;

  public final TextView browseBoxTopTitleTv;

  public final RelativeLayout vlayout;

  private ItemMenuSlideBoxTopTitleNewBinding(LinearLayout rootView, TextView browseBoxTopTitleRTv,
      TextView browseBoxTopTitleTv, RelativeLayout vlayout) {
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
  public static ItemMenuSlideBoxTopTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root rather than the parent. Attaching is
    // done separately below, and it requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxTopTitleNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so after a break id identifies the failed lookup.
      // For example, a layout lacking only vlayout passes both text lookups and reports vlayout.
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

      // Construction is reached only after all three lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemMenuSlideBoxTopTitleNewBinding((LinearLayout) rootView,
          browseBoxTopTitleRTv, browseBoxTopTitleTv, vlayout);
    }
    // getResourceName converts the failed int id into a readable name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
