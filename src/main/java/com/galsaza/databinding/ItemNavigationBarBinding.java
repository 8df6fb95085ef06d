/*
 * Binds item_navigation_bar, a header whose RelativeLayout root is exposed twice: as the private
 * root returned by getRoot and as the public vheader field. bind resolves seven children by ID,
 * including a TitleTextView from the app's custom view package, and fails on the first one it
 * cannot find. Both inflate overloads end in bind, so every route yields either a fully populated
 * binding or an exception.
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
import com.galsaza.view.custom_view.TitleTextView;

public final class ItemNavigationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final Button vback;

  @NonNull
  public final View vheadBtmLine;

  /**
   * Holds the same object as rootView; no separate child view backs it.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final RelativeLayout vheaderBodyLayout;

  @NonNull
  public final Button vmore;

  @NonNull
  public final ImageView vnext;

  @NonNull
  public final TitleTextView vtitle;

  private ItemNavigationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull Button vback, @NonNull View vheadBtmLine,
      @NonNull RelativeLayout vheader, @NonNull RelativeLayout vheaderBodyLayout,
      @NonNull Button vmore, @NonNull ImageView vnext, @NonNull TitleTextView vtitle) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.vback = vback;
    this.vheadBtmLine = vheadBtmLine;
    this.vheader = vheader;
    this.vheaderBodyLayout = vheaderBodyLayout;
    this.vmore = vmore;
    this.vnext = vnext;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is left to addView so the returned
    // view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.item_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBarBinding bind(@NonNull View rootView) {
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

      // vheader needs no lookup or null check because it is the root itself. id is left unchanged
      // here and still holds the previous, already-found ID.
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

      id = R.id.vnext;
      ImageView vnext = rootView.findViewById(id);
      if (vnext == null) {
        break missingId;
      }

      id = R.id.vtitle;
      // The declared type is TitleTextView, so the view under this ID must be that class or a
      // subclass. A plain TextView would fail the assignment with ClassCastException.
      TitleTextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNavigationBarBinding((RelativeLayout) rootView, rlBack, vback, vheadBtmLine,
          vheader, vheaderBodyLayout, vmore, vnext, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
