/*
 * Turns JSON responses into model objects: albums, tracks, artists, genres, tags, posts,
 * playlists, stations, content items and image URL maps. Each list method checks its array, then
 * calls the matching single-object method for each element. The object methods call one another
 * for nested values, so a post can lead to albums, an album to tracks, and a track back to its
 * album. Absent keys get fixed defaults, and a JSONException is printed and ends that method's
 * parsing early. All methods are static and share no state.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Content;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Images;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tags;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.model.rhapsody.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RhapsodyParser {

    /**
     * Returns null, not an empty list, when the array is null or has no elements; otherwise
     * returns one Tracks per element, in array order.
     */
    public static List<Tracks> parseTracksList(JSONArray jsArray) {
        if (jsArray == null)
            return null;

        if (jsArray.length() <= 0)
            return null;

        List<Tracks> arrTracks = new ArrayList<Tracks>();

        // The try wraps the whole loop, so an element that is not a JSON object throws and ends
        // the loop, and the list of earlier elements is returned; for [objA, 5, objB] the result
        // holds only objA's Tracks.
        try {
            for (int i = 0; i < jsArray.length(); i++) {
                arrTracks.add(parseTracks(jsArray.getJSONObject(i)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrTracks;
    }

    /**
     * Copies each field only when its key is present: absent strings become "", an absent duration
     * becomes -1 and absent nested objects become null. A JSONException stops at the failing
     * field, and the partly filled object is still returned, not null.
     */
    public static Tracks parseTracks(JSONObject jsonTracks) {
        if (jsonTracks == null)
            return null;

        Tracks tracks = new Tracks();
        try {
            if (jsonTracks.has("id"))
                tracks.id = jsonTracks.getString("id");
            else
                tracks.id = "";

            if (jsonTracks.has("name"))
                tracks.name = jsonTracks.getString("name");
            else
                tracks.name = "";

            if (jsonTracks.has("disc"))
                tracks.disc = jsonTracks.getString("disc");
            else
                tracks.disc = "";

            if (jsonTracks.has("sample"))
                tracks.sample = jsonTracks.getString("sample");
            else
                tracks.sample = "";

            // A missing duration becomes -1, so it is told apart from a real length of zero.
            if (jsonTracks.has("duration"))
                tracks.duration = jsonTracks.getInt("duration");
            else
                tracks.duration = -1;

            // A key that is present but holds no JSON object makes getJSONObject throw, which
            // skips album and genre as well.
            if (jsonTracks.has("artist"))
                tracks.artist = parseArtist(jsonTracks.getJSONObject("artist"));
            else
                tracks.artist = null;

            // An album may carry its own tracks array, which recurses back through
            // parseTracksList, so the nesting depth follows the input.
            if (jsonTracks.has("album"))
                tracks.album = parseAlbum(jsonTracks.getJSONObject("album"));
            else
                tracks.album = null;

            if (jsonTracks.has("genre"))
                tracks.genre = parseGenre(jsonTracks.getJSONObject("genre"));
            else
                tracks.genre = null;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tracks;
    }


    /**
     * Follows the same present-or-default pattern: id and name default to "" and genre to null,
     * and a failure returns the partly filled Artist.
     */
    public static Artist parseArtist(JSONObject jsonArtist) {
        if (jsonArtist == null)
            return null;

        Artist artist = new Artist();

        try {
            if (jsonArtist.has("id"))
                artist.id = jsonArtist.getString("id");
            else
                artist.id = "";

            if (jsonArtist.has("name"))
                artist.name = jsonArtist.getString("name");
            else
                artist.name = "";

            if (jsonArtist.has("genre"))
                artist.genre = parseGenre(jsonArtist.getJSONObject("genre"));
            else
                artist.genre = null;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return artist;
    }


    /**
     * Fills string fields with "", nested objects and lists with null, and released with -1 when
     * their keys are absent; a failing key ends parsing and the partial Album is returned.
     */
    public static Album parseAlbum(JSONObject jsonAlbum) {
        if (jsonAlbum == null)
            return null;
        Album album = new Album();
        try {
            if (jsonAlbum.has("id"))
                album.id = jsonAlbum.getString("id");
            else
                album.id = "";

            if (jsonAlbum.has("name"))
                album.name = jsonAlbum.getString("name");
            else
                album.name = "";

            if (jsonAlbum.has("label"))
                album.label = jsonAlbum.getString("label");
            else
                album.label = "";

            if (jsonAlbum.has("discCount"))
                album.discCount = jsonAlbum.getString("discCount");
            else
                album.discCount = "";

            if (jsonAlbum.has("artist"))
                album.artist = parseArtist(jsonAlbum.getJSONObject("artist"));
            else
                album.artist = null;

            if (jsonAlbum.has("type"))
                album.type = parseType(jsonAlbum.getJSONObject("type"));
            else
                album.type = null;

            if (jsonAlbum.has("tags"))
                album.tags = parseTags(jsonAlbum.getJSONArray("tags"));
            else
                album.tags = null;

            // Only the first image is kept. optJSONObject(0) gives null for an empty array or a
            // non-object first element, and parseImage then returns null, so images is null in
            // those cases too.
            if (jsonAlbum.has("images"))
                album.images = parseImage(jsonAlbum.getJSONArray("images").optJSONObject(0));
            else
                album.images = null;

            // Nested tracks go through parseTracksList, so an empty array yields null here, not an
            // empty list.
            if (jsonAlbum.has("tracks")) {
                album.tracks = parseTracksList(jsonAlbum.getJSONArray("tracks"));
            } else
                album.tracks = null;

            if (jsonAlbum.has("released"))
                album.released = jsonAlbum.getLong("released");
            else
                album.released = -1;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return album;
    }

    /**
     * Parses id, name and description, each defaulting to "", and parses subgenres recursively; a
     * failure returns what was filled so far.
     */
    public static Genre parseGenre(JSONObject jsonGenre) {
        if (jsonGenre == null)
            return null;
        Genre genre = new Genre();
        try {
            if (jsonGenre.has("id"))
                genre.id = jsonGenre.getString("id");
            else
                genre.id = "";

            if (jsonGenre.has("name"))
                genre.name = jsonGenre.getString("name");
            else
                genre.name = "";

            if (jsonGenre.has("description"))
                genre.description = jsonGenre.getString("description");
            else
                genre.description = "";

            // Subgenres recurse through parseGenresList, which calls back into this method for
            // each element; an empty array leaves subgenres null.
            if (jsonGenre.has("subgenres")) {
                genre.subgenres = parseGenresList(jsonGenre.getJSONArray("subgenres"));
            } else
                genre.subgenres = null;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return genre;
    }

    /**
     * Maps each of the four size tokens from RhapsodyRequestListener to an image URL that contains
     * it. Returns null for a null or empty array, and the map built so far when an element fails.
     */
    public static Map<String, String> parseArtistImages(JSONArray jsArray) {
        if (jsArray == null)
            return null;

        if (jsArray.length() <= 0)
            return null;

        Map<String, String> urlsMap = new HashMap<String, String>();
        try {
            for (int i = 0; i < jsArray.length(); i++) {
                // getJSONObject throws rather than returning null, so image is non-null here and
                // its url is at least "".
                Images image = parseImage(jsArray.getJSONObject(i));
                // Tokens are tried largest first and only the first match is stored, so each URL
                // fills one key. A later image with the same token overwrites an earlier one, and
                // a URL with none of the tokens, including "", is dropped. Example: a URL
                // containing "356x237" is stored under HIGH_QUALITY.
                if (image.url.contains(RhapsodyRequestListener.SUPER_QUALITY)) {
                    urlsMap.put(RhapsodyRequestListener.SUPER_QUALITY, image.url);
                } else if (image.url.contains(RhapsodyRequestListener.HIGH_QUALITY)) {
                    urlsMap.put(RhapsodyRequestListener.HIGH_QUALITY, image.url);
                } else if (image.url.contains(RhapsodyRequestListener.NORMAL_QUALITY)) {
                    urlsMap.put(RhapsodyRequestListener.NORMAL_QUALITY, image.url);
                } else if (image.url.contains(RhapsodyRequestListener.LOW_QUALITY)) {
                    urlsMap.put(RhapsodyRequestListener.LOW_QUALITY, image.url);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return urlsMap;
    }

    /**
     * This private helper serves albums, stations and artist images; width, height, medium and
     * large are kept as strings and default to "".
     */
    private static Images parseImage(JSONObject jsonImage) {
        if (jsonImage == null)
            return null;
        Images images = new Images();
        try {
            if (jsonImage.has("width"))
                images.width = jsonImage.getString("width");
            else
                images.width = "";
            if (jsonImage.has("height"))
                images.height = jsonImage.getString("height");
            else
                images.height = "";
            if (jsonImage.has("url")) {
                String url = jsonImage.getString("url");
                // URLs on any of the three listed hosts get that host swapped for the single
                // replacement host. replace changes every occurrence, and URLs on other hosts pass
                // through unchanged.
                if (url != null && (url.contains("direct.rhapsody.com") || url.contains("direct.napster.com") || url.contains("direct-ns.rhapsody.com")))
                    url = url.replace("direct.rhapsody.com", "api.napster.com").replace("direct.napster.com", "api.napster.com").replace("direct-ns.rhapsody.com", "api.napster.com");
                images.url = url;
            } else
                images.url = "";
            if (jsonImage.has("medium"))
                images.medium = jsonImage.getString("medium");
            else
                images.medium = "";
            if (jsonImage.has("large"))
                images.large = jsonImage.getString("large");
            else
                images.large = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Returns null for a null or empty array; recursion through parsePosts can reach this method
     * again for nested posts and related lists.
     */
    public static List<Posts> parsePostsList(JSONArray jsArray) {
        if (jsArray == null)
            return null;

        if (jsArray.length() <= 0)
            return null;

        List<Posts> arrPosts = new ArrayList<Posts>();

        try {
            for (int i = 0; i < jsArray.length(); i++) {
                arrPosts.add(parsePosts(jsArray.getJSONObject(i)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrPosts;
    }

    /**
     * Fills a Posts from its keys with the same present-or-default rule, rewrites the image host
     * as parseImage does, and parses each nested list through its own list method.
     */
    public static Posts parsePosts(JSONObject jsonPosts) {

        Posts posts = new Posts();
        try {
            if (jsonPosts.has("id"))
                posts.id = jsonPosts.getString("id");
            else
                posts.id = "";

            if (jsonPosts.has("name"))
                posts.name = jsonPosts.getString("name");
            else
                posts.name = "";

            if (jsonPosts.has("author"))
                posts.author = jsonPosts.getString("author");
            else
                posts.author = "";

            // An absent date becomes 0, unlike the -1 used for track duration and album release.
            if (jsonPosts.has("date"))
                posts.date = jsonPosts.getLong("date");
            else
                posts.date = 0;

            // The image here is a plain URL string, not an image object, so the host rewrite is
            // repeated inline.
            if (jsonPosts.has("image")) {
                String url = jsonPosts.getString("image");
                if (url != null && (url.contains("direct.rhapsody.com") || url.contains("direct.napster.com") || url.contains("direct-ns.rhapsody.com")))
                    url = url.replace("direct.rhapsody.com", "api.napster.com").replace("direct.napster.com", "api.napster.com").replace("direct-ns.rhapsody.com", "api.napster.com");
                posts.image = url;
            } else
                posts.image = "";

            if (jsonPosts.has("type"))
                posts.type = jsonPosts.getString("type");
            else
                posts.type = "";

            if (jsonPosts.has("primaryMedia"))
                posts.primaryMedia = jsonPosts.getString("primaryMedia");
            else
                posts.primaryMedia = "";

            if (jsonPosts.has("content"))
                posts.content = parseContentList(jsonPosts.getJSONArray("content"));
            else
                posts.content = null;

            if (jsonPosts.has("playlists"))
                posts.playlists = parsePlaylistsList(jsonPosts.getJSONArray("playlists"));
            else
                posts.playlists = null;

            if (jsonPosts.has("albums"))
                posts.albums = parseAlbumsList(jsonPosts.getJSONArray("albums"));
            else
                posts.albums = null;

            if (jsonPosts.has("tracks"))
                posts.tracks = parseTracksList(jsonPosts.getJSONArray("tracks"));
            else
                posts.tracks = null;

            if (jsonPosts.has("stations"))
                posts.stations = parseStationsList(jsonPosts.getJSONArray("stations"));
            else
                posts.stations = null;

            // Both posts and related recurse into parsePostsList, and each yields null for an
            // empty array.
            if (jsonPosts.has("posts"))
                posts.posts = parsePostsList(jsonPosts.getJSONArray("posts"));
            else
                posts.posts = null;

            if (jsonPosts.has("related"))
                posts.related = parsePostsList(jsonPosts.getJSONArray("related"));
            else
                posts.related = null;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return posts;
    }

    /**
     * Reads only id and name, each defaulting to "".
     */
    private static Type parseType(JSONObject typeSrc) {
        if (typeSrc == null)
            return null;
        Type type = new Type();
        try {

            if (typeSrc.has("id"))
                type.id = typeSrc.getString("id");
            else
                type.id = "";

            if (typeSrc.has("name"))
                type.name = typeSrc.getString("name");
            else
                type.name = "";

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }


    /**
     * Stores each element's toString() into the Tags holder, so a number or an object is kept as
     * its text. Returns null for a null or empty array, and the holder filled so far on a failure.
     */
    private static Tags parseTags(JSONArray arrayTags) {
        if (arrayTags == null)
            return null;
        if (arrayTags.length() <= 0)
            return null;

        Tags tags = new Tags();
        try {
            for (int i = 0; i < arrayTags.length(); i++) {
                tags.tags.add(arrayTags.get(i).toString());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tags;
    }

    /**
     * Returns null for a null or empty array, and otherwise one Artist per element; a non-object
     * element ends the loop early.
     */
    public static List<Artist> parseArtistList(JSONArray arrayArtist) {
        if (arrayArtist == null)
            return null;

        if (arrayArtist.length() <= 0)
            return null;

        List<Artist> arrArtist = new ArrayList<Artist>();
        try {
            for (int i = 0; i < arrayArtist.length(); i++) {
                arrArtist.add(parseArtist(arrayArtist.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();


        }
        return arrArtist;
    }

    /**
     * Follows the same shape as the other list methods: null for null or empty input, one Tag per
     * element, stopping at a non-object element.
     */
    public static List<Tag> parseTagList(JSONArray arrayList) {
        if (arrayList == null)
            return null;

        if (arrayList.length() <= 0)
            return null;
        List<Tag> tagList = new ArrayList<Tag>();
        try {
            for (int i = 0; i < arrayList.length(); i++) {
                tagList.add(parseTag(arrayList.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tagList;
    }

    /**
     * Reads a tag's fields with "" defaults and false for protected, then recurses into its parent
     * object and children array, so the tag tree is rebuilt to whatever depth the JSON has.
     */
    public static Tag parseTag(JSONObject jsonTags) {
        if (jsonTags == null)
            return null;
        Tag tags = new Tag();
        try {
            if (jsonTags.has("type")) {
                tags.type = jsonTags.getString("type");
            } else
                tags.type = "";

            if (jsonTags.has("name")) {
                tags.name = jsonTags.getString("name");
            } else
                tags.name = "";

            if (jsonTags.has("id")) {
                tags.id = jsonTags.getString("id");
            } else
                tags.id = "";

            if (jsonTags.has("protected")) {
                tags.isProtected = jsonTags.getBoolean("protected");
            } else
                tags.isProtected = false;
            if (jsonTags.has("shortcut")) {
                tags.shortcut = jsonTags.getString("shortcut");
            } else
                tags.shortcut = "";
            // The parent is parsed with this same method, so it may carry its own parent and
            // children.
            if (jsonTags.has("parent")) {
                tags.parent = parseTag(jsonTags.getJSONObject("parent"));
            } else
                tags.parent = null;

            if (jsonTags.has("children")) {
                tags.children = parseTagList(jsonTags.getJSONArray("children"));
            } else
                tags.children = null;

            if (jsonTags.has("genres")) {
                tags.genres = parseGenresList(jsonTags.getJSONArray("genres"));

            } else
                tags.genres = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tags;
    }

    /**
     * Builds the genre list used by tags, playlists and subgenres, and returns null for null or
     * empty input.
     */
    public static List<Genre> parseGenresList(JSONArray arrGenre) {
        if (arrGenre == null)
            return null;

        if (arrGenre.length() <= 0)
            return null;

        List<Genre> arrListGenre = new ArrayList<Genre>();
        try {
            for (int i = 0; i < arrGenre.length(); i++) {
                arrListGenre.add(parseGenre(arrGenre.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrListGenre;
    }

    /**
     * Returns one Album per element, each of which may parse its own tracks, and null for null or
     * empty input.
     */
    public static List<Album> parseAlbumsList(JSONArray albums) {
        if (albums == null)
            return null;

        if (albums.length() <= 0)
            return null;

        List<Album> arrayAlbums = new ArrayList<Album>();
        try {
            for (int i = 0; i < albums.length(); i++) {
                arrayAlbums.add(parseAlbum(albums.getJSONObject(i)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayAlbums;
    }

    /**
     * Fills four artist groups, each through parseArtistList, so a group is null when its key is
     * absent or its array is empty.
     */
    public static SimilarArtist parseSimilarArtist(JSONObject jsonSimilar) {
        if (jsonSimilar == null)
            return null;
        SimilarArtist similarArtist = new SimilarArtist();
        try {
            if (jsonSimilar.has("contemporaries"))
                similarArtist.contemporaries = parseArtistList(jsonSimilar.getJSONArray("contemporaries"));
            else
                similarArtist.contemporaries = null;
            if (jsonSimilar.has("followers"))
                similarArtist.followers = parseArtistList(jsonSimilar.getJSONArray("followers"));
            else
                similarArtist.followers = null;
            if (jsonSimilar.has("influencers"))
                similarArtist.influencers = parseArtistList(jsonSimilar.getJSONArray("influencers"));
            else
                similarArtist.influencers = null;
            if (jsonSimilar.has("related"))
                similarArtist.related = parseArtistList(jsonSimilar.getJSONArray("related"));
            else
                similarArtist.related = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return similarArtist;
    }

    /**
     * Returns one Playlists per element, and null for null or empty input.
     */
    public static List<Playlists> parsePlaylistsList(JSONArray arrayPlaylists) {
        if (arrayPlaylists == null)
            return null;
        if (arrayPlaylists.length() <= 0)
            return null;
        List<Playlists> arrayListplaylirts = new ArrayList<Playlists>();
        try {
            for (int i = 0; i < arrayPlaylists.length(); i++) {
                arrayListplaylirts.add(parsePlaylists(arrayPlaylists.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayListplaylirts;
    }

    /**
     * Counts such as totalPlays, numberOfFollowers and numberOfTracks are kept as strings and are
     * "" when absent. tags, sampleArtists and genres are lists, and are null when absent or empty.
     */
    public static Playlists parsePlaylists(JSONObject jsonPlaylists) {

        Playlists playlists = new Playlists();
        try {
            if (jsonPlaylists.has("id"))
                playlists.id = jsonPlaylists.getString("id");
            else
                playlists.id = "";
            if (jsonPlaylists.has("name"))
                playlists.name = jsonPlaylists.getString("name");
            else
                playlists.name = "";
            if (jsonPlaylists.has("author"))
                playlists.author = jsonPlaylists.getString("author");
            else
                playlists.author = "";
            if (jsonPlaylists.has("description"))
                playlists.description = jsonPlaylists.getString("description");
            else
                playlists.description = "";
            if (jsonPlaylists.has("created"))
                playlists.created = jsonPlaylists.getString("created");
            else
                playlists.created = "";
            if (jsonPlaylists.has("primaryGenreId"))
                playlists.primaryGenreId = jsonPlaylists.getString("primaryGenreId");
            else
                playlists.primaryGenreId = "";
            // Playlist tags are full Tag objects from parseTagList, unlike album tags, which are
            // plain strings in a Tags holder.
            if (jsonPlaylists.has("tags"))
                playlists.tags = parseTagList(jsonPlaylists.getJSONArray("tags"));
            else
                playlists.tags = null;
            if (jsonPlaylists.has("totalPlays"))
                playlists.totalPlays = jsonPlaylists.getString("totalPlays");
            else
                playlists.totalPlays = "";
            if (jsonPlaylists.has("numberOfFollowers"))
                playlists.numberOfFollowers = jsonPlaylists.getString("numberOfFollowers");
            else
                playlists.numberOfFollowers = "";
            if (jsonPlaylists.has("numberOfTracks"))
                playlists.numberOfTracks = jsonPlaylists.getString("numberOfTracks");
            else
                playlists.numberOfTracks = "";
            if (jsonPlaylists.has("sampleArtists"))
                playlists.sampleArtists = parseArtistList(jsonPlaylists.getJSONArray("sampleArtists"));
            else
                playlists.sampleArtists = null;
            if (jsonPlaylists.has("genres"))
                playlists.genres = parseGenresList(jsonPlaylists.getJSONArray("genres"));
            else
                playlists.genres = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playlists;
    }

    /**
     * parseStation returns null on a failing field, and that null is added to the list as an
     * element.
     */
    public static List<Station> parseStationsList(JSONArray arrayStations) {
        if (arrayStations == null)
            return null;
        if (arrayStations.length() <= 0)
            return null;
        List<Station> arrayListStation = new ArrayList<Station>();
        try {
            for (int i = 0; i < arrayStations.length(); i++) {
                arrayListStation.add(parseStation(arrayStations.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayListStation;
    }

    /**
     * Unlike most object methods here, any JSONException discards the partial Station and returns
     * null.
     */
    private static Station parseStation(JSONObject jsonStation) {
        Station station = new Station();
        try {
            if (jsonStation.has("id"))
                station.id = jsonStation.getString("id");
            else
                station.id = "";
            if (jsonStation.has("name"))
                station.name = jsonStation.getString("name");
            else
                station.name = "";
            if (jsonStation.has("type"))
                station.type = jsonStation.getString("type");
            else
                station.type = "";
            if (jsonStation.has("artists"))
                station.artists = jsonStation.getString("artists");
            else
                station.artists = "";
            if (jsonStation.has("summary"))
                station.summary = jsonStation.getString("summary");
            else
                station.summary = "";
            if (jsonStation.has("description"))
                station.description = jsonStation.getString("description");
            else
                station.description = "";
            // Station images is a single object, whereas albums carry an array and use only its
            // first entry.
            if (jsonStation.has("images"))
                station.images = parseImage(jsonStation.getJSONObject("images"));
            else
                station.images = null;


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return station;
    }

    /**
     * Returns null for null or empty input; a null from parseContent is kept in the list as an
     * element.
     */
    private static List<Content> parseContentList(JSONArray contentArray) {
        if (contentArray == null)
            return null;
        if (contentArray.length() <= 0)
            return null;
        List<Content> arrayListContent = new ArrayList<Content>();
        try {
            for (int i = 0; i < contentArray.length(); i++) {
                arrayListContent.add(parseContent(contentArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayListContent;
    }

    /**
     * Reads content and mediaType, each "" when absent, and returns null instead of a partial
     * object on failure.
     */
    private static Content parseContent(JSONObject json) {
        Content content = new Content();
        try {
            if (json.has("content"))
                content.content = json.getString("content");
            else
                content.content = "";
            if (json.has("mediaType"))
                content.mediaType = json.getString("mediaType");
            else
                content.mediaType = "";
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }
}
