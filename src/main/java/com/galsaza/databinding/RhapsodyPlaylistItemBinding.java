/*
 * Wraps the rhapsody_playlist_item layout, exposing its RelativeLayout root together with three
 * text views (tv_including, tv_name, tv_tags) and the vimg image. The inflate overloads build the
 * tree and pass it to bind, which resolves the four children in a fixed order and fails on the
 * first one absent.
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

public final class RhapsodyPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIncluding;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final ImageView vimg;

  private RhapsodyPlaylistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIncluding, @NonNull TextView tvName, @NonNull TextView tvTags,
      @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.tvIncluding = tvIncluding;
    this.tvName = tvName;
    this.tvTags = tvTags;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the view is added
    // to parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.rhapsody_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyPlaylistItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the error: if tv_including and tv_name are found but tv_tags is
      // not, id is R.id.tv_tags when the break jumps to the handler.
      id = R.id.tv_including;
      TextView tvIncluding = rootView.findViewById(id);
      if (tvIncluding == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast fails with
      // ClassCastException for a root that is not a RelativeLayout.
      return new RhapsodyPlaylistItemBinding((RelativeLayout) rootView, tvIncluding, tvName,
          tvTags, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
