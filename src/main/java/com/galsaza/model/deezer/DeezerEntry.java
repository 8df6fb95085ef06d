/*
 * Models one node of Deezer's JSON data as a single recursive type, nested as artist, album,
 * actions, streams and fields. It also holds string constants naming request targets and
 * regular-expression patterns for matching ids or URLs. getImageUrl picks a cover from an image
 * list and is shared with DeezerAlbumInfo. covert2DeezerPlayItem flattens an entry and its nested
 * artist and album into a DeezerPlayItem, trimming composite ids with getRealId and embedding the
 * whole entry as JSON.
 */
package com.galsaza.model.deezer;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem;

import java.util.List;

public class DeezerEntry {
    /**
     * Dot-separated target names. The listen, charts, search, favorite and playlist names below
     * follow the same form, and the bare library, listen and charts names are their prefixes.
     */
    public static final String library_tracks = "library.tracks";
    public static final String library_albums = "library.albums";
    public static final String library_artists = "library.artists";
    public static final String library_playlists = "library.playlists";
    public static final String library_programs = "library.programs";
    public static final String library_personal = "library.personal";
    public static final String library_followings = "library.followings";
    public static final String library_followers = "library.followers";
    public static final String library_history = "library.history";

    public static final String listen_tracks = "listen.tracks";
    public static final String listen_albums = "listen.albums";
    public static final String listen_playlists = "listen.playlists";
    public static final String charts_tracks = "charts.tracks";
    public static final String charts_albums = "charts.albums";
    public static final String charts_artists = "charts.artists";
    public static final String charts_playlists = "charts.playlists";
    public static final String flow = "flow";
    public static final String programs = "programs";
    public static final String logout = "logout";

    public static final String library = "library";
    public static final String listen = "listen";
    public static final String charts = "charts";
    public static final String genres = "genres";
    public static final String search = "search";
    public static final String favorite_insert = "favorite.insert";
    public static final String favorite_remove = "favorite.remove";
    public static final String playlist_insert = "playlist.insert";
    public static final String playlist_remove = "playlist.remove";
    public static final String playlist_delete = "playlist.delete";

    public static final String search_track = "search.track";
    public static final String search_album = "search.album";
    public static final String search_artist = "search.artist";
    public static final String search_playlist = "search.playlist";
    /**
     * Each pattern starts and ends with .* so that String.matches succeeds wherever the fragment
     * appears. This one needs user: followed by digits, and the others need forms such as
     * user.<digits>.library or artist.<digits>.tracks.
     */
    public static final String user_flow = ".*[u][s][e][r][:][0-9]+.*";
    public static final String user_library = ".*[u][s][e][r][.][0-9]+[.][l][i][b][r][a][r][y].*";
    public static final String user_library_tracks = ".*user[.][0-9]+[.]library[.]tracks.*";
    public static final String user_library_albums = ".*user[.][0-9]+[.]library[.]albums.*";
    public static final String user_library_artists = ".*user[.][0-9]+[.]library[.]artists.*";
    public static final String user_library_playlists = ".*user[.][0-9]+[.]library[.]playlists.*";
    public static final String user_library_programs = ".*user[.][0-9]+[.]library[.]programs.*";
    public static final String user_followings = ".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][i][n][g][s].*";
    public static final String user_followers = ".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][e][r][s].*";

    public static final String artist_radio = ".*[a][r][t][i][s][t][:][0-9]+.*";
    public static final String artist_tracks = ".*[a][r][t][i][s][t][.][0-9]+[.][t][r][a][c][k][s].*";
    public static final String artist_albums = ".*[a][r][t][i][s][t][.][0-9]+[.][a][l][b][u][m][s].*";
    public static final String artist_related = ".*[a][r][t][i][s][t][.][0-9]+[.][r][e][l][a][t][e][d].*";
    public static final String genre_tracks = ".*[g][e][n][r][e][.][0-9]+[.][t][r][a][c][k][s].*";
    public static final String genre_albums = ".*[g][e][n][r][e][.][0-9]+[.][a][l][b][u][m][s].*";
    public static final String genre_playlists = ".*[g][e][n][r][e][.][0-9]+[.][p][l][a][y][l][i][s][t][s].*";
    public static final String genre_selection = ".*[g][e][n][r][e][.][0-9]+[.][s][e][l][e][c][t][i][o][n].*";
    public static final String genre_artists = ".*[g][e][n][r][e][.][0-9]+[.][a][r][t][i][s][t][s].*";


    public static final boolean bToast = false;

    /**
     * Composite id string. DeezerAlbumInfo.getId reads its third comma-separated part to get a
     * number, while getRealId keeps its last part as text.
     */
    public String id;

    public String title = "";

    public String url = "";

    /**
     * Nested entries reuse this class, so artist and album carry their own title and id. The
     * converters check artist and album for null before reading them.
     */
    public DeezerContent content = null;
    public List<DeezerEntry> actions = null;
    public List<DeezerImage> images = null;
    public List<DeezerEntry> streams = null;
    public DeezerEntry artist = null;
    public DeezerEntry album = null;

    /**
     * Length in seconds, since both converters multiply it by 1000 to get milliseconds.
     */
    public int duration = 0;

    public String type = "";

    public int tracks = 0;
    public int release = 0;

    public String message = "";
    public String description = "";

    public List<DeezerEntry> fields = null;
    public List<Option> options = null;
    public boolean required = false;

    /**
     * Scans in list order and returns the first image whose url contains 500x500. A null or empty
     * list, or no match, gives an empty string rather than null, so callers can store the result
     * directly as a URL field.
     */
    public static String getImageUrl(List<DeezerImage> action) {
        if (action != null && action.size() != 0) {
            for (int i = 0; i < action.size(); i++) {
                DeezerImage entry = action.get(i);
                if (entry.url.contains("500x500")) {
                    return entry.url;
                }

            }

        }
        return "";
    }

    /**
     * Artist and album values are set only when those nested entries exist, otherwise the item
     * keeps its own defaults. The duration is multiplied as a long, so large second counts cannot
     * overflow int. The whole entry is serialized with GsonCore, so the item carries its full
     * source as JSON.
     */
    public DeezerPlayItem covert2DeezerPlayItem(int stepType) {
        DeezerPlayItem deezerPlayItem = new DeezerPlayItem();
        deezerPlayItem.setTrackName(this.title);
        deezerPlayItem.setTrackId(getRealId(this.id));
        deezerPlayItem.setTrackUrl(this.url);
        if (this.artist != null) {
            deezerPlayItem.setTrackArtist(this.artist.title);
            deezerPlayItem.setArtistId(getRealId(this.artist.id));
        }
        if (this.album != null) {
            deezerPlayItem.setAlbumName(this.album.title);
            deezerPlayItem.setAlbumId(getRealId(this.album.id));
        }

        deezerPlayItem.setTrackDuration(this.duration * 1000L);
        deezerPlayItem.setTrackImage(getImageUrl(this.images));
        deezerPlayItem.setStepType(stepType);
        deezerPlayItem.setDeezerEntry(GsonCore.toJson(this));

        return deezerPlayItem;
    }
    /**
     * Keeps the last comma-separated part and removes ']' but not quotes, so ["a","b","123"]
     * yields "123" with its quotes. Input without commas just loses its ']', and null or empty
     * input is returned unchanged.
     */
    private String getRealId(String src){
        if(!TextUtils.isEmpty(src)){
            String[] param = src.split(",");
            if(param.length > 0){
                String temp = param[param.length-1];
                if(!TextUtils.isEmpty(temp)){
                    src= temp.replace("]","");
                }
            }
        }
        return src;
    }
}
