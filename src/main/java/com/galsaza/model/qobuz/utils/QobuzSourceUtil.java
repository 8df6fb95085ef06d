/*
 * Stores sort choices for Qobuz-style listings in a private shared-preferences file and reads them
 * back with fallbacks. Each string key names the listing a value belongs to, and the values are
 * the QobuzSortOrder codes. saveOrder and getOrder both open the same file through the application
 * instance, so a later getOrder with the same key returns what saveOrder wrote.
 */
package com.galsaza.model.qobuz.utils;

import android.content.Context;

import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.galsaza.app.ZentaliaApplication;

public class QobuzSourceUtil {

    public static final int BROWSE_LIMIT = 2000;


    public final static String QOBUZ_DISCOGRAPHY_ORDER = "qobuz_discography_order";
    public final static String QOBUZ_FAVORITE_ALBUMS_ORDER = "qobuz_favorite_albums_order";
    public final static String QOBUZ_FAVORITE_ARTISTS_ORDER = "qobuz_favorite_artists_order";
    public final static String QOBUZ_FAVORITE_PLAYLISTS_ORDER = "qobuz_favorite_playlists_order";


    /**
     * Every sort key shares this one preferences file, which is reopened in private mode on each
     * call.
     */
    private static final String FILE_NAME = "qobuz_sort_data";

    public static class QobuzLayoutType {
        public static final String GALLERY = "Gallery";
        public static final String NORMAL_LIST = "Normal List";
        public static final String REVEAL = "Reveal";
    }

    public static class QobuzSortOrder {
        public static final int QOBUZ_SORT_DEFAULT = 0;
        public static final int QOBUZ_SORT_RELEASE_DATE = 1;
        public static final int QOBUZ_SORT_DATE_ADDED = 2;
        public static final int QOBUZ_SORT_ALPHABETICAL_ORDER = 3;
        public static final int QOBUZ_SORT_Artist = 4;
    }

    /**
     * Stores the value as given, replacing any earlier value under the same key.
     */
    public static void saveOrder(String key, int order) {

        SharedPreferencesUtils.setParamInt(ZentaliaApplication.me.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, order);
    }

    public static int getOrder(String key) {
        int order = SharedPreferencesUtils.getParamInt(ZentaliaApplication.me.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key);
        // No stored value: favorite albums and artists default to date added, everything else to default order
        if (order < 0) {
            // Any negative read is replaced: QOBUZ_FAVORITE_ALBUMS_ORDER gives 2
            // (QOBUZ_SORT_DATE_ADDED), and QOBUZ_DISCOGRAPHY_ORDER gives 0 (QOBUZ_SORT_DEFAULT).
            if (QOBUZ_FAVORITE_ALBUMS_ORDER.equals(key) || QOBUZ_FAVORITE_ARTISTS_ORDER.equals(key)) {
                order = 2;
            } else {
                order = 0;
            }
        }
        return order;
    }
}
