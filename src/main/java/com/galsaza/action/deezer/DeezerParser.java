/*
 * Turns the JSON of a Deezer API response into model objects: entries, content, images,
 * pagination, collection and options. parseEntry is the hub. It fills each field from its key when
 * present and from a default otherwise, and it recurses into itself for artist and album. Arrays
 * of entries (actions, streams, fields) go through parseEntries, and content goes through
 * parseContent, which reads entries, pagination and collection in turn. All methods are static and
 * keep no state. A JSONException raised while parsing "content" is caught in parseEntry; one
 * raised anywhere else reaches the caller.
 */
package com.galsaza.action.deezer;

import com.galsaza.model.deezer.Collection;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;
import com.galsaza.model.deezer.Option;
import com.galsaza.model.deezer.Pagination;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeezerParser {

    /**
     * A null input gives null. A missing key gives a default: "" for strings, 0 for ints, false
     * for booleans and null for nested objects and lists. A key that is present but holds the
     * wrong JSON type makes getJSONObject or getJSONArray throw.
     */
    public static DeezerEntry parseEntry(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            return null;
        }

        DeezerEntry entry = new DeezerEntry();


        if (jObj.has("id")) {
            // get().toString() accepts both numeric and string ids, so {"id":42} and {"id":"42"}
            // both become "42".
            entry.id = jObj.get("id").toString();
        } else {
            entry.id = "";
        }

        if (jObj.has("title")) {
            entry.title = jObj.getString("title");
        } else {
            entry.title = "";
        }

        if (jObj.has("url")) {
            entry.url = jObj.getString("url");
        } else {
            entry.url = "";
        }

        if (jObj.has("content")) {
            // Only content failures are swallowed here. A malformed content object leaves content
            // null while the remaining fields still parse.
            try {
                entry.content = parseContent(jObj.getJSONObject("content"));
            } catch (JSONException e) {
                entry.content = null;
            }
        } else {
            entry.content = null;
        }

        if (jObj.has("actions")) {
            // An empty "actions" array ends up null, the same as a missing key, because
            // parseEntries returns null for length 0.
            entry.actions = parseEntries(jObj.getJSONArray("actions"));
        } else {
            entry.actions = null;
        }

        if (jObj.has("images")) {
            entry.images = parseImages(jObj.getJSONArray("images"));
        } else {
            entry.images = null;
        }

        if (jObj.has("streams")) {
            entry.streams = parseEntries(jObj.getJSONArray("streams"));
        } else {
            entry.streams = null;
        }


        if (jObj.has("artist")) {
            // Nested entries are parsed recursively with the same defaults, so an artist that has
            // its own "album" key is read as well.
            entry.artist = parseEntry(jObj.getJSONObject("artist"));
        } else {
            entry.artist = null;
        }

        if (jObj.has("album")) {
            entry.album = parseEntry(jObj.getJSONObject("album"));
        } else {
            entry.album = null;
        }

        if (jObj.has("duration")) {
            // Duration, track count and release are read as ints and default to 0 when absent.
            entry.duration = jObj.getInt("duration");
        } else {
            entry.duration = 0;
        }

        if (jObj.has("tracks")) {
            entry.tracks = jObj.getInt("tracks");
        } else {
            entry.tracks = 0;
        }


        if (jObj.has("type")) {
            entry.type = jObj.getString("type");
        } else {
            entry.type = "";
        }

        if (jObj.has("release")) {
            entry.release = jObj.getInt("release");
        } else {
            entry.release = 0;
        }

        // DeezerRequestAction treats a non-empty message as an error response and reports it as a
        // failure instead of a result.
        if (jObj.has("message")) {
            entry.message = jObj.getString("message");
        } else {
            entry.message = "";
        }

        if (jObj.has("description")) {
            entry.description = jObj.getString("description");
        } else {
            entry.description = "";
        }

        if (jObj.has("fields")) {
            entry.fields = parseEntries(jObj.getJSONArray("fields"));
        } else {
            entry.fields = null;
        }


        if (jObj.has("required")) {
            entry.required = jObj.getBoolean("required");
        } else {
            entry.required = false;
        }

        if (jObj.has("options")) {
            // "options" is a JSON object, not an array; parseOptions turns its key/value pairs
            // into a list.
            entry.options = parseOptions(jObj.getJSONObject("options"));
        } else {
            entry.options = null;
        }

        return entry;
    }

    /**
     * Options are read by walking the object's keys: each key becomes an option id and its value
     * the name. {"a":"Alpha","b":"Beta"} yields two options. An empty object gives an empty list,
     * not null.
     */
    public static List<Option> parseOptions(JSONObject options) {
        if (options == null) {
            return null;
        }

        List<Option> list = new ArrayList<Option>();
        Iterator<String> keys = options.keys();
        while (keys.hasNext()) {
            Option option = new Option();
            option.id = keys.next();
            option.name = options.optString(option.id);
            list.add(option);
        }

        return list;
    }

    /**
     * A null input gives null. Each of entries, pagination and collection is null when its key is
     * absent.
     */
    public static DeezerContent parseContent(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            return null;
        }

        DeezerContent content = new DeezerContent();

        if (jObj.has("entries")) {
            content.entries = parseEntries(jObj.getJSONArray("entries"));
        } else {
            content.entries = null;
        }

        if (jObj.has("pagination")) {
            content.pagination = parsePagination(jObj.getJSONObject("pagination"));
        } else {
            content.pagination = null;
        }

        if (jObj.has("collection")) {
            content.collection = parseCollection(jObj.getJSONObject("collection"));
        } else {
            content.collection = null;
        }
        return content;

    }


    /**
     * Both a null array and an empty array give null, never an empty list, so callers must
     * null-check. Every element must be a JSON object, or getJSONObject throws.
     */
    public static List<DeezerEntry> parseEntries(JSONArray jArr) throws JSONException {
        if (jArr == null || jArr.length() == 0) {
            return null;
        }
        List<DeezerEntry> list = new ArrayList<DeezerEntry>();
        for (int i = 0; i < jArr.length(); i++) {
            list.add(parseEntry(jArr.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Same contract as parseEntries: null or empty gives null, and every element must be an
     * object.
     */
    public static List<DeezerImage> parseImages(JSONArray jArr) throws JSONException {
        if (jArr == null || jArr.length() == 0) {
            return null;
        }
        List<DeezerImage> list = new ArrayList<DeezerImage>();
        for (int i = 0; i < jArr.length(); i++) {
            list.add(parseImage(jArr.getJSONObject(i)));
        }
        return list;
    }

    /**
     * A missing url gives "" and a missing width or height gives 0.
     */
    public static DeezerImage parseImage(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            return null;
        }

        DeezerImage image = new DeezerImage();
        if (jObj.has("url")) {
            image.url = jObj.getString("url");
        } else {
            image.url = "";
        }
        if (jObj.has("width")) {
            image.width = jObj.getInt("width");
        } else {
            image.width = 0;
        }

        if (jObj.has("height")) {
            image.height = jObj.getInt("height");
        } else {
            image.height = 0;
        }

        return image;
    }

    /**
     * A missing "next" or "prev" gives "". getFavoriteMusicList copies "next" into the list header
     * as the link to the following page.
     */
    public static Pagination parsePagination(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            return null;
        }

        Pagination pagination = new Pagination();

        if (jObj.has("next")) {
            pagination.next = jObj.getString("next");
        } else {
            pagination.next = "";
        }

        if (jObj.has("prev")) {
            pagination.prev = jObj.getString("prev");
        } else {
            pagination.prev = "";
        }

        return pagination;
    }

    /**
     * A missing size, limit or offset defaults to 0.
     */
    public static Collection parseCollection(JSONObject jObj) throws JSONException {
        if (jObj == null) {
            return null;
        }

        Collection collection = new Collection();

        if (jObj.has("size")) {
            collection.size = jObj.getInt("size");
        } else {
            collection.size = 0;
        }
        if (jObj.has("limit")) {
            collection.limit = jObj.getInt("limit");
        } else {
            collection.limit = 0;
        }

        if (jObj.has("offset")) {
            collection.offset = jObj.getInt("offset");
        } else {
            collection.offset = 0;
        }

        return collection;

    }
}
