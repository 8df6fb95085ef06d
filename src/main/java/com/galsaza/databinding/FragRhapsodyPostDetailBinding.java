/*
 * Binds the frag_rhapsody_post_detail layout under a RelativeLayout root. It holds three nested
 * bindings (for image_header, layout_view_playlists and vheader), two ViewStubs and a
 * PTRScrollView with id vscroller. bind resolves the six ids in order, turns each included view
 * into its binding as soon as it is found, and returns only when all are present. The inflate
 * overloads inflate the layout and delegate to bind.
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

public final class FragRhapsodyPostDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RhapsodyHeaderLayoutBinding imageHeader;

  @NonNull
  public final RhapsodyViewPlaylistsOrAlbumsBinding layoutViewPlaylists;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Both stub fields keep the ViewStub object. After a stub is inflated it is no longer in the
   * tree, so its content has to be taken from the view that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub viewstubAlbums;

  @NonNull
  public final ViewStub viewstubViewRelatedPosts;

  @NonNull
  public final PTRScrollView vscroller;

  private FragRhapsodyPostDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RhapsodyHeaderLayoutBinding imageHeader,
      @NonNull RhapsodyViewPlaylistsOrAlbumsBinding layoutViewPlaylists,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ViewStub viewstubAlbums,
      @NonNull ViewStub viewstubViewRelatedPosts, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
    this.layoutViewPlaylists = layoutViewPlaylists;
    this.vheader = vheader;
    this.viewstubAlbums = viewstubAlbums;
    this.viewstubViewRelatedPosts = viewstubViewRelatedPosts;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters. The addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyPostDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_header;
      View imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }
      // Nested bindings are created in lookup order, so image_header's binding is built before
      // layout_view_playlists is even searched for.
      RhapsodyHeaderLayoutBinding binding_imageHeader = RhapsodyHeaderLayoutBinding.bind(imageHeader);

      id = R.id.layout_view_playlists;
      View layoutViewPlaylists = rootView.findViewById(id);
      if (layoutViewPlaylists == null) {
        break missingId;
      }
      RhapsodyViewPlaylistsOrAlbumsBinding binding_layoutViewPlaylists = RhapsodyViewPlaylistsOrAlbumsBinding.bind(layoutViewPlaylists);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viewstub_albums;
      ViewStub viewstubAlbums = (ViewStub) rootView.findViewById(id);
      if (viewstubAlbums == null) {
        break missingId;
      }

      id = R.id.viewstub_view_related_posts;
      ViewStub viewstubViewRelatedPosts = (ViewStub) rootView.findViewById(id);
      if (viewstubViewRelatedPosts == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = (PTRScrollView) rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      // All six views and the root are now known to exist, so the constructor receives no null
      // references.
      return new FragRhapsodyPostDetailBinding((RelativeLayout) rootView, binding_imageHeader,
          binding_layoutViewPlaylists, binding_vheader, viewstubAlbums, viewstubViewRelatedPosts,
          vscroller);
    }
    // id holds whichever id was last assigned. A tree missing only viewstub_albums produces a
    // message naming viewstub_albums, and vscroller is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
