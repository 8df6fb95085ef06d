/*
 * Binds the search more-option layout, a ScrollView root with a cancel button, album and favorite
 * images, and four text views. inflate creates the view and optionally attaches it before calling
 * bind, which callers can also use on an existing view. bind resolves the seven children one after
 * another and stops at the first null, so a returned binding always has all seven set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SearchMoreOptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWiim;

  /**
   * Only bind calls this, and only after all seven lookups succeeded.
   */
  private SearchMoreOptionBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivFavorite, @NonNull TextView tvDesc,
      @NonNull TextView tvFavorite, @NonNull TextView tvTitle, @NonNull TextView tvWiim) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAlbum = ivAlbum;
    this.ivFavorite = ivFavorite;
    this.tvDesc = tvDesc;
    this.tvFavorite = tvFavorite;
    this.tvTitle = tvTitle;
    this.tvWiim = tvWiim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the ScrollView as the returned root for bind. Passing parent still
    // gives that root layout params that fit the container.
    View root = inflater.inflate(R.layout.search_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMoreOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order decides which id the error names: with iv_favorite and tv_title both absent, the
      // block breaks at iv_favorite and that is the id reported.
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = (ImageView) rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = (ImageView) rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = (TextView) rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wiim;
      TextView tvWiim = (TextView) rootView.findViewById(id);
      if (tvWiim == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so any root other than a ScrollView throws
      // ClassCastException here even when every child exists.
      return new SearchMoreOptionBinding((ScrollView) rootView, btnCancel, ivAlbum, ivFavorite,
          tvDesc, tvFavorite, tvTitle, tvWiim);
    }
    // id still holds the failing lookup's id, which getResourceName maps to a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
