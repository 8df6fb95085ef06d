/*
 * Gives typed access to the views of layout frag_new_normal_local_music_search, including two
 * custom widget types and two included layouts (navigation bar and search box), each exposed
 * through its own binding. Each inflate overload inflates the layout and passes the root to bind.
 * bind resolves twenty-seven IDs one by one, binding each include as soon as its view is found.
 * Any absent ID ends the chain with a NullPointerException naming it. An instance exists only when
 * every field is non-null, and fields never change after the private constructor sets them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ClearEditText;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragNewNormalLocalMusicSearchBinding implements ViewBinding {
  /**
   * getRoot returns this: the very view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgoundLayout;

  @NonNull
  public final Button btnBack;

  /**
   * This is a custom ClearEditText rather than a plain EditText. The layout's view under et_input
   * must be that class, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ClearEditText etInput;

  @NonNull
  public final LinearLayout lineContent;

  /**
   * The album, artist and song lists share the custom ExpendListView type, while listhistory below
   * is a plain ListView.
   */
  @NonNull
  public final ExpendListView listViewAlbum;

  @NonNull
  public final ExpendListView listViewArtist;

  @NonNull
  public final ExpendListView listViewSong;

  @NonNull
  public final ListView listhistory;

  @NonNull
  public final RelativeLayout rlAlbumMore;

  @NonNull
  public final RelativeLayout rlArtistMore;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final RelativeLayout rlSongMore;

  @NonNull
  public final TextView searchAlbumHeader;

  @NonNull
  public final TextView searchArtistHeader;

  @NonNull
  public final TextView searchSongHeader;

  @NonNull
  public final TextView tvAlbumMore;

  @NonNull
  public final TextView tvArtistMore;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSongMore;

  @NonNull
  public final RelativeLayout vbody;

  /**
   * This is the navigation-bar include's binding, not its root view. Its own fields give access to
   * the header's inner views.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vsearchImg;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final TextView vsearchMsg2;

  @NonNull
  public final RelativeLayout vsearchToast;

  /**
   * This is the search-box include's binding; its root view is obtained through its getRoot.
   */
  @NonNull
  public final ItemTtpodSearchBoxBinding vsearchbox;

  /**
   * Takes rootView plus twenty-seven fields, in declaration order. Many neighbouring parameters
   * share a type (RelativeLayout, TextView, ExpendListView), so bind's argument order is what
   * keeps each view in its named field.
   */
  private FragNewNormalLocalMusicSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgoundLayout, @NonNull Button btnBack,
      @NonNull ClearEditText etInput, @NonNull LinearLayout lineContent,
      @NonNull ExpendListView listViewAlbum, @NonNull ExpendListView listViewArtist,
      @NonNull ExpendListView listViewSong, @NonNull ListView listhistory,
      @NonNull RelativeLayout rlAlbumMore, @NonNull RelativeLayout rlArtistMore,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlSearchContainer,
      @NonNull RelativeLayout rlSongMore, @NonNull TextView searchAlbumHeader,
      @NonNull TextView searchArtistHeader, @NonNull TextView searchSongHeader,
      @NonNull TextView tvAlbumMore, @NonNull TextView tvArtistMore, @NonNull TextView tvCancel,
      @NonNull TextView tvSongMore, @NonNull RelativeLayout vbody,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ImageView vsearchImg,
      @NonNull TextView vsearchMsg, @NonNull TextView vsearchMsg2,
      @NonNull RelativeLayout vsearchToast, @NonNull ItemTtpodSearchBoxBinding vsearchbox) {
    this.rootView = rootView;
    this.backgoundLayout = backgoundLayout;
    this.btnBack = btnBack;
    this.etInput = etInput;
    this.lineContent = lineContent;
    this.listViewAlbum = listViewAlbum;
    this.listViewArtist = listViewArtist;
    this.listViewSong = listViewSong;
    this.listhistory = listhistory;
    this.rlAlbumMore = rlAlbumMore;
    this.rlArtistMore = rlArtistMore;
    this.rlHeader = rlHeader;
    this.rlSearchContainer = rlSearchContainer;
    this.rlSongMore = rlSongMore;
    this.searchAlbumHeader = searchAlbumHeader;
    this.searchArtistHeader = searchArtistHeader;
    this.searchSongHeader = searchSongHeader;
    this.tvAlbumMore = tvAlbumMore;
    this.tvArtistMore = tvArtistMore;
    this.tvCancel = tvCancel;
    this.tvSongMore = tvSongMore;
    this.vbody = vbody;
    this.vheader = vheader;
    this.vsearchImg = vsearchImg;
    this.vsearchMsg = vsearchMsg;
    this.vsearchMsg2 = vsearchMsg2;
    this.vsearchToast = vsearchToast;
    this.vsearchbox = vsearchbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewNormalLocalMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewNormalLocalMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_new_normal_local_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewNormalLocalMusicSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // IDs are checked in the same order as the fields. A lookup runs only if every earlier one
      // succeeded.
      id = R.id.backgound_layout;
      RelativeLayout backgoundLayout = rootView.findViewById(id);
      if (backgoundLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_input;
      ClearEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayout lineContent = rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.list_view_album;
      ExpendListView listViewAlbum = rootView.findViewById(id);
      if (listViewAlbum == null) {
        break missingId;
      }

      id = R.id.list_view_artist;
      ExpendListView listViewArtist = rootView.findViewById(id);
      if (listViewArtist == null) {
        break missingId;
      }

      id = R.id.list_view_song;
      ExpendListView listViewSong = rootView.findViewById(id);
      if (listViewSong == null) {
        break missingId;
      }

      id = R.id.listhistory;
      ListView listhistory = rootView.findViewById(id);
      if (listhistory == null) {
        break missingId;
      }

      id = R.id.rl_album_more;
      RelativeLayout rlAlbumMore = rootView.findViewById(id);
      if (rlAlbumMore == null) {
        break missingId;
      }

      id = R.id.rl_artist_more;
      RelativeLayout rlArtistMore = rootView.findViewById(id);
      if (rlArtistMore == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_search_container;
      RelativeLayout rlSearchContainer = rootView.findViewById(id);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.rl_song_more;
      RelativeLayout rlSongMore = rootView.findViewById(id);
      if (rlSongMore == null) {
        break missingId;
      }

      id = R.id.search_album_header;
      TextView searchAlbumHeader = rootView.findViewById(id);
      if (searchAlbumHeader == null) {
        break missingId;
      }

      id = R.id.search_artist_header;
      TextView searchArtistHeader = rootView.findViewById(id);
      if (searchArtistHeader == null) {
        break missingId;
      }

      id = R.id.search_song_header;
      TextView searchSongHeader = rootView.findViewById(id);
      if (searchSongHeader == null) {
        break missingId;
      }

      id = R.id.tv_album_more;
      TextView tvAlbumMore = rootView.findViewById(id);
      if (tvAlbumMore == null) {
        break missingId;
      }

      id = R.id.tv_artist_more;
      TextView tvArtistMore = rootView.findViewById(id);
      if (tvArtistMore == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_song_more;
      TextView tvSongMore = rootView.findViewById(id);
      if (tvSongMore == null) {
        break missingId;
      }

      id = R.id.vbody;
      RelativeLayout vbody = rootView.findViewById(id);
      if (vbody == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the remaining lookups. An exception
      // from ItemNavigationBarBinding.bind therefore stops bind even if later IDs are fine.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_img;
      ImageView vsearchImg = rootView.findViewById(id);
      if (vsearchImg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = rootView.findViewById(id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_msg_2;
      TextView vsearchMsg2 = rootView.findViewById(id);
      if (vsearchMsg2 == null) {
        break missingId;
      }

      // The resource ID keeps its capital T while the field is vsearchToast; renaming the ID in
      // the layout requires changing this reference too.
      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = rootView.findViewById(id);
      if (vsearchToast == null) {
        break missingId;
      }

      id = R.id.vsearchbox;
      View vsearchbox = rootView.findViewById(id);
      if (vsearchbox == null) {
        break missingId;
      }
      // This is the last lookup, so a failure inside this nested bind is the only error that can
      // follow a fully successful outer chain.
      ItemTtpodSearchBoxBinding binding_vsearchbox = ItemTtpodSearchBoxBinding.bind(vsearchbox);

      // Reached only when all twenty-seven lookups succeeded. Both include views are passed as
      // their bindings, not as the raw views found above.
      return new FragNewNormalLocalMusicSearchBinding((RelativeLayout) rootView, backgoundLayout,
          btnBack, etInput, lineContent, listViewAlbum, listViewArtist, listViewSong, listhistory,
          rlAlbumMore, rlArtistMore, rlHeader, rlSearchContainer, rlSongMore, searchAlbumHeader,
          searchArtistHeader, searchSongHeader, tvAlbumMore, tvArtistMore, tvCancel, tvSongMore,
          vbody, binding_vheader, vsearchImg, vsearchMsg, vsearchMsg2, vsearchToast,
          binding_vsearchbox);
    }
    // For example, if rl_song_more were missing, id still holds R.id.rl_song_more, so the message
    // ends in id/rl_song_more. The IDs after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
