/*
 * Turns JSON arrays and objects from the radio service's responses into model objects for the UI.
 * These cover for-you items, favorites, recents, activity playlists with nested stations, genres,
 * live, custom and podcast radios, episodes and search results. Each list method returns null for
 * a null or empty array, walks the array in order and collects what a per-element parser returns.
 * The per-element parsers copy known keys with "" defaults, and many replace the image field with
 * a 360x360 catalog image URL built from an id picked by the item's type fields. All methods are
 * static and share no state, so they can be called in any order, but their JSONException handling
 * differs method by method.
 */
package com.galsaza.action.newiheartradio.newiheartradio_test;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.newiheartradio.model.CustomRadio;
import com.galsaza.model.newiheartradio.model.Episode;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.ForYouItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioActivity;
import com.galsaza.model.newiheartradio.model.IHeartRadioPlaylist;
import com.galsaza.model.newiheartradio.model.IHeartRadioStation;
import com.galsaza.model.newiheartradio.model.IHeartRadioType;
import com.galsaza.model.newiheartradio.model.LiveRadio;
import com.galsaza.model.newiheartradio.model.PodcastRadio;
import com.galsaza.model.newiheartradio.model.RecentItem;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, only static methods, so a result depends on nothing but the arguments passed in.
 */
public class IHeartRadioParser {
    /**
     * Produces one ForYouItem per element, in array order. A JSONException, such as an element
     * that is not an object, stops the loop, and the items parsed before it are still returned
     * rather than null.
     */
    public static List<ForYouItem> parseForYouList(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<ForYouItem> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject js = jsArray.getJSONObject(i);
                // parseForYou throws instead of catching, so any key error inside one element ends
                // the whole loop through the catch below.
                ForYouItem fi = parseForYou(js);
                list.add(fi);
            }
        } catch (JSONException e) {
            // After logging, control falls through to return whatever was collected before the
            // failure.
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseForYouList JSONException: " + e.getMessage());
        }
        return list;
    }

    /**
     * Copies six string keys, each defaulting to "" when absent. It then may overwrite imagePath
     * from type and subType, and reads an optional content block for streams and link.
     * JSONException is passed to the caller.
     */
    public static ForYouItem parseForYou(JSONObject jt) throws JSONException {
        if (jt == null) {
            return null;
        }

        ForYouItem fi = new ForYouItem();

        if (jt.has("contentId")) {
            fi.contentId = jt.getString("contentId");
        } else {
            fi.contentId = "";
        }

        if (jt.has("label")) {
            fi.label = jt.getString("label");
        } else {
            fi.label = "";
        }

        if (jt.has("subLabel")) {
            fi.subLabel = jt.getString("subLabel");
        } else {
            fi.subLabel = "";
        }

        if (jt.has("subType")) {
            fi.subType = jt.getString("subType");
        } else {
            fi.subType = "";
        }

        if (jt.has("type")) {
            fi.type = jt.getString("type");
        } else {
            fi.type = "";
        }

        if (jt.has("imagePath")) {
            fi.imagePath = jt.getString("imagePath");
        } else {
            fi.imagePath = "";
        }

        // Only type is uppercased before matching; subType is tested as given. So type "cr"
        // matches CR, but subType "artist" does not match ARTIST.
        String type = fi.type;
        String subType = fi.subType;
        if (type != null && type.length() > 0) {
            // CR is tested first. A CR item whose subType contains ARTIST gets the artist catalog
            // image keyed by contentId, e.g. contentId "42" gives the artist image URL for 42.
            // TRACK and MOOD keep the imagePath from the JSON.
            if (type.toUpperCase().contains("CR")) {
                if (subType.contains("ARTIST")) {
                    fi.imagePath = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", fi.contentId);
                } else if (subType.contains("TRACK")) {

                } else if (subType.contains("MOOD")) {

                }
            } else if (type.toUpperCase().contains("CT") || subType.contains("LINK")) {

            }else{
                // Reached only when type holds neither CR nor CT and subType holds no LINK. A
                // subType containing LIVE switches to the live-station image keyed by contentId;
                // any other item keeps the JSON imagePath.
                if(subType.contains("LIVE")){
                    fi.imagePath = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", fi.contentId);
                }
            }
        }

        // The content block is optional. When it is absent, streams and link are not assigned by
        // this method at all.
        if (jt.has("content")) {
            JSONObject jsContent = jt.getJSONObject("content");

            if (jsContent.has("streams")) {

                // Collects only the five stream formats listed below, and only those present.
                // Other keys under streams are ignored, and a format missing from the JSON is
                // simply absent from the map.
                Map<String, String> streams = new HashMap<>();
                JSONObject jsStreams = jsContent.getJSONObject("streams");
                if (jsStreams.has("hls_stream")) {
                    streams.put("hls_stream", jsStreams.getString("hls_stream"));
                }
                if (jsStreams.has("shoutcast_stream")) {
                    streams.put("shoutcast_stream", jsStreams.getString("shoutcast_stream"));
                }
                if (jsStreams.has("secure_rtmp_stream")) {
                    streams.put("secure_rtmp_stream", jsStreams.getString("secure_rtmp_stream"));
                }
                if (jsStreams.has("secure_hls_stream")) {
                    streams.put("secure_hls_stream", jsStreams.getString("secure_hls_stream"));
                }
                if (jsStreams.has("secure_shoutcast_stream")) {
                    streams.put("secure_shoutcast_stream", jsStreams.getString("secure_shoutcast_stream"));
                }
                fi.streams = streams;
            }

            // The "" default for link applies only when content exists.
            if (jsContent.has("link")) {
                fi.link = jsContent.getString("link");
            } else {
                fi.link = "";
            }
        }
        return fi;
    }

    /**
     * Builds a credit string that starts with "Feat." and appends each element's artistName
     * followed by ", ", in array order; elements without artistName are skipped. Example: names A
     * then B give "Feat.A, B, ". A null or empty array returns null.
     */
    public static String parseArtistSublabel(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        StringBuffer buffer = new StringBuffer("Feat.");
        try {

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject js = jsArray.getJSONObject(i);
                if (js.has("artistName")) {
                    buffer.append(js.getString("artistName") + ", ");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the partly built text is discarded and an empty string is returned.
            buffer = new StringBuffer("");
        }
        return buffer.toString();
    }

    /**
     * Same loop as parseForYouList, but it maps each element with parseFavorite. A JSONException
     * stops the loop and leaves the items parsed so far.
     */
    public static List<FavoriteItem> parseFavoriteStations(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<FavoriteItem> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject js = jsArray.getJSONObject(i);
                FavoriteItem fi = parseFavorite(js);
                list.add(fi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseFavoriteStations JSONException: " + e.getMessage());
        }
        return list;
    }

    /**
     * Reads station favorite keys with "" defaults and then derives imagePath from type and
     * stationType. Errors propagate to the caller.
     */
    public static FavoriteItem parseFavorite(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }

        FavoriteItem fi = new FavoriteItem();

        if (jo.has("id")) {
            fi.id = jo.getString("id");
        } else {
            fi.id = "";
        }

        if (jo.has("name")) {
            String n = jo.getString("name");
            // A name whose text is literally "null" is stored as "", the same as a missing name.
            if (n.equals("null")) {
                fi.name = "";
            } else {
                fi.name = n;
            }
        } else {
            fi.name = "";
        }

        if (jo.has("type")) {
            fi.type = jo.getString("type");
        } else {
            fi.type = "";
        }

        if (jo.has("stationType")) {
            fi.stationType = jo.getString("stationType");
        } else {
            fi.stationType = "";
        }

        if (jo.has("artistSeed")) {
            fi.artistSeed = jo.getString("artistSeed");
        } else {
            fi.artistSeed = "";
        }

        if (jo.has("trackSeed")) {
            fi.trackSeed = jo.getString("trackSeed");
        } else {
            fi.trackSeed = "";
        }

        if (jo.has("seedShow")) {
            fi.seedShow = jo.getString("seedShow");
        } else {
            fi.seedShow = "";
        }
        if (jo.has("featuredStationId")) {
            fi.featuredStationId = jo.getString("featuredStationId");
        } else {
            fi.featuredStationId = "";
        }

        String type = fi.type;
        String stationType = fi.stationType;
        // type is a non-null string here because every path above assigns either getString's
        // result or "". CR is tested before CT, and within CR stationType is matched
        // case-sensitively.
        if (type.toUpperCase().contains("CR")) {
            // A CR favorite takes its image from the seed that matches its station kind:
            // artistSeed for ARTIST, trackSeed for TRACK, and featuredStationId for MOOD on the
            // featured catalog path. A CR favorite matching none of these gets no imagePath here.
            if (stationType.contains("ARTIST")) {
                fi.imagePath = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", fi.artistSeed);
            } else if (stationType.contains("TRACK")) {
                fi.imagePath = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", fi.trackSeed);
            } else if (stationType.contains("MOOD")) {
                fi.imagePath = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", fi.featuredStationId);
            }
        } else if (type.toUpperCase().contains("CT")) {
            fi.imagePath = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", fi.seedShow);
        } else {
            // Every other type, including an empty one, falls to the live image keyed by id. For
            // example, type "" with id "7" gives the live image URL for 7.
            fi.imagePath = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", fi.id);
        }


        return fi;
    }

    /**
     * Calls the JSONObject overload of the same name for each element. A JSONException stops the
     * loop and returns the podcasts parsed before it.
     */
    public static List<FavoriteItem> parseFavoritePodcast(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<FavoriteItem> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject js = jsArray.getJSONObject(i);
                FavoriteItem fi = parseFavoritePodcast(js);
                list.add(fi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseFavoriteStations JSONException: " + e.getMessage());
        }
        return list;
    }

    /**
     * Shapes a podcast object as a FavoriteItem so it can sit in the same lists as station
     * favorites. The podcast's title becomes name, and its id doubles as seedShow.
     */
    public static FavoriteItem parseFavoritePodcast(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }

        FavoriteItem fi = new FavoriteItem();

        if (jo.has("id")) {
            fi.id = jo.getString("id");
        } else {
            fi.id = "";
        }

        if (jo.has("title")) {
            String n = jo.getString("title");
            // A literal "null" title is stored as "" for name.
            if (n.equals("null")) {
                fi.name = "";
            } else {
                fi.name = n;
            }
        } else {
            fi.name = "";
        }

        // type and stationType are fixed here regardless of the JSON. With type "CT" the image
        // selection below takes the show branch.
        fi.type = "CT";

        fi.stationType = "PODCAST";

        if (jo.has("artistSeed")) {
            fi.artistSeed = jo.getString("artistSeed");
        } else {
            fi.artistSeed = "";
        }

        if (jo.has("trackSeed")) {
            fi.trackSeed = jo.getString("trackSeed");
        } else {
            fi.trackSeed = "";
        }

        // seedShow is taken from id, so the show image below is keyed by the podcast id.
        if (jo.has("id")) {
            fi.seedShow = jo.getString("id");
        } else {
            fi.seedShow = "";
        }
        if (jo.has("featuredStationId")) {
            fi.featuredStationId = jo.getString("featuredStationId");
        } else {
            fi.featuredStationId = "";
        }

        String type = fi.type;
        String stationType = fi.stationType;
        if (type.toUpperCase().contains("CR")) {
            if (stationType.contains("ARTIST")) {
                fi.imagePath = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", fi.artistSeed);
            } else if (stationType.contains("TRACK")) {
                fi.imagePath = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", fi.trackSeed);
            } else if (stationType.contains("MOOD")) {
                fi.imagePath = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", fi.featuredStationId);
            }
        } else if (type.toUpperCase().contains("CT")) {
            fi.imagePath = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", fi.seedShow);
            if (jo.has("description")) {
                fi.subLabel = jo.getString("description");
            } else {
                fi.subLabel = "";
            }
        } else {
            fi.imagePath = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", fi.id);
        }

        return fi;
    }

    /**
     * Maps each element with parseRecent and adds only non-null results. A JSONException stops the
     * loop and returns the recents collected so far.
     */
    public static List<RecentItem> parseRecentStations(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<RecentItem> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject js = jsArray.getJSONObject(i);
                RecentItem ri = parseRecent(js);
                if (ri != null) {
                    list.add(ri);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseRecentStations JSONException: " + e.getMessage());
        }
        return list;
    }

    /**
     * Reads id, title, radioType and seedId with "" defaults, then sets the type code and image
     * from radioType. Errors propagate to the caller.
     */
    public static RecentItem parseRecent(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }

        RecentItem ri = new RecentItem();

        if (jo.has("id")) {
            ri.id = jo.getString("id");
        } else {
            ri.id = "";
        }

        if (jo.has("title")) {
            String n = jo.getString("title");
            // A literal "null" title is stored as "".
            if (n.equals("null")) {
                ri.title = "";
            } else {
                ri.title = n;
            }
        } else {
            ri.title = "";
        }

        if (jo.has("radioType")) {
            ri.radioType = jo.getString("radioType");
        } else {
            ri.radioType = "";
        }

        if (jo.has("seedId")) {
            ri.seedId = jo.getString("seedId");
        } else {
            ri.seedId = "";
        }

        // radioType is uppercased and the first match wins, in the order ARTIST, MOOD, TRACK,
        // LIVE, TALK_SHOW. Artist, mood and track become CR, live becomes LR and talk show becomes
        // CT. An empty or unmatched radioType leaves type and imagePath unassigned here.
        String radioType = ri.radioType;
        if (radioType != null && radioType.length() > 0) {
            if (radioType.toUpperCase().contains("ARTIST")) {
                ri.type = "CR";
                ri.imagePath = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", ri.seedId);
            } else if (radioType.toUpperCase().contains("MOOD")) {
                ri.type = "CR";
                // Mood recents use the featured catalog path keyed by seedId.
                ri.imagePath = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", ri.seedId);
            } else if (radioType.toUpperCase().contains("TRACK")) {
                ri.type = "CR";
                ri.imagePath = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", ri.seedId);
            } else if (radioType.toUpperCase().contains("LIVE")) {
                // Live recents are keyed by id rather than seedId. Example: radioType "live", id
                // "99" gives type LR and the live image URL for 99.
                ri.type = "LR";
                ri.imagePath = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", ri.id);
            } else if (radioType.toUpperCase().contains("TALK_SHOW")) {
                ri.type = "CT";
                ri.imagePath = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", ri.seedId);
            }
        }

        return ri;
    }

    /**
     * Parses recents in the other payload shape: name supplies the title and stationType supplies
     * radioType. Only artist, live and podcast station types produce an item. Errors propagate to
     * the caller.
     */
    public static RecentItem parseRecent_new(JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }

        RecentItem ri = new RecentItem();

        if (jo.has("id")) {
            ri.id = jo.getString("id");
        } else {
            ri.id = "";
        }

        if (jo.has("name")) {
            String n = jo.getString("name");
            if (n.equals("null")) {
                ri.title = "";
            } else {
                ri.title = n;
            }
        } else {
            ri.title = "";
        }

        if (jo.has("stationType")) {
            ri.radioType = jo.getString("stationType");
        } else {
            ri.radioType = "";
        }

        if (jo.has("seedId")) {
            ri.seedId = jo.getString("seedId");
        } else {
            ri.seedId = "";
        }

        // The seedId read just above is replaced here by seedArtistId when that key is present,
        // and by "" when it is absent.
        if (jo.has("seedArtistId")) {
            ri.seedId = jo.getString("seedArtistId");
        } else {
            ri.seedId = "";
        }

        String radioType = ri.radioType;
        // An empty stationType skips classification, and the item is returned with no type or
        // imagePath set.
        if (radioType != null && radioType.length() > 0) {
            if (radioType.toUpperCase().contains("ARTIST")) {
                ri.type = "CR";
                ri.imagePath = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", ri.seedId);
            } else if (radioType.toUpperCase().contains("LIVE")) {
                ri.type = "LR";
                ri.imagePath = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", ri.id);
            } else if (radioType.toUpperCase().contains("PODCAST")) {
                // A podcast gets type CT, the show image keyed by id, subLabel from description,
                // and seedId set back to id, so the seed and the image refer to the same show.
                ri.type = "CT";
                ri.imagePath = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", ri.id);
                if (jo.has("description")) {
                    ri.subLabel = jo.getString("description");
                } else {
                    ri.subLabel = "";
                }
                if (jo.has("id")) {
                    ri.seedId = jo.getString("id");
                } else {
                    ri.seedId = "";
                }
            } else {
                // Mood, track, talk show and any other station types are skipped
                return null;
            }
        }

        return ri;
    }

    /**
     * Parses the activity list, each entry carrying an icon and nested playlists of stations.
     * Unlike parseForYouList, a JSONException here returns null instead of a partial list.
     */
    public static List<IHeartRadioActivity> parseActivities(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<IHeartRadioActivity> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                // parseActivity catches its own errors and returns null, so a bad activity becomes
                // a null entry in the list rather than ending the loop.
                IHeartRadioActivity activity = parseActivity(jsObject);
                list.add(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseActivities JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * Reads activity_name, the first icon's image_url and the nested playlists. Any JSONException
     * is logged and turns the whole activity into null.
     */
    private static IHeartRadioActivity parseActivity(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        IHeartRadioActivity activity = new IHeartRadioActivity();
        try {

            if (jsObject.has("activity_name")) {
                activity.activity_name = jsObject.getString("activity_name");
            } else {
                activity.activity_name = "";
            }

            if (jsObject.has("icons")) {
                JSONArray jsonArray = jsObject.getJSONArray("icons");
                // Only the first icon is used. A missing icons key, an empty array or a first icon
                // without image_url all leave image_url as "".
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject js = jsonArray.getJSONObject(0);
                    if (js.has("image_url")) {
                        activity.image_url = js.getString("image_url");
                    } else {
                        activity.image_url = "";
                    }

                } else {
                    activity.image_url = "";
                }
            } else {
                activity.image_url = "";
            }

            if (jsObject.has("playlists")) {
                // parsePlaylists returns null for an empty array, so playlists is null both when
                // the key is missing and when it holds no entries.
                activity.playlists = parsePlaylists(jsObject.getJSONArray("playlists"));
            } else {
                activity.playlists = null;
            }

            return activity;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseActivity JSONException" + e.getLocalizedMessage());
            return null;
        }

    }

    /**
     * Follows the same pattern as parseActivities: null for null or empty input, null on a
     * JSONException from getJSONObject, and null entries wherever parsePlaylist failed.
     */
    private static List<IHeartRadioPlaylist> parsePlaylists(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<IHeartRadioPlaylist> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                IHeartRadioPlaylist playlist = parsePlaylist(jsObject);
                list.add(playlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parsePlaylists JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * Reads the playlist name and its stations. A JSON error anywhere makes the whole playlist
     * null.
     */
    private static IHeartRadioPlaylist parsePlaylist(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        IHeartRadioPlaylist playlist = new IHeartRadioPlaylist();
        try {
            if (jsObject.has("name")) {
                playlist.name = jsObject.getString("name");
            } else {
                playlist.name = "";
            }

            if (jsObject.has("stations")) {
                // As with playlists, stations is null for a missing key or an empty array.
                playlist.stations = parseStations(jsObject.getJSONArray("stations"));
            } else {
                playlist.stations = null;
            }

            return playlist;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parsePlaylist JSONException" + e.getLocalizedMessage());
            return null;
        }

    }

    /**
     * Collects the stations of one playlist. It returns null on a JSONException, and keeps null
     * entries for stations that parseStation could not read.
     */
    private static List<IHeartRadioStation> parseStations(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<IHeartRadioStation> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                IHeartRadioStation station = parseStation(jsObject);
                list.add(station);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseStations JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * Copies six station keys with "" defaults, then may replace img with a catalog image chosen
     * by kind.
     */
    private static IHeartRadioStation parseStation(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        IHeartRadioStation station = new IHeartRadioStation();
        try {

            if (jo.has("description")) {
                station.description = jo.getString("description");
            } else {
                station.description = "";
            }

            if (jo.has("link")) {
                station.link = jo.getString("link");
            } else {
                station.link = "";
            }

            if (jo.has("name")) {
                station.name = jo.getString("name");
            } else {
                station.name = "";
            }

            if (jo.has("kind")) {
                station.kind = jo.getString("kind");
            } else {
                station.kind = "";
            }

            if (jo.has("img")) {
                station.img = jo.getString("img");
            } else {
                station.img = "";
            }

            if (jo.has("id")) {
                station.id = jo.getString("id");
            } else {
                station.id = "";
            }

            String kind = station.kind;
            // The featured test lowercases kind, but the live test does not, and featured wins
            // when both words appear. Example: kind "Featured", id "5" gives the featured image
            // for 5. Kind "LIVE" matches neither test and keeps img from the JSON.
            if (kind.toLowerCase().contains("featured")) {
                station.img = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", station.id);
            } else if (kind.contains("live")) {
                station.img = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", station.id);
            }

            return station;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseStation JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Parses the live-radio genres, then sorts them by name. Returns null on a JSONException and
     * null for null or empty input.
     */
    public static List<IHeartRadioType> parseLiveRadioGenres(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<IHeartRadioType> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                IHeartRadioType parseLiveRadioType = parseLiveRadioGenre(jsObject);
                list.add(parseLiveRadioType);
            }

            // The sort runs only after every element has been parsed, inside the same try.
            // String.compareTo orders by UTF-16 code unit and is case-sensitive, so the names pop,
            // Rock and Alt sort as Alt, Rock, pop.
            Collections.sort(list, new Comparator<IHeartRadioType>() {
                @Override
                public int compare(IHeartRadioType lhs, IHeartRadioType rhs) {
                    return (lhs.name.compareTo(rhs.name));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseLiveRadioGenres JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * Copies id and name with "" defaults. A missing name therefore sorts first as "".
     */
    private static IHeartRadioType parseLiveRadioGenre(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        IHeartRadioType type = new IHeartRadioType();
        try {

            if (jsObject.has("id")) {
                type.id = jsObject.getString("id");
            } else {
                type.id = "";
            }

            if (jsObject.has("name")) {
                type.name = jsObject.getString("name");
            } else {
                type.name = "";
            }

            return type;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseLiveRadioGenre JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Same flow as parseLiveRadioGenres, including the name sort, but each element goes through
     * parseCustomRadioGenre.
     */
    public static List<IHeartRadioType> parseCustomRadioGenres(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<IHeartRadioType> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                IHeartRadioType parseCustomRadioType = parseCustomRadioGenre(jsObject);
                list.add(parseCustomRadioType);
            }

            // This uses the same case-sensitive name ordering as the live genre sort.
            Collections.sort(list, new Comparator<IHeartRadioType>() {
                @Override
                public int compare(IHeartRadioType lhs, IHeartRadioType rhs) {
                    return (lhs.name.compareTo(rhs.name));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseCustomRadioGenres JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * Reads the same two keys as parseLiveRadioGenre into a separate IHeartRadioType.
     */
    private static IHeartRadioType parseCustomRadioGenre(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        IHeartRadioType type = new IHeartRadioType();
        try {

            if (jsObject.has("id")) {
                type.id = jsObject.getString("id");
            } else {
                type.id = "";
            }

            if (jsObject.has("name")) {
                type.name = jsObject.getString("name");
            } else {
                type.name = "";
            }

            return type;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseCustomRadioGenre JSONException" + e.getLocalizedMessage());
            return null;
        }

    }

    /**
     * Unlike the other two genre lists, podcast genres are not sorted and keep the order of the
     * input array.
     */
    public static List<IHeartRadioType> parsePodcastsGenres(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<IHeartRadioType> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                IHeartRadioType parseCustomRadioType = parsePodcastsGenre(jsObject);
                list.add(parseCustomRadioType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parsePodcastsGenres JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * The JSON id goes into categoryId rather than id, and image is copied as given with no
     * derived URL.
     */
    private static IHeartRadioType parsePodcastsGenre(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        IHeartRadioType type = new IHeartRadioType();
        try {

            if (jsObject.has("id")) {
                type.categoryId = jsObject.getString("id");
            } else {
                type.categoryId = "";
            }

            if (jsObject.has("name")) {
                type.name = jsObject.getString("name");
            } else {
                type.name = "";
            }

            if (jsObject.has("image")) {
                type.image = jsObject.getString("image");
            } else {
                type.image = "";
            }

            return type;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parsePodcastsGenre JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Builds one LiveRadio per element, returning null on a JSONException or for null or empty
     * input.
     */
    public static List<LiveRadio> parseLiveRadioList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<LiveRadio> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                LiveRadio station = parseLiveRadio(jsObject);
                list.add(station);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseLiveRadioList JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * Copies five keys with "" defaults. A JSON error makes this radio null, which the list keeps
     * as a null entry.
     */
    private static LiveRadio parseLiveRadio(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        LiveRadio liveRadio = new LiveRadio();
        try {

            if (jsObject.has("id")) {
                liveRadio.id = jsObject.getString("id");
            } else {
                liveRadio.id = "";
            }

            if (jsObject.has("name")) {
                liveRadio.name = jsObject.getString("name");
            } else {
                liveRadio.name = "";
            }

            if (jsObject.has("responseType")) {
                liveRadio.responseType = jsObject.getString("responseType");
            } else {
                liveRadio.responseType = "";
            }

            if (jsObject.has("description")) {
                liveRadio.description = jsObject.getString("description");
            } else {
                liveRadio.description = "";
            }

            if (jsObject.has("logo")) {
                liveRadio.logo = jsObject.getString("logo");
            } else {
                liveRadio.logo = "";
            }
            // When responseType contains LIVE in any case, the JSON logo is replaced by the live
            // catalog image keyed by id. Other response types keep their logo.
            if(liveRadio.responseType.toUpperCase().contains("LIVE")){
                liveRadio.logo = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", liveRadio.id);
            }

            return liveRadio;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseLiveRadio JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Builds one CustomRadio per element, returning null on a JSONException or for null or empty
     * input.
     */
    public static List<CustomRadio> parseCustomRadioList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<CustomRadio> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                CustomRadio station = parseCustomRadio(jsObject);
                list.add(station);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseCustomRadioList JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * Copies five keys with "" defaults. A JSON error makes this radio null, which the list keeps
     * as a null entry.
     */
    private static CustomRadio parseCustomRadio(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        CustomRadio customRadio = new CustomRadio();
        try {

            if (jsObject.has("contentId")) {
                customRadio.contentId = jsObject.getString("contentId");
            } else {
                customRadio.contentId = "";
            }

            if (jsObject.has("label")) {
                customRadio.label = jsObject.getString("label");
            } else {
                customRadio.label = "";
            }

            if (jsObject.has("subType")) {
                customRadio.subType = jsObject.getString("subType");
            } else {
                customRadio.subType = "";
            }

            if (jsObject.has("type")) {
                customRadio.type = jsObject.getString("type");
            } else {
                customRadio.type = "";
            }

            if (jsObject.has("imagePath")) {
                customRadio.imagePath = jsObject.getString("imagePath");
            } else {
                customRadio.imagePath = "";
            }

            // A subType containing ARTIST in any case switches imagePath to the artist image keyed
            // by contentId. Any other subType keeps the JSON imagePath.
            if(customRadio.subType.toUpperCase().contains("ARTIST")){
                customRadio.imagePath = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", customRadio.contentId);
            }

            return customRadio;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseCustomRadio JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Builds one PodcastRadio per element, returning null on a JSONException or for null or empty
     * input.
     */
    public static List<PodcastRadio> parsePodcastRadioList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<PodcastRadio> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                PodcastRadio station = parsePodcastRadio(jsObject);
                list.add(station);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parsePodcastRadioList JSONException" + e.getLocalizedMessage());
            return null;
        }
        return list;
    }

    /**
     * This is public and can also parse a single podcast object. It returns null, rather than
     * throwing, when a key cannot be read.
     */
    public static PodcastRadio parsePodcastRadio(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        PodcastRadio podcastsRadio = new PodcastRadio();
        try {

            if (jsObject.has("id")) {
                podcastsRadio.id = jsObject.getString("id");
                // The image is derived only from the id key. With no id, both id and imagePath are
                // "", and any image key in the JSON is never read.
                podcastsRadio.imagePath = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", podcastsRadio.id);
            } else {
                podcastsRadio.id = "";
                podcastsRadio.imagePath = "";
            }

            if (jsObject.has("title")) {
                podcastsRadio.title = jsObject.getString("title");
            } else {
                podcastsRadio.title = "";
            }

            if (jsObject.has("subtitle")) {
                podcastsRadio.subtitle = jsObject.getString("subtitle");
            } else {
                podcastsRadio.subtitle = "";
            }
            if (jsObject.has("description")) {
                podcastsRadio.description = jsObject.getString("description");
            } else {
                podcastsRadio.description = "";
            }

            return podcastsRadio;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parsePodcastRadio JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Unlike most list methods in this class, a JSONException here returns the episodes parsed so
     * far instead of null.
     */
    public static List<Episode> parseEpisodeList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        List<Episode> list = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsObject = jsonArray.getJSONObject(i);
                Episode episodes = parseEpisode(jsObject);
                list.add(episodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseEpisodeList JSONException" + e.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Maps episode keys onto Episode under different names: id becomes episodeId, podcastId
     * becomes showId and podcastSlug becomes showName. A JSON error makes this episode null.
     */
    private static Episode parseEpisode(JSONObject jsObject) {
        if (jsObject == null) {
            return null;
        }

        Episode episode = new Episode();
        try {

            if (jsObject.has("id")) {
                episode.episodeId = jsObject.getString("id");
            } else {
                episode.episodeId = "";
            }

            if (jsObject.has("podcastId")) {
                episode.showId = jsObject.getString("podcastId");
            } else {
                episode.showId = "";
            }

            if (jsObject.has("podcastSlug")) {
                episode.showName = jsObject.getString("podcastSlug");
            } else {
                episode.showName = "";
            }

            if (jsObject.has("title")) {
                episode.title = jsObject.getString("title");
            } else {
                episode.title = "";
            }

            if (jsObject.has("subTitle")) {
                episode.subTitle = jsObject.getString("subTitle");
            } else {
                episode.subTitle = "";
            }

            if (jsObject.has("duration")) {
                // duration is read as an int and defaults to 0 when absent. A value getInt cannot
                // read throws, which turns this episode into null.
                episode.duration = jsObject.getInt("duration");
            } else {
                episode.duration = 0;
            }

            if (jsObject.has("description")) {
                episode.description = jsObject.getString("description");
            } else {
                episode.description = "";
            }

            return episode;
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseEpisode JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * The try sits inside the loop, so an element that fails is logged and skipped while the rest
     * are still parsed. If every element fails, an empty list comes back, not null.
     */
    public static List<SearchStationItem> parseSearchStationList(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<SearchStationItem> stationList = new ArrayList<>();
        for (int i = 0; i < jsArray.length(); i++) {
            try {
                JSONObject js = jsArray.getJSONObject(i);
                SearchStationItem station = parseSearchStation(js);
                stationList.add(station);
            } catch (JSONException e) {
                e.printStackTrace();
                LogsUtil.i("MUZO-UI", "parseSearchStationList JSONException" + e.getLocalizedMessage());
            }
        }
        return stationList;
    }

    /**
     * Copies id, name, description and newlogo with "" defaults, then may replace the logo.
     * Returns null on a JSON error.
     */
    private static SearchStationItem parseSearchStation(JSONObject jsb) {
        if (jsb == null) {
            return null;
        }

        SearchStationItem station = new SearchStationItem();
        try {
            if (jsb.has("id")) {
                station.id = jsb.getString("id");
            } else {
                station.id = "";
            }

            if (jsb.has("name")) {
                station.name = jsb.getString("name");
            } else {
                station.name = "";
            }

            if (jsb.has("description")) {
                station.description = jsb.getString("description");
            } else {
                station.description = "";
            }

            if (jsb.has("newlogo")) {
                station.newlogo = jsb.getString("newlogo");
            } else {
                station.newlogo = "";
            }

            // Whenever StringUtils.isEmpty does not report the id as empty, newlogo is overwritten
            // with the live catalog image for that id, and the JSON newlogo is discarded.
            if (!StringUtils.isEmpty(station.id)) {
                station.newlogo = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", station.id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseSearchStation JSONException" + e.getLocalizedMessage());
            return null;
        }

        return station;
    }

    /**
     * Skips failing elements and keeps going, as parseSearchStationList does. It returns null only
     * for null or empty input.
     */
    public static List<SearchArtistItem> parseSearchArtistList(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<SearchArtistItem> list = new ArrayList<>();
        for (int i = 0; i < jsArray.length(); i++) {
            try {
                JSONObject js = jsArray.getJSONObject(i);
                SearchArtistItem item = parseSearchArtist(js);
                list.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                LogsUtil.i("MUZO-UI", "parseSearchArtistList JSONException" + e.getLocalizedMessage());
            }
        }
        return list;
    }

    /**
     * Copies artistId and artistName with "" defaults. image is derived only from artistId and is
     * never read from the JSON.
     */
    private static SearchArtistItem parseSearchArtist(JSONObject jsb) {
        if (jsb == null) {
            return null;
        }

        SearchArtistItem item = new SearchArtistItem();
        try {
            if (jsb.has("artistId")) {
                item.artistId = jsb.getString("artistId");
            } else {
                item.artistId = "";
            }

            if (jsb.has("artistName")) {
                item.artistName = jsb.getString("artistName");
            } else {
                item.artistName = "";
            }

            // When artistId is empty, image is not assigned by this method.
            if (!StringUtils.isEmpty(item.artistId)) {
                item.image = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", item.artistId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseSearchArtist JSONException" + e.getLocalizedMessage());
            return null;
        }

        return item;
    }

    /**
     * Skips failing elements and keeps going, returning null only for null or empty input.
     */
    public static List<SearchSongItem> parseSearchSongList(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<SearchSongItem> list = new ArrayList<>();
        for (int i = 0; i < jsArray.length(); i++) {
            try {
                JSONObject js = jsArray.getJSONObject(i);
                SearchSongItem item = parseSearchSong(js);
                list.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                LogsUtil.i("MUZO-UI", "parseSearchSongList JSONException" + e.getLocalizedMessage());
            }
        }
        return list;
    }

    /**
     * Copies artistId, trackId, title and artist with "" defaults. The image is derived from the
     * track, not the artist.
     */
    private static SearchSongItem parseSearchSong(JSONObject jsb) {
        if (jsb == null) {
            return null;
        }

        SearchSongItem item = new SearchSongItem();
        try {
            if (jsb.has("artistId")) {
                item.artistId = jsb.getString("artistId");
            } else {
                item.artistId = "";
            }

            if (jsb.has("trackId")) {
                item.trackId = jsb.getString("trackId");
            } else {
                item.trackId = "";
            }

            if (jsb.has("title")) {
                item.title = jsb.getString("title");
            } else {
                item.title = "";
            }

            if (jsb.has("artist")) {
                item.artist = jsb.getString("artist");
            } else {
                item.artist = "";
            }

            // A track with an empty trackId gets no image assigned here, even if artistId is set.
            if (!StringUtils.isEmpty(item.trackId)) {
                item.image = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", item.trackId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseSearchSong JSONException" + e.getLocalizedMessage());
            return null;
        }

        return item;
    }

    /**
     * Skips failing elements and keeps going, returning null only for null or empty input.
     */
    public static List<SearchPodcastItem> parseSearchPodcastList(JSONArray jsArray) {
        if (jsArray == null || jsArray.length() == 0) {
            return null;
        }

        List<SearchPodcastItem> list = new ArrayList<>();
        for (int i = 0; i < jsArray.length(); i++) {
            try {
                JSONObject js = jsArray.getJSONObject(i);
                SearchPodcastItem item = parseSearchPodcast(js);
                list.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                LogsUtil.i("MUZO-UI", "parseSearchPodcastList JSONException" + e.getLocalizedMessage());
            }
        }
        return list;
    }

    /**
     * Copies id, title, subtitle and imagePath with "" defaults, then may override the image from
     * the id.
     */
    private static SearchPodcastItem parseSearchPodcast(JSONObject jsb) {
        if (jsb == null) {
            return null;
        }

        SearchPodcastItem item = new SearchPodcastItem();
        try {
            if (jsb.has("id")) {
                item.id = jsb.getString("id");
            } else {
                item.id = "";
            }

            if (jsb.has("title")) {
                item.title = jsb.getString("title");
            } else {
                item.title = "";
            }

            if (jsb.has("subtitle")) {
                item.subtitle = jsb.getString("subtitle");
            } else {
                item.subtitle = "";
            }

            if (jsb.has("imagePath")) {
                item.imagePath = jsb.getString("imagePath");
            } else {
                item.imagePath = "";
            }

            // A non-empty id replaces the JSON imagePath with the show image for that id. The JSON
            // value survives only when id is empty.
            if (!StringUtils.isEmpty(item.id)) {
                item.imagePath = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", item.id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogsUtil.i("MUZO-UI", "parseSearchPodcast JSONException" + e.getLocalizedMessage());
            return null;
        }

        return item;
    }
}
