/*
 * Binds the frag_menu_search_history layout: a history list, a back button, a body, a header and a
 * custom SearchView. Unlike the other bindings here, vheader is a plain RelativeLayout, not a
 * nested binding. The inflate overloads build the tree and pass it to bind, which finds the five
 * children by id and throws before construction if any is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.SearchView;

public final class FragMenuSearchHistoryBinding implements ViewBinding {
  /**
   * Exposed through getRoot and required by the cast in bind to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listhistory;

  @NonNull
  public final Button vback;

  @NonNull
  public final RelativeLayout vbody;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final SearchView vsearchView;

  private FragMenuSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listhistory, @NonNull Button vback, @NonNull RelativeLayout vbody,
      @NonNull RelativeLayout vheader, @NonNull SearchView vsearchView) {
    this.rootView = rootView;
    this.listhistory = listhistory;
    this.vback = vback;
    this.vbody = vbody;
    this.vheader = vheader;
    this.vsearchView = vsearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent yields layout params suited to it while attaching stays manual. A true
   * attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null result breaks to the throw with id set to that lookup. Checks go listhistory,
    // vback, vbody, vheader, vsearch_view, so if vback and vbody are both absent, only vback is
    // named.
    missingId: {
      id = R.id.listhistory;
      ListView listhistory = rootView.findViewById(id);
      if (listhistory == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vbody;
      RelativeLayout vbody = rootView.findViewById(id);
      if (vbody == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vsearch_view;
      SearchView vsearchView = rootView.findViewById(id);
      if (vsearchView == null) {
        break missingId;
      }

      return new FragMenuSearchHistoryBinding((RelativeLayout) rootView, listhistory, vback, vbody,
          vheader, vsearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
