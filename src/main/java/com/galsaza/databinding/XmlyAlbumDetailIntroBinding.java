/*
 * Holds typed references to the six child views of the xmly_album_detail_intro layout, whose root
 * must be a FrameLayout. inflate builds that layout and hands it to bind, and bind can also wrap
 * an existing tree. bind checks the ids in field order and throws for the first one that is
 * absent, so a returned instance always has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class XmlyAlbumDetailIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vshadowPercent;

  @NonNull
  public final ImageView xmlyAlbumsDetailIntroBack;

  private XmlyAlbumDetailIntroBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull TextView tvAuthor, @NonNull TextView tvIntro,
      @NonNull TextView tvTitle, @NonNull ImageView vshadowPercent,
      @NonNull ImageView xmlyAlbumsDetailIntroBack) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvAuthor = tvAuthor;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.vshadowPercent = vshadowPercent;
    this.xmlyAlbumsDetailIntroBack = xmlyAlbumsDetailIntroBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlyAlbumDetailIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlyAlbumDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately so that bind always
    // gets the FrameLayout root; if attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.xmly_album_detail_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlyAlbumDetailIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view. For
    // example, it holds R.id.tv_intro when tv_author was found but tv_intro was not.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.xmly_albums_detail_intro_back;
      ImageView xmlyAlbumsDetailIntroBack = rootView.findViewById(id);
      if (xmlyAlbumsDetailIntroBack == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout, even after all
      // six children were found.
      return new XmlyAlbumDetailIntroBinding((FrameLayout) rootView, ivBackground, tvAuthor,
          tvIntro, tvTitle, vshadowPercent, xmlyAlbumsDetailIntroBack);
    }
    // Turns the missing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
