/*
 * Builds the endpoint URL templates that a Napster/Rhapsody music client formats into requests,
 * and also holds web links, a colour, labels and drawable ids. Each getter picks a v2.2 or v1
 * template by asking LPMSNapsterAction.INSTANCE.isSupportNewApi() every time it is called, and
 * most of them append the shared mutable SUFFIX. Both must therefore be settled before a URL is
 * built, and a later change affects only URLs built afterwards. Callers fill the %s slots with
 * String.format-style arguments in the order the slots appear. The static final template strings
 * near the end hold the same paths, fixed at compile time and without SUFFIX.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.R;
import com.galsaza.action.lpmslib.napster.LPMSNapsterAction;

/**
 * Every member is static, so the class is used only through its name and never needs an instance.
 */
public class RhapsodyConstants {

    /**
     * Filled into the apikey=%s slot of the public catalog templates. The /me member templates
     * have no such slot.
     */
    public static final String apiKey = "YOUR_NAPSTER_API_KEY";

	/**
	 * A #RRGGBB hex colour kept as text, so it has to be parsed before it can be used as an int
	 * colour.
	 */
	public static final String RhapsodyBackgroundColor = "#2a2a2a";
	/**
	 * A mutable static flag that starts false. It is not final, so any code may set it, and every
	 * reader sees the same single value while the class stays loaded.
	 */
	public static boolean bLogoutBySelf = false;

    /**
     * Plain web pages rather than API templates. They have no %s slots and SUFFIX is never added
     * to them.
     */
    public static final String SIGN_UP_NOW = "https://order.rhapsody.com/checkout/rdp";
    /**
     * The same kind of checkout page, with the language fixed by the l=pt_BR query parameter.
     */
    public static final String SIGN_UP_NOW_PT_URL = "https://order.napster.com/checkout/web-d2c-trial?l=pt_BR";
    public static final String ACCOUNT_UPGRADE = "http://account.rhapsody.com";
    public static final String ACCOUNT_UPGRADE_ALDILIFE = "https://www.aldilife.com/de/aktion";
    /**
     * Starts with '&', so appending it to a template that already has a '?' query adds one more
     * parameter. When assigned to SUFFIX, getTop_Albums() returns
     * ...albums/top?apikey=%s&limit=%s&offset=%s&catalog=DE_ALDI_BOLT.
     */
    public static final String ALDI_LIFE_MUSIK_SUFFIX = "&catalog=DE_ALDI_BOLT";

    /**
     * Extra query text appended by most getters. It is empty by default, and then the getters
     * return the bare template. It must be empty or begin with '&': templates that already have a
     * query append it unchanged, while templates with no query first turn an '&' into '?'. A null
     * value would be concatenated as the text "null", and the getters that call replace on it
     * would throw NullPointerException.
     */
    public static String SUFFIX = "";

    /**
     * Has four slots, in this order: api key, page size, query text and search type. The format
     * call inserts the query text verbatim, so any URL encoding must be done before formatting.
     */
    public static String getSearch_Url() {
        return "http://api.napster.com/v1/search?apikey=%s&limit=%s&q=%s&type=%s" + SUFFIX;
    }

    /**
     * Three slots: api key, limit and offset. It never switches version, so the result depends
     * only on SUFFIX.
     */
    public static String getAll_Posts() {
        return "http://api.rhapsody.com/v1/posts?apikey=%s&limit=%s&offset=%s" + SUFFIX;
    }


    public static String getFeature_Tags() {
        return "http://api.rhapsody.com/v1/tags/featured?apikey=%s" + SUFFIX;
    }

    public static String getNew_Releases() {
        return "http://api.rhapsody.com/v1/albums/new?apikey=%s&limit=%s&offset=%s" + SUFFIX;
    }

