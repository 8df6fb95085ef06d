/*
 * Binds the item_sortview_unknown_scroller_muzo2 layout, a RelativeLayout root with seven required
 * views. inflate creates the layout and passes its root to bind. bind looks up each id in order
 * and returns a fully populated instance when none is missing; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemSortviewUnknownScrollerMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSongTitle;

  @NonNull
  public final RelativeLayout songInfoLayout;

  @NonNull
  public final TextView vdevAlias;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoTopbox;

  /**
   * vsongSinger and vsongTitle are plain TextView here, whereas ItemSortviewMasterScrollerBinding
   * requires MarqueeTextView at the same ids.
   */
  @NonNull
  public final TextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  /**
   * Only bind calls this private constructor, and only after all seven lookups have succeeded.
   */
  private ItemSortviewUnknownScrollerMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSongTitle, @NonNull RelativeLayout songInfoLayout,
      @NonNull TextView vdevAlias, @NonNull ImageView vsongAlbum,
      @NonNull RelativeLayout vsongInfoTopbox, @NonNull TextView vsongSinger,
      @NonNull TextView vsongTitle) {
    this.rootView = rootView;
    this.rlSongTitle = rlSongTitle;
    this.songInfoLayout = songInfoLayout;
    this.vdevAlias = vdevAlias;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root even when parent is given.
    // parent only shapes its LayoutParams, and addView below attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sortview_unknown_scroller_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so on a missing view the root stays attached to parent when the
    // exception escapes.
    return bind(root);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerMuzo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If rl_song_title and vsong_title were both absent, the block breaks here and the message
      // names only rl_song_title, because later ids are never looked up.
      id = R.id.rl_song_title;
      RelativeLayout rlSongTitle = rootView.findViewById(id);
      if (rlSongTitle == null) {
        break missingId;
      }

      id = R.id.song_info_layout;
      RelativeLayout songInfoLayout = rootView.findViewById(id);
      if (songInfoLayout == null) {
        break missingId;
      }

      id = R.id.vdev_alias;
      TextView vdevAlias = rootView.findViewById(id);
      if (vdevAlias == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = rootView.findViewById(id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      RelativeLayout vsongInfoTopbox = rootView.findViewById(id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      TextView vsongSinger = rootView.findViewById(id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = rootView.findViewById(id);
      if (vsongTitle == null) {
        break missingId;
      }

      // A rootView that is not a RelativeLayout fails this cast with ClassCastException, after the
      // lookups.
      return new ItemSortviewUnknownScrollerMuzo2Binding((RelativeLayout) rootView, rlSongTitle,
          songInfoLayout, vdevAlias, vsongAlbum, vsongInfoTopbox, vsongSinger, vsongTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
