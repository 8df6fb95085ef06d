/*
 * Binds the rhapsody_search_result_albums layout, exposing its LinearLayout root along with a
 * Button, a title TextView and an ExpendListView. Both inflate overloads create the tree and
 * finish in bind, which looks up the three children in order and builds the instance only when
 * every one is present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodySearchResultAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMoreAlbums;

  @NonNull
  public final TextView tvAlbumsTitle;

  @NonNull
  public final ExpendListView vlistSearchResultAlbums;

  private RhapsodySearchResultAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMoreAlbums, @NonNull TextView tvAlbumsTitle,
      @NonNull ExpendListView vlistSearchResultAlbums) {
    this.rootView = rootView;
    this.btnSearchMoreAlbums = btnSearchMoreAlbums;
    this.tvAlbumsTitle = tvAlbumsTitle;
    this.vlistSearchResultAlbums = vlistSearchResultAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the inflater from attaching the view; parent still shapes the
    // root's layout parameters, and the addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rhapsody_search_result_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a child is missing the break leaves id
      // naming it; with the button found but tv_albums_title absent, the message reports
      // tv_albums_title.
      id = R.id.btn_search_more_albums;
      Button btnSearchMoreAlbums = rootView.findViewById(id);
      if (btnSearchMoreAlbums == null) {
        break missingId;
      }

      id = R.id.tv_albums_title;
      TextView tvAlbumsTitle = rootView.findViewById(id);
      if (tvAlbumsTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_albums;
      // findViewById is generic, so the result is cast to ExpendListView on assignment; a view of
      // another class with this id would throw ClassCastException here.
      ExpendListView vlistSearchResultAlbums = rootView.findViewById(id);
      if (vlistSearchResultAlbums == null) {
        break missingId;
      }

      return new RhapsodySearchResultAlbumsBinding((LinearLayout) rootView, btnSearchMoreAlbums,
          tvAlbumsTitle, vlistSearchResultAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
