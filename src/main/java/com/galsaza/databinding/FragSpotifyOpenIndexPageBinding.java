/*
 * Binds the three views of the frag_spotify_open_index_page layout, two images and one text view,
 * to final fields of a single object rooted at a RelativeLayout. inflate loads the layout and
 * delegates to bind, which checks the ids iv_bg, iv_logo and tv_open in that order and throws for
 * the first one missing.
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

public final class FragSpotifyOpenIndexPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvOpen;

  private FragSpotifyOpenIndexPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivLogo, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpotifyOpenIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpotifyOpenIndexPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the returned view the layout root itself; attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_spotify_open_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpotifyOpenIndexPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null views; the cast fails if the layout's
      // top view is not a RelativeLayout.
      return new FragSpotifyOpenIndexPageBinding((RelativeLayout) rootView, ivBg, ivLogo, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree with iv_bg but no iv_logo stops at the second check and reports iv_logo,
    // even if tv_open is also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