    /**
     * The version is chosen on each call, so repeated calls can return v1 and then v2.2 if
     * isSupportNewApi() changes its answer. Both branches take api key, limit and offset in the
     * same order, so callers need no version check.
     */
    public static String getTop_Tracks() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.rhapsody.com/v2.2/tracks/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        } else {
            return "http://api.rhapsody.com/v1/tracks/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        }
    }

    /**
     * Same pattern as getTop_Tracks, with the same three slots on both branches.
     */
    public final static String getTop_Artists() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.rhapsody.com/v2.2/artists/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        } else {
            return "http://api.rhapsody.com/v1/artists/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        }
    }

    public final static String getTop_Albums() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.napster.com/v2.2/albums/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        } else {
            return "http://api.napster.com/v1/albums/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        }
    }

    /**
     * Editor-pick albums. Both branches use the identical slot order: key, limit, offset.
     */
    public final static String getStaff_Picks() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.napster.com/v2.2/albums/picks?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        } else {
            return "http://api.napster.com/v1/albums/picks?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        }
    }

    /**
     * The genre id comes first, before the api key and the limit. Swapping the format arguments
     * would put the key into the path.
     */
    public final static String getEditorial_Posts_by_Genre() {
        return "http://api.napster.com/v1/genres/%s/posts?apikey=%s&limit=%s" + SUFFIX;
    }

    /**
     * Without an else, the v1 return is reached only when the v2.2 check fails, which gives the
     * same result as an if/else. Slots are the album id, then the api key.
     */
    public static String getAlbum_Detail() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.rhapsody.com/v2.2/albums/%s?apikey=%s" + SUFFIX;
        }
        return "http://api.rhapsody.com/v1/albums/%s?apikey=%s" + SUFFIX;
    }

    public static String getBios_Blurbs() {
        return "http://api.napster.com/v1/artists/%s/bio?apikey=%s" + SUFFIX;
    }

    public static String getArtist_Detail() {
        return "http://api.napster.com/v1/artists/%s?apikey=%s" + SUFFIX;
    }

    public static String getGenre_Detail() {
        return "http://api.napster.com/v1/genres/%s?apikey=%s" + SUFFIX;
    }

    public static String getTop_Albums_for_an_Artist() {
        return "http://api.napster.com/v1/artists/%s/albums/top?apikey=%s&limit=%s" + SUFFIX;
    }

    /**
     * Slots are the artist id, api key and limit. There is no offset slot, so only a first page
     * can be requested.
     */
    public final static String getTop_Tracks_for_an_Artist() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.rhapsody.com/v2.2/artists/%s/tracks/top?apikey=%s&limit=%s" + SUFFIX;
        } else {
            return "http://api.rhapsody.com/v1/artists/%s/tracks/top?apikey=%s&limit=%s" + SUFFIX;
        }
    }

    public static String getSimilar_Artists() {
        return "http://api.napster.com/v1/artists/%s/similar?apikey=%s" + SUFFIX;
    }

    public static String getTag_Details() {
        return "http://api.napster.com/v1/tags/%s?apikey=%s" + SUFFIX;
    }

    public final static String getPlaylists_by_a_Tag() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.napster.com/v2.2/tags/%s/playlists?apikey=%s&limit=%s" + SUFFIX;
        } else {
            return "http://api.napster.com/v1/tags/%s/playlists?apikey=%s&limit=%s" + SUFFIX;
        }
    }

    /**
     * The v2.2 branch reads the playlist through the member library path and fixes limit=200 and
     * offset=0 inside the template. It therefore still takes just two slots, the playlist id and
     * the api key, the same as v1, and callers can format either branch with the same arguments.
     */
    public static String getPlaylist_Tracks() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.rhapsody.com/v2.2/me/library/playlists/%s/tracks?limit=200&offset=0&apikey=%s" + SUFFIX;
        }
        return "http://api.rhapsody.com/v1/playlists/%s/tracks?apikey=%s" + SUFFIX;
    }

    public static String getNew_Release_Albums_By_Genre() {
        return "http://api.napster.com/v1/genres/%s/albums/new?apikey=%s&limit=%s" + SUFFIX;
    }

    /**
     * Four slots: genre id, api key, limit and offset. This differs from the album and artist
     * genre getters below, which have no offset.
     */
    public static String getTop_Tracks_By_Genre() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.rhapsody.com/v2.2/genres/%s/tracks/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
        }
        return "http://api.rhapsody.com/v1/genres/%s/tracks/top?apikey=%s&limit=%s&offset=%s" + SUFFIX;
    }

    public static String getTop_Albums_By_Genre() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.napster.com/v2.2/genres/%s/albums/top?apikey=%s&limit=%s" + SUFFIX;
        }
        return "http://api.napster.com/v1/genres/%s/albums/top?apikey=%s&limit=%s" + SUFFIX;
    }

    public static String getTop_Artists_By_Genre() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.napster.com/v2.2/genres/%s/artists/top?apikey=%s&limit=%s" + SUFFIX;
        }
        return "http://api.napster.com/v1/genres/%s/artists/top?apikey=%s&limit=%s" + SUFFIX;
    }

    public static String getProgrammed_Stations_By_Genre() {
        return "http://api.napster.com/v1/genres/%s/stations?apikey=%s" + SUFFIX;
    }

    public static String getPost_Detail() {
        return "http://api.napster.com/v1/posts/%s?apikey=%s" + SUFFIX;
    }

    /**
     * Member (/me) templates use https and have no apikey slot, so only limit and offset are
     * filled. The v2.2 form also fixes isStreamableOnly=true and filter=track in its query.
     */
    public static String getMember_Favorite_Tracks() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.rhapsody.com/v2.2/me/favorites?isStreamableOnly=true&filter=track&limit=%s&offset=%s" + SUFFIX;
        } else {
            return "https://api.rhapsody.com/v1/me/favorites?limit=%s&offset=%s" + SUFFIX;
        }
    }

    public static String getListening_History() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.rhapsody.com/v2.2/me/listens" + SUFFIX.replaceFirst("&", "?");
        } else {
            return "https://api.rhapsody.com/v1/me/listens";
        }
    }

    /**
     * Both branches already have a query, so SUFFIX is appended unchanged. Slots are limit and
     * offset.
     */
    public static String getAll_Tracks_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.rhapsody.com/v2.2/me/library/tracks?limit=%s&offset=%s" + SUFFIX;
        } else {
            return "https://api.rhapsody.com/v1/me/library/tracks?limit=%s&offset=%s" + SUFFIX;
        }
    }

    /**
     * The v2.2 branch already carries ?limit=200, so SUFFIX is appended as is. The v1 branch has
     * no query and gets no suffix. Neither branch has a %s slot, so formatting is not needed.
     */
    public static String getAll_Artists_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.napster.com/v2.2/me/library/artists?limit=200" + SUFFIX;
        } else {
            return "https://api.napster.com/v1/me/library/artists";
        }
    }

    /**
     * Three slots: artist id, limit and offset, in that order on both versions.
     */
    public static String getAll_Artist_Albums_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.napster.com/v2.2/me/library/artists/%s/albums?limit=%s&offset=%s" + SUFFIX;
        } else {
            return "https://api.napster.com/v1/me/library/artists/%s/albums?limit=%s&offset=%s" + SUFFIX;
        }
    }

    public static String getAll_Albums_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.napster.com/v2.2/me/library/albums?limit=200" + SUFFIX;
        } else {
            return "https://api.napster.com/v1/me/library/albums";
        }
    }

    /**
     * Takes only the album id. As in getListening_History, the v2.2 branch changes the suffix's
     * first '&' into '?' because the path has no query, and the v1 branch drops the suffix.
     */
    public static String getGet_Albums_Tracks_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.rhapsody.com/v2.2/me/library/albums/%s/tracks" + SUFFIX.replaceFirst("&", "?");
        } else {
            return "https://api.rhapsody.com/v1/me/library/albums/%s/tracks";
        }
    }

    /**
     * The playlist write endpoints take only the playlist id and never get SUFFIX. In v2.2 the URL
     * points at the playlist itself under /me/library.
     */
    public static String getRemove_Playlist_From_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.napster.com/v2.2/me/library/playlists/%s";
        } else {
            return "https://api.napster.com/v1/me/playlists/%s";
        }
    }

    /**
     * One slot, the playlist id. Only the path prefix differs between the two versions.
     */
    public static String getAdd_Track_To_Playlist_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.napster.com/v2.2/me/library/playlists/%s/tracks";
        } else {
            return "https://api.napster.com/v1/me/playlists/%s/tracks";
        }
    }

    /**
     * In v2.2 this getter, getUpdate_Reorder_Playlist_In_Library and
     * getRemove_Playlist_From_Library return identical URLs. Only the request the caller sends can
     * tell these operations apart.
     */
    public static String getRemove_Tracks_From_Playlist_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.napster.com/v2.2/me/library/playlists/%s";
        } else {
            return "https://api.napster.com/v1/me/playlists/%s/tracks";
        }
    }

    /**
     * Same URLs as the remove-tracks getter on both branches.
     */
    public static String getUpdate_Reorder_Playlist_In_Library() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "https://api.napster.com/v2.2/me/library/playlists/%s";
        } else {
            return "https://api.napster.com/v1/me/playlists/%s/tracks";
        }
    }

    // The station URL has no query part, so the suffix starts the query with '?'
    public static String getPLAY_TRACK_RADIO_URL() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            // With SUFFIX set to &catalog=DE_ALDI_BOLT and a station id filled in, this yields
            // .../stations/<id>/tracks?catalog=DE_ALDI_BOLT. An empty SUFFIX leaves the URL with
            // no query at all.
            return "https://api.rhapsody.com/v2.2/stations/%s/tracks" + SUFFIX.replaceAll("&", "?");
        } else {
            return "https://api.rhapsody.com/v1/stations/%s/tracks" + SUFFIX.replaceAll("&", "?");
        }
    }

    /**
     * Two slots, the album id and then the api key. The public catalog path is used here, not the
     * member library path.
     */
    public static String getALBUM_TRACKS() {
        if (LPMSNapsterAction.INSTANCE.isSupportNewApi()) {
            return "http://api.rhapsody.com/v2.2/albums/%s/tracks?apikey=%s" + SUFFIX;
        } else {
            return "http://api.rhapsody.com/v1/albums/%s/tracks?apikey=%s" + SUFFIX;
        }
    }

    /**
     * Fixed to v1, so only SUFFIX can change the result.
     */
    public static String getTRACK_DETAIL() {
        return "http://api.napster.com/v1/tracks/%s?apikey=%s" + SUFFIX;
    }

    /**
     * The getters from here on ignore isSupportNewApi and SUFFIX, and each returns one fixed
     * string. Most return v1, while the favorite-status, favorite-removal and
     * library-track-removal getters return v2.2.
     */
    public static String getAdd_Album_To_Library() {
        return "https://api.napster.com/v1/me/library/albums";
    }

    public static String getAdd_Programmed_Station_To_Library() {
        return "https://api.napster.com/v1/me/stations";
    }

    public static String getAdd_Track_To_Favorites() {
        return "https://api.napster.com/v1/me/favorites";
    }

    public static String getAdd_Track_To_Library() {
        return "https://api.napster.com/v1/me/library/tracks";
    }

    public static String getAll_Playlists_In_Library() {
        return "https://api.napster.com/v1/me/playlists";
    }

    public static String getAll_Programmed_Stations_In_Library() {
        return "https://api.napster.com/v1/me/stations";
    }

    /**
     * Takes one slot, the value placed after ids=. Unlike the v1 constant further down, the track
     * id goes into the query rather than the path.
     */
    public static String getCheck_If_Track_Is_Favorite() {
        return "https://api.napster.com/v2.2/me/favorites/status?ids=%s";
    }

    public static String getCreate_A_Playlist_And_Add_To_Library() {
        return "https://api.napster.com/v1/me/playlists";
    }

    /**
     * The album id fills the only slot. No suffix is added, so the result never depends on SUFFIX.
     */
    public static String getRemove_Album_From_Library() {
        return "https://api.napster.com/v1/me/library/albums/%s";
    }

    public static String getRemove_Programmed_Station_To_Library() {
        return "https://api.napster.com/v1/me/stations/%s";
    }

    /**
     * A v2.2 path, even when isSupportNewApi() is false.
     */
    public static String getRemove_Track_From_Favorites() {
        return "https://api.napster.com/v2.2/me/favorites/%s";
    }

    /**
     * Also a v2.2 path, whatever isSupportNewApi() returns.
     */
    public static String getRemove_Track_From_Library() {
        return "https://api.napster.com/v2.2/me/library/tracks/%s";
    }

    public static String getTracks_For_Playlist_In_Library() {
        return "https://api.napster.com/v1/me/playlists/%s/tracks";
    }

    /**
     * The fixed templates below mirror the getters' two branches as separate v1 and _v2_2
     * constants. Being compile-time constants, they never include SUFFIX and do not follow
     * isSupportNewApi, so a caller that uses them picks the version itself.
     */
    public static final String All_Posts = "http://api.rhapsody.com/v1/posts?apikey=%s&limit=%s&offset=%s";
    public static final String All_Posts_v2_2 = "http://api.rhapsody.com/v2.2/posts?apikey=%s&limit=%s&offset=%s";
    public static final String All_Genres = "http://api.rhapsody.com/v1/genres?apikey=%s";
    public static final String New_Releases = "http://api.rhapsody.com/v1/albums/new?apikey=%s&limit=%s&offset=%s";
    public static final String Top_Tracks = "http://api.rhapsody.com/v1/tracks/top?apikey=%s&limit=%s&offset=%s";
    public static final String Top_Tracks_v2_2 = "http://api.rhapsody.com/v2.2/tracks/top?apikey=%s&limit=%s&offset=%s";
    public static final String Top_Artists = "http://api.rhapsody.com/v1/artists/top?apikey=%s&limit=%s&offset=%s";
    public static final String Top_Artists_v2_2 = "http://api.rhapsody.com/v2.2/artists/top?apikey=%s&limit=%s&offset=%s";
    /**
     * The image-server templates take only an id slot, and the size and file type are fixed in the
     * path. Artists use 633x422.jpg.
     */
    public static final String ArtistImages = "https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg";
    public static final String Artist_Images = "http://api.rhapsody.com/v1/artists/%s/images?apikey=%s";
    /**
     * Album art is a fixed 500x500 png with a 1x1 montage.
     */
    public static final String AlbumsImages = "https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1";
    /**
     * Built from a playlist id: a 1200x400 banner of artist images.
     */
    public static final String PlaylistImages = "https://api.napster.com/imageserver/v2/playlists/%s/artists/images/1200x400.jpg";
    /**
     * Three album covers side by side (montage=3x1), each at 500x500.
     */
    public static final String PlaylistImages1 = "https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1";
    /**
     * The id slot sits directly under /images/ with no type segment, unlike the artist, album and
     * playlist templates.
     */
    public static final String GenresImages = "https://api.napster.com/imageserver/images/%s/240x160.jpg";
    public static final String Tag_Details = "http://api.napster.com/v1/tags/%s?apikey=%s";
    public static final String Feature_Tags = "http://api.rhapsody.com/v1/tags/featured?apikey=%s";
    public static final String Playlists_by_a_Tag = "http://api.napster.com/v1/tags/%s/playlists?apikey=%s&limit=%s";
    public static final String Playlists_by_a_Tag_v2_2 = "http://api.napster.com/v2.2/tags/%s/playlists?apikey=%s&limit=%s";
    public static final String Playlist_Tracks = "http://api.rhapsody.com/v1/playlists/%s/tracks?apikey=%s";
    /**
     * Like the getter's v2.2 branch, the paging is fixed at 200 from offset 0, leaving two slots:
     * playlist id and api key.
     */
    public static final String Playlist_Tracks_v2_2 = "http://api.rhapsody.com/v2.2/me/library/playlists/%s/tracks?limit=200&offset=0&apikey=%s";

    public static final String Top_Albums = "http://api.napster.com/v1/albums/top?apikey=%s&limit=%s&offset=%s";
    public static final String Top_Albums_v2_2 = "http://api.napster.com/v2.2/albums/top?apikey=%s&limit=%s&offset=%s";
    public static final String Staff_Picks = "http://api.napster.com/v1/albums/picks?apikey=%s&limit=%s&offset=%s";
    public static final String Staff_Picks_v2_2 = "http://api.napster.com/v2.2/albums/picks?apikey=%s&limit=%s&offset=%s";
    public static final String Editorial_Posts_by_Genre = "http://api.napster.com/v1/genres/%s/posts?apikey=%s&limit=%s";
    public static final String Editorial_Posts_by_Genre_v2_2 = "http://api.napster.com/v2.2/genres/%s/posts?apikey=%s&limit=%s";
    public static final String Album_Detail = "http://api.rhapsody.com/v1/albums/%s?apikey=%s";
    public static final String Album_Detail_v2_2 = "http://api.rhapsody.com/v2.2/albums/%s?apikey=%s";
    public static final String Bios_Blurbs = "http://api.napster.com/v1/artists/%s/bio?apikey=%s";
    public static final String Artist_Detail = "http://api.napster.com/v1/artists/%s?apikey=%s";
    /**
     * Lower-case singular type names. They are plain words with no slots.
     */
    public static final String ALBUMS = "album";
    public static final String PLAYLISTS = "playlist";
    public static final String ARTISTS = "artist";
    public static final String TRACKS = "track";
    public static final String Genre_Detail = "http://api.napster.com/v1/genres/%s?apikey=%s";
    public static final String Post_Detail = "http://api.napster.com/v1/posts/%s?apikey=%s";

    public static final String New_Release_Albums_By_Genre = "http://api.napster.com/v1/genres/%s/albums/new?apikey=%s&limit=%s";
    public static final String Top_Tracks_for_an_Artist = "http://api.rhapsody.com/v1/artists/%s/tracks/top?apikey=%s&limit=%s";
    public static final String Top_Tracks_for_an_Artist_v2_2 = "http://api.rhapsody.com/v2.2/artists/%s/tracks/top?apikey=%s&limit=%s";
    public static final String Top_Albums_for_an_Artist = "http://api.napster.com/v1/artists/%s/albums/top?apikey=%s&limit=%s";
    public static final String Similar_Artists = "http://api.napster.com/v1/artists/%s/similar?apikey=%s";
    public static final String Top_Tracks_By_Genre = "http://api.rhapsody.com/v1/genres/%s/tracks/top?apikey=%s&limit=%s&offset=%s";
    public static final String Top_Tracks_By_Genre_v2_2 = "http://api.rhapsody.com/v2.2/genres/%s/tracks/top?apikey=%s&limit=%s&offset=%s";
	public static final String Top_Artists_By_Genre = "http://api.napster.com/v1/genres/%s/artists/top?apikey=%s&limit=%s";
	public static final String Top_Artists_By_Genre_v2_2 = "http://api.napster.com/v2.2/genres/%s/artists/top?apikey=%s&limit=%s";
	public static final String Top_Albums_By_Genre = "http://api.napster.com/v1/genres/%s/albums/top?apikey=%s&limit=%s";
	public static final String Top_Albums_By_Genre_v2_2 = "http://api.napster.com/v2.2/genres/%s/albums/top?apikey=%s&limit=%s";
    public static final String Programmed_Stations_By_Genre = "http://api.napster.com/v1/genres/%s/stations?apikey=%s";
	public static final String Search_Url = "http://api.napster.com/v1/search?apikey=%s&limit=%s&q=%s&type=%s";
    /**
     * These library album-track paths carry no query, so a caller that appends query text to them
     * must start it with '?'.
     */
    public static final String Get_Albums_Tracks_In_Library = "https://api.rhapsody.com/v1/me/library/albums/%s/tracks";
    public static final String Get_Albums_Tracks_In_Library_v2_2 = "https://api.rhapsody.com/v2.2/me/library/albums/%s/tracks";
    public static final String PLAY_TRACK_RADIO_URL = "https://api.rhapsody.com/v1/stations/%s/tracks";
    public static final String PLAY_TRACK_RADIO_URL_V2_2 = "https://api.rhapsody.com/v2.2/stations/%s/tracks";
    public static final String TRACK_DETAIL = "http://api.napster.com/v1/tracks/%s?apikey=%s";
    public static final String ALBUM_TRACKS = "http://api.rhapsody.com/v1/albums/%s/tracks?apikey=%s";
    public static final String ALBUM_TRACKS_v2_2 = "http://api.rhapsody.com/v2.2/albums/%s/tracks?apikey=%s";
    public static final String Member_Favorite_Tracks = "https://api.rhapsody.com/v1/me/favorites?limit=%s&offset=%s";
    public static final String Member_Favorite_Tracks_v2_2 = "https://api.rhapsody.com/v2.2/me/favorites?isStreamableOnly=true&filter=track&limit=%s&offset=%s";
    public static final String Listening_History = "https://api.rhapsody.com/v1/me/listens";
    public static final String Listening_History_v2_2 = "https://api.rhapsody.com/v2.2/me/listens";
    public static final String All_Tracks_In_Library = "https://api.rhapsody.com/v1/me/library/tracks?limit=%s&offset=%s";
    public static final String All_Tracks_In_Library_v2_2 = "https://api.rhapsody.com/v2.2/me/library/tracks?limit=%s&offset=%s";
    public static final String All_Artists_In_Library = "https://api.napster.com/v1/me/library/artists";
    public static final String All_Artists_In_Library_v2_2 = "https://api.napster.com/v2.2/me/library/artists?limit=200";
    public static final String All_Artist_Albums_In_Library = "https://api.napster.com/v1/me/library/artists/%s/albums?limit=%s&offset=%s";
    public static final String All_Artist_Albums_In_Library_v2_2 = "https://api.napster.com/v2.2/me/library/artists/%s/albums?limit=%s&offset=%s";
    public static final String All_Albums_In_Library = "https://api.napster.com/v1/me/library/albums";
    public static final String All_Albums_In_Library_v2_2 = "https://api.napster.com/v2.2/me/library/albums?limit=200";
    /**
     * The two versions differ in shape here: v1 puts the track id in the path, while v2.2 passes
     * it as the ids query value.
     */
    public static final String Check_If_Track_Is_Favorite = "https://api.napster.com/v1/me/favorites/%s";
    public static final String Check_If_Track_Is_Favorite_v2_2 = "https://api.napster.com/v2.2/me/favorites/status?ids=%s";
    public static final String Add_Track_To_Favorites = "https://api.napster.com/v1/me/favorites";
    public static final String Add_Track_To_Favorites_v2_2 = "https://api.napster.com/v2.2/me/favorites";
    public static final String Remove_Track_From_Favorites = "https://api.napster.com/v1/me/favorites/%s";
    public static final String Remove_Track_From_Favorites_v2_2 = "https://api.napster.com/v2.2/me/favorites/%s";
    /**
     * A plain label, not a URL, so it has no slots and no suffix.
     */
    public static final String TOP_TRACKS = "top tracks";

    public final static String Tracks_For_Playlist_In_Library = "https://api.napster.com/v1/me/playlists/%s/tracks";
    public final static String All_Playlists_In_Library = "https://api.napster.com/v1/me/playlists";
    public final static String Create_A_Playlist_And_Add_To_Library = "https://api.napster.com/v1/me/playlists";
    public final static String Add_Track_To_Playlist_In_Library = "https://api.napster.com/v1/me/playlists/%s/tracks";
    public final static String Add_Track_To_Playlist_In_Library_v2_2 = "https://api.napster.com/v2.2/me/library/playlists/%s/tracks";
    public final static String Add_Track_To_Library = "https://api.napster.com/v1/me/library/tracks";
    public final static String Remove_Track_From_Library = "https://api.napster.com/v1/me/library/tracks/%s";
    public final static String Remove_Track_From_Library_v2_2 = "https://api.napster.com/v2.2/me/library/tracks/%s";
    public final static String Add_Album_To_Library = "https://api.napster.com/v1/me/library/albums";
    public final static String Remove_Album_From_Library = "https://api.napster.com/v1/me/library/albums/%s";
    public final static String Remove_Playlist_From_Library = "https://api.napster.com/v1/me/playlists/%s";
    public final static String Remove_Playlist_From_Library_v2_2 = "https://api.napster.com/v2.2/me/library/playlists/%s";
    /**
     * Identical text to Update_Reorder_Playlist_In_Library_v2_2 and
     * Remove_Playlist_From_Library_v2_2, matching the getters' v2.2 branches.
     */
    public final static String Remove_Tracks_From_Playlist_In_Library_v2_2 = "https://api.napster.com/v2.2/me/library/playlists/%s";
    public final static String Update_Reorder_Playlist_In_Library_v2_2 = "https://api.napster.com/v2.2/me/library/playlists/%s";
    public final static String Update_Reorder_Playlist_In_Library = "https://api.napster.com/v1/me/playlists/%s/tracks";
    public final static String Remove_Tracks_From_Playlist_In_Library = "https://api.napster.com/v1/me/playlists/%s/tracks";
    public final static String Add_Programmed_Station_To_Library = "https://api.napster.com/v1/me/stations";
    public final static String Remove_Programmed_Station_To_Library = "https://api.napster.com/v1/me/stations/%s";
    public final static String All_Programmed_Stations_In_Library = "https://api.napster.com/v1/me/stations";
    /**
     * Fixed label texts, not URLs. Any code that compares them to other strings must match their
     * exact spelling and case.
     */
    public final static String RHAPSODY_TOP_TRACKS = "napster top tracks";
    public final static String NAPSTER_FAVORITE_TRACKS = "Napster favorite tracks";
    public final static String NAPSTER_MY_TRACKS = "Napster my tracks";
    public final static String NAPSTER_LISTENING_HISTORY = "Napster listening history";

    /**
     * Drawable resource ids from the generated R class, stored as ints rather than images. Turning
     * them into drawables needs an Android Context.
     */
    public static final int defaultImg1 = R.drawable.defaultrahpsodyartwork_002;
    public static final int defaultImg2 = R.drawable.defaultrahpsodyartwork;
}
