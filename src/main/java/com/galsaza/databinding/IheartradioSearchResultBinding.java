/*
 * Gives typed access to a search result layout that holds a single ExpendListView under a
 * LinearLayout root. bind requires that list view and throws if it is absent. The inflate
 * overloads inflate the layout, optionally attach it, and then call bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class IheartradioSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendListView vlist;

  private IheartradioSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendListView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iheartradio_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSearchResultBinding bind(@NonNull View rootView) {
    // A single required view, so the null check throws directly with the id's resource name.
    int id = R.id.vlist;
    ExpendListView vlist = rootView.findViewById(id);
    if (vlist == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, otherwise this cast throws after the list was found.
    return new IheartradioSearchResultBinding((LinearLayout) rootView, vlist);
  }
}
