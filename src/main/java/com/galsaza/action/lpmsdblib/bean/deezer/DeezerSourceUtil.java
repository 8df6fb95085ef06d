/*
 * Decides what happens when a Deezer list is tapped, steered only by the entry of the list's first
 * item. An entry id containing "artist", "album" or "playlist" opens the matching detail page. A
 * header type of 0 opens a genre, recommendation or track page, chosen by the entry title.
 * Anything else converts the whole list and passes it to the player with the given id.
 */
package com.galsaza.action.lpmsdblib.bean.deezer;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerGenreDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylistDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerRecommandationTracks;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerTracks;

public class DeezerSourceUtil {
    public static void setOnitemClick(Fragment context, DeezerLPPlayMusicList musicList, String deezerId) {
        // A null list, missing items or an empty list return at once, so nothing opens or plays.
        if (musicList == null || musicList.getList() == null || musicList.getList().isEmpty()) return;
        DeezerPlayItem s = musicList.getList().get(0);
        if (s == null) return;

        DeezerEntry entry = s.covert2DeezerEntry();

        DeezerEntry item = entry;
        // A null id becomes the empty string so the contains() checks below cannot throw. An empty
        // tag matches none of them and falls through to the header check.
        String tag = item.id == null ? "" : item.id;
        // -1 stands for a missing header, so such lists skip the header branch and go straight to
        // playback.
        int headerType = -1;
        if (musicList.getHeader() != null) {
            headerType = musicList.getHeader().getHeadType();
        }

        // Checks run in order, so an id containing both "artist" and "album" opens the artist
        // page.
        if (tag.contains("artist")) {
            FragDeezerArtistDetail artistdetail = new FragDeezerArtistDetail();
            artistdetail.setArtistEntry(item);
            FragmentTabUtils.addFragment(context, artistdetail, true);
        } else if (tag.contains("album")) {
            FragDeezerAlbumDetail albumdetail = new FragDeezerAlbumDetail();
            albumdetail.setAlbumEntry(item);
            FragmentTabUtils.addFragment(context, albumdetail, true);
        } else if (tag.contains("playlist")) {
            FragDeezerPlaylistDetail playlistdetail = new FragDeezerPlaylistDetail();
            playlistdetail.setPlaylistEntry(item);
            FragmentTabUtils.addFragment(context, playlistdetail, true);
        } else if (headerType == 0) {
            // Titles are matched by substring. A null or empty title skips both checks and opens
            // the plain track page.
            if (!TextUtils.isEmpty(item.title) && item.title.contains("Deezer Genre")) {
                FragDeezerGenreDetail genrePlaylist = new FragDeezerGenreDetail();
                genrePlaylist.setGenreEntry(item);
                FragmentTabUtils.addFragment(context, genrePlaylist, true);
            } else if (!TextUtils.isEmpty(item.title) && item.title.contains("Deezer Recommendation")) {
                FragDeezerRecommandationTracks genrePlaylist = new FragDeezerRecommandationTracks();
                genrePlaylist.setTracksEntry(item);
                genrePlaylist.setHeader(true);
                genrePlaylist.setTitle(item.title);
                FragmentTabUtils.addFragment(context, genrePlaylist, true);
            } else {
                FragDeezerTracks playlistdetail = new FragDeezerTracks();
                playlistdetail.setHeader(true);
                playlistdetail.setTracksEntry(item);
                playlistdetail.setTitle(item.title);
                playlistdetail.setDBEntry(item);
                playlistdetail.setEmptyHint(SkinResourcesUtils.getString("Empty"));
                FragmentTabUtils.addFragment(context, playlistdetail, true);
            }
        } else {
            // Only this branch plays. It uses the converted list, so the list's index reaches the
            // player along with deezerId.
            LPMSConfig.sLPMSHelper.play(context.getActivity(), musicList.toLPPLayMusicList(), deezerId);
        }

    }

}
