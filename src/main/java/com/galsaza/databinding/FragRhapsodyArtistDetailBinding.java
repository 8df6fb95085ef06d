/*
 * Binds a scrolling detail layout. Two header sub-layouts and a navigation bar are each wrapped in
 * their own binding, three ViewStub placeholders are kept as stubs, and the scroll container is
 * kept as a PTRScrollView. inflate builds the tree and forwards its root to bind, which checks
 * seven ids in a fixed order and throws naming the first missing one. The stubs are held
 * unexpanded, so what they show is decided later by whoever inflates them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;

public final class FragRhapsodyArtistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RhapsodyHeader2LayoutBinding artistInfo;

  @NonNull
  public final RhapsodyHeaderLayoutBinding imageHeader;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Kept as the stub itself. A ViewStub removes itself from the hierarchy when inflated, so after
   * that this field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub viewstubTopTracks;

  @NonNull
  public final ViewStub viewstubViewAllAlbums;

  @NonNull
  public final ViewStub viewstubViewSimilarArtists;

  @NonNull
  public final PTRScrollView vscroller;

  private FragRhapsodyArtistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RhapsodyHeader2LayoutBinding artistInfo,
      @NonNull RhapsodyHeaderLayoutBinding imageHeader, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ViewStub viewstubTopTracks, @NonNull ViewStub viewstubViewAllAlbums,
      @NonNull ViewStub viewstubViewSimilarArtists, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.artistInfo = artistInfo;
    this.imageHeader = imageHeader;
    this.vheader = vheader;
    this.viewstubTopTracks = viewstubTopTracks;
    this.viewstubViewAllAlbums = viewstubViewAllAlbums;
    this.viewstubViewSimilarArtists = viewstubViewSimilarArtists;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind below always receives the inflated root,
    // not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.frag_rhapsody_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.artist_info;
      View artistInfo = rootView.findViewById(id);
      if (artistInfo == null) {
        break missingId;
      }
      RhapsodyHeader2LayoutBinding binding_artistInfo = RhapsodyHeader2LayoutBinding.bind(artistInfo);

      id = R.id.image_header;
      View imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }
      RhapsodyHeaderLayoutBinding binding_imageHeader = RhapsodyHeaderLayoutBinding.bind(imageHeader);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The stubs must still be in the tree when bind runs. Once a stub has been inflated, its id
      // lookup can come back null and bind throws.
      id = R.id.viewstub_top_tracks;
      ViewStub viewstubTopTracks = rootView.findViewById(id);
      if (viewstubTopTracks == null) {
        break missingId;
      }

      id = R.id.viewstub_view_all_albums;
      ViewStub viewstubViewAllAlbums = rootView.findViewById(id);
      if (viewstubViewAllAlbums == null) {
        break missingId;
      }

      id = R.id.viewstub_view_similar_artists;
      ViewStub viewstubViewSimilarArtists = rootView.findViewById(id);
      if (viewstubViewSimilarArtists == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Arguments follow the
      // constructor's order, which stores each into the matching final field.
      return new FragRhapsodyArtistDetailBinding((RelativeLayout) rootView, binding_artistInfo,
          binding_imageHeader, binding_vheader, viewstubTopTracks, viewstubViewAllAlbums,
          viewstubViewSimilarArtists, vscroller);
    }
    // Example: if only vscroller is missing, the chain of checks has set id to R.id.vscroller, the
    // last one, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
