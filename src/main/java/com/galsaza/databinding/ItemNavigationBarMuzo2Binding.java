/*
 * Binds item_navigation_bar_muzo2, a header whose RelativeLayout root carries a back area and
 * button, a bottom line view, a body layout, a more button and a TitleTextView title. bind locates
 * the six children by ID in field order, reuses the root for vheader, and throws on the first
 * child it does not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class ItemNavigationBarMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final Button vback;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View vheadBtmLine;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final RelativeLayout vheaderBodyLayout;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TitleTextView vtitle;

  private ItemNavigationBarMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull Button vback, @NonNull View vheadBtmLine,
      @NonNull RelativeLayout vheader, @NonNull RelativeLayout vheaderBodyLayout,
      @NonNull Button vmore, @NonNull TitleTextView vtitle) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vheadBtmLine = vheadBtmLine;
    this.vheader = vheader;
    this.vheaderBodyLayout = vheaderBodyLayout;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBarMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBarMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only shapes the layout params here. Attaching is deferred to addView so
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_navigation_bar_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBarMuzo2Binding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.vhead_btm_line;
      View vheadBtmLine = rootView.findViewById(id);
      if (vheadBtmLine == null) {
        break missingId;
      }

      // No lookup is done here because the header is the root. If a later lookup fails, it
      // overwrites id before the break, so the error never names this step.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vheader_body_layout;
      RelativeLayout vheaderBodyLayout = rootView.findViewById(id);
      if (vheaderBodyLayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      // The assignment casts to TitleTextView, so a different view class under this ID throws
      // ClassCastException instead of the missing-view error.
      TitleTextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNavigationBarMuzo2Binding((RelativeLayout) rootView, rlBack, vback,
          vheadBtmLine, vheader, vheaderBodyLayout, vmore, vtitle);
    }
    // Resolves the ID of the first absent view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
