/*
 * Sorts album lists by title, album or artist, rewrites local-server URLs in album entries to the
 * device's current IPv4 address and media server port, and passes play-history reads and writes to
 * a new LastPlayedAction on each call. The three field sorts share one pattern: copy the list to
 * an array, exchange-sort that array in place, and return a fixed-size list view of it. The
 * caller's list keeps its order, and a null input yields a new, empty, modifiable list.
 */
package com.galsaza.utils;

import com.galsaza.action.LastPlayedAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class MusicUpdateHelper {
    /**
     * Sorts ascending by title with String.compareTo, so ordering is case-sensitive by UTF-16 code
     * unit. Each pass i swaps in any later, smaller entry, which leaves the minimum at i; for
     * titles b, a, c, pass 0 swaps b with a, giving a, b, c. A null title throws
     * NullPointerException, and the returned list supports set but not add or remove.
     */
    public static List<AlbumInfo> sortAlbumInfosByTitle(List<AlbumInfo> newList) {
        ArrayList<AlbumInfo> obj = new ArrayList<AlbumInfo>();
        if (newList == null)
            return obj;
        AlbumInfo[] infos = newList.toArray(new AlbumInfo[0]);
        for (int i = 0; i < infos.length; i++) {
            for (int j = i; j <= infos.length - 1; j++) {
                if (infos[i].title.compareTo(infos[j].title) > 0) {
                    AlbumInfo temp = infos[i];
                    infos[i] = infos[j];
                    infos[j] = temp;
                }
            }
        }
        return Arrays.asList(infos);
    }

    /**
     * Uses the same exchange sort as the title version, keyed on album.
     */
    public static List<AlbumInfo> sortAlbumInfosByAlbum(List<AlbumInfo> newList) {
        ArrayList<AlbumInfo> obj = new ArrayList<>();
        if (newList == null)
            return obj;
        AlbumInfo[] infos = newList.toArray(new AlbumInfo[0]);
        for (int i = 0; i < infos.length; i++) {
            for (int j = i; j <= infos.length - 1; j++) {
                if (infos[i].album.compareTo(infos[j].album) > 0) {
                    AlbumInfo temp = infos[i];
                    infos[i] = infos[j];
                    infos[j] = temp;
                }
            }
        }
        return Arrays.asList(infos);
    }

    /**
     * Uses the same exchange sort, keyed on artist.
     */
    public static List<AlbumInfo> sortAlbumInfosByArtist(List<AlbumInfo> newList) {
        ArrayList<AlbumInfo> obj = new ArrayList<AlbumInfo>();
        if (newList == null)
            return obj;
        AlbumInfo[] infos = newList.toArray(new AlbumInfo[0]);
        for (int i = 0; i < infos.length; i++) {
            for (int j = i; j <= infos.length - 1; j++) {
                if (infos[i].artist.compareTo(infos[j].artist) > 0) {
                    AlbumInfo temp = infos[i];
                    infos[i] = infos[j];
                    infos[j] = temp;
                }
            }
        }
        return Arrays.asList(infos);
    }

    public static List<Object> sortObjectList(List<Object> objlist, Comparator<Object> comparator) {
        if (objlist == null)
            throw new IllegalArgumentException("object list is null");
        Object[] objs = objlist.toArray();
        // Arrays.sort with a comparator is stable, so entries that the comparator calls equal keep
        // their input order.
        Arrays.sort(objs, comparator);
        return Arrays.asList(objs);
    }

    @Deprecated
    private static List<AlbumInfo> replaceAllLocal(List<AlbumInfo> newList, List<AlbumInfo> oldList) {
        // For each old entry, the first new entry with an equal title and artist supplies its art
        // and play URIs, provided the old source type contains both local markers.
        for (AlbumInfo oldInfo : oldList) {
            for (AlbumInfo newInfo : newList) {
                if (oldInfo.title.equals(newInfo.title) &&
                        oldInfo.artist.equals(newInfo.artist) && oldInfo.sourceType
                        .contains(IPlayQueueTypeImpl.ExtLocalPreffix) &&
                        oldInfo.sourceType
                                .contains("_RemoteLocal")) {
                    oldInfo.albumArtURI = newInfo.albumArtURI;
                    oldInfo.playUri = newInfo.playUri;
                    break;
                }
            }
        }
        return oldList;
    }

    /**
     * Mutates the given entries in place and returns the same list; null or empty input comes back
     * unchanged. Only entries whose source type passes isExtLocalQueue have their art and play
     * URIs rewritten.
     */
    public static List<AlbumInfo> replaceAllLocal(List<AlbumInfo> oldList) {
        if (oldList != null && oldList.size() > 0) {
            String ip = WifiIPUtil.makeIPV4IP(ZentaliaApplication.me);
            for (AlbumInfo oldInfo : oldList) {
                if (IPlayQueueTypeImpl.isExtLocalQueue(oldInfo.sourceType)) {
                    oldInfo.albumArtURI = getLocalIPUrl(ip, oldInfo.albumArtURI);
                    oldInfo.playUri = getLocalIPUrl(ip, oldInfo.playUri);
                }
            }
            return oldList;
        }
        return oldList;
    }

    public static String getLocalIPUrl(String ip, String oldString) {
        if (oldString != null && oldString.startsWith("http://"))
            oldString = oldString.replaceAll("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}:\\d+", ip + ":" + MediaServer.port).replaceAll("##:\\d+", ip + ":" + MediaServer.port);
        return oldString;
    }

    /**
     * Synchronized on the class, so concurrent adds run one at a time; the other history calls are
     * not synchronized.
     */
    public static synchronized void addPlayerHistory(AlbumInfo info) {
        (new LastPlayedAction()).addAlbumInfoPlayed(info);
    }

    public static List<AlbumInfo> queryPlayerHistory() {
        return (new LastPlayedAction()).queryAlbumInfos();
    }

    public static int queryHistoryAlbumInfoMaxCount() {
        return (new LastPlayedAction()).getAlbumInfoPlayedCount();
    }

    public static AlbumInfo queryPlayerHistoryOldestAlbumInfo() {
        return (new LastPlayedAction()).queryOldestAlbumInfoItem();
    }

    public static void clearPlayedHistory() {
        (new LastPlayedAction()).clearPlayedHistory();
    }

    public static void clearSingleHistory(AlbumInfo info) {
        (new LastPlayedAction()).removeAlbumInfoPlayed(info);
    }
}
