/*
 * Keeps a play history of AlbumInfo items in the tb_last_played table, one row per m_id, where
 * m_id is the play URI from its last "/" on. Adding an item inserts a new row, or, when a row with
 * that m_id exists, only resets its first_played_time to now, and then refreshes the menu slide
 * music bars. Because replays overwrite first_played_time, sorting by it gives the most recently
 * played first. On read, rows whose source type is an external local queue get their track and art
 * URIs rebuilt against the device's current IPv4 address. The two static methods copy rows, ids
 * and times included, out of one database and into another.
 */
package com.galsaza.action;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.utils.MusicUpdateHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.WifiIPUtil;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class LastPlayedAction {

    /**
     * Taken from the application object when the action is built, so ZentaliaApplication.me and
     * its dbHelper must be set before any instance is created.
     */
    SQLiteDatabase db = ZentaliaApplication.me.dbHelper;

    public List<AlbumInfo> queryAlbumInfos() {
        List<AlbumInfo> list = new ArrayList<>();

        // Read once per call, so every rewritten row in one result uses the same address.
        String ip = WifiIPUtil.makeIPV4IP(ZentaliaApplication.me);

        // At most 100 rows, highest first_played_time first.
        Cursor cursor = db.rawQuery("select playuri,title,album,creator,artist ,albumarturi ,duration ,source_type  from tb_last_played  order by first_played_time desc limit 100", null);

        while (cursor.moveToNext()) {

            AlbumInfo item = new AlbumInfo();
            item.playUri = cursor.getString(cursor.getColumnIndex("playuri"));
            item.creator = cursor.getString(cursor.getColumnIndex("creator"));
            item.artist = cursor.getString(cursor.getColumnIndex("artist"));
            item.albumArtURI = cursor.getString(cursor.getColumnIndex("albumarturi"));
            item.duration = cursor.getLong(cursor.getColumnIndex("duration"));

            item.album = cursor.getString(cursor.getColumnIndex("album"));
            item.title = cursor.getString(cursor.getColumnIndex("title"));
            item.sourceType = cursor.getString(cursor.getColumnIndex("source_type"));
            boolean isExtLocal = IPlayQueueTypeImpl.isExtLocalQueue(item.sourceType);
            if (isExtLocal) {
                // The permission is checked for each external-local row, and without it the row is
                // left out entirely rather than returned with its stored URIs.
                if (ContextCompat.checkSelfPermission(ZentaliaApplication.me.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    String playUri = item.playUri;
                    String albumArtURI = item.albumArtURI;
                    // The track URI and its artwork URI both go through the same helper with the
                    // current IP.
                    String lowPlayUrl = MusicUpdateHelper.getLocalIPUrl(ip, playUri);
                    String albumArtUrl = MusicUpdateHelper.getLocalIPUrl(ip, albumArtURI);
                    item.playUri = lowPlayUrl;
                    item.albumArtURI = albumArtUrl;
                    list.add(item);
                }
            } else {
                list.add(item);
            }
        }
        cursor.close();

        return list;
    }

    /**
     * Sets the matching row's time to now and changes nothing when no row matches. It does not
     * clamp the index, so playUri must contain a "/"; addAlbumInfoPlayed only calls it after
     * hasAlbumInfoPlayed has found one.
     */
    public void updateAlbumInfoPlayed(AlbumInfo item) {
        db.execSQL("update tb_last_played set first_played_time=? where m_id=?", new Object[]{System.currentTimeMillis(), item.playUri.substring(item.playUri.lastIndexOf("/"))});
    }

    /**
     * Synchronized on this instance, so the exists-check and the insert or update run as one step
     * for callers sharing the same LastPlayedAction.
     */
    public synchronized void addAlbumInfoPlayed(AlbumInfo item) {

        long time = System.currentTimeMillis();
        // A URI with no "/" never counts as played, so each call with it inserts another row whose
        // m_id is the whole URI.
        if (!hasAlbumInfoPlayed(item)) {
            String url = item.playUri;
            if (TextUtils.isEmpty(url)) {
                // A null or empty URI stores nothing and also skips the music-bar refresh.
                return;
            }
            // The m_id is the URI from its last "/" on, keeping the slash, or the whole URI when it
            // has no "/"; folder_name is always stored as "".
            db.execSQL("insert into tb_last_played(playuri, " +
                            "m_id, title, album, creator, artist," +
                            " albumarturi, duration, folder_name, source_type, first_played_time) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?) ",
                    new Object[]{url, url.substring(Math.max(0, url.lastIndexOf("/")))
                            , item.title,
                            item.album,
                            item.creator,
                            item.artist,
                            item.albumArtURI,
                            item.duration, "",
                            item.sourceType,
                            (long) time});
        } else {
            updateAlbumInfoPlayed(item);
        }

        // Runs after both the insert and the update.
        MenuSlideInstaller.me().notifyMusicBars();
    }

    public void removeAlbumInfoPlayed(AlbumInfo item) {
        db.execSQL("delete from tb_last_played where m_id=?", new String[]{item.playUri.substring(Math.max(0, item.playUri.lastIndexOf("/")))});
    }

    /**
     * Returns the row with the smallest first_played_time, the one played longest ago; the loop
     * runs at most once. An empty table gives a fresh AlbumInfo with unset fields, not null.
     * Unlike queryAlbumInfos, external-local rows are rewritten and returned even without the
     * storage permission.
     */
    public AlbumInfo queryOldestAlbumInfoItem() {
        AlbumInfo item = new AlbumInfo();
        String ip = WifiIPUtil.makeIPV4IP(ZentaliaApplication.me);
        Cursor cursor = db.rawQuery("select playuri, title, album, creator, artist, albumarturi, duration, source_type  from tb_last_played  order by first_played_time asc limit 1", null);

        while (cursor.moveToNext()) {
            item.playUri = cursor.getString(cursor.getColumnIndex("playuri"));
            item.creator = cursor.getString(cursor.getColumnIndex("creator"));
            item.artist = cursor.getString(cursor.getColumnIndex("artist"));
            item.albumArtURI = cursor.getString(cursor.getColumnIndex("albumarturi"));
            item.duration = cursor.getLong(cursor.getColumnIndex("duration"));

            item.album = cursor.getString(cursor.getColumnIndex("album"));
            item.title = cursor.getString(cursor.getColumnIndex("title"));
            item.sourceType = cursor.getString(cursor.getColumnIndex("source_type"));
            boolean isExtLocal = IPlayQueueTypeImpl.isExtLocalQueue(item.sourceType);
            if (isExtLocal) {
                String playUri = item.playUri;
                String albumArtURI = item.albumArtURI;

                String lowPlayUrl = MusicUpdateHelper.getLocalIPUrl(ip, playUri);
                String albumArtUrl = MusicUpdateHelper.getLocalIPUrl(ip, albumArtURI);
                item.playUri = lowPlayUrl;
                item.albumArtURI = albumArtUrl;
            }
        }
        cursor.close();
        return item;
    }

    public boolean hasAlbumInfoPlayed(AlbumInfo item) {
        // Null or empty URIs, and URIs with no "/", report false without querying.
        if (StringUtils.isEmpty(item.playUri))
            return false;

        boolean res = false;
        int n = item.playUri.lastIndexOf("/");
        if (n < 0)
            return false;

        // If the query throws, the exception is swallowed and res stays false, so the caller
        // treats the item as new.
        try {
            Cursor cursor = db.rawQuery("select id from tb_last_played where m_id=?", new String[]{item.playUri.substring(n)});
            res = cursor.getCount() == 0 ? false : true;
            cursor.close();
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * Counts rows with the same rule as queryAlbumInfos: external-local rows only when
     * READ_EXTERNAL_STORAGE is granted, all others always. It looks at no more than 100 rows,
     * taken in no particular order.
     */
    public int getAlbumInfoPlayedCount() {

        int index = 0;
        Cursor cursor = db.rawQuery("select id, source_type from tb_last_played limit " + "100", new String[]{});
        while (cursor.moveToNext()) {

            String sourceType = cursor.getString(cursor.getColumnIndex("source_type"));
            boolean isExtLocal = IPlayQueueTypeImpl.isExtLocalQueue(sourceType);
            if (isExtLocal) {
                if (ContextCompat.checkSelfPermission(ZentaliaApplication.me.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    index++;
                }
            } else {
                index++;
            }
        }
        cursor.close();
        return index;
    }

    public void clearPlayedHistory() {
        db.execSQL("delete from tb_last_played");
    }

    /**
     * Reads every row of tb_last_played from the given database.
     */
    public static List<AlbumInfo> getDataFromTabLastPlayedOld(SQLiteDatabase db) {

        List<AlbumInfo> list = new ArrayList<>();
        // No limit, filter or URI rewriting is applied. The row id goes into local_id and
        // first_played_time goes into publish_time as a string, which is the form
        // insertDataToTabLastPlayedNew writes back.
        Cursor cursor = db.rawQuery("select id,playuri,title,album,creator,artist ,albumarturi ,duration ,source_type,first_played_time  from tb_last_played", null);

        while (cursor.moveToNext()) {

            AlbumInfo item = new AlbumInfo();
            item.local_id = cursor.getString(cursor.getColumnIndex("id"));
            item.playUri = cursor.getString(cursor.getColumnIndex("playuri"));
            item.title = cursor.getString(cursor.getColumnIndex("title"));
            item.album = cursor.getString(cursor.getColumnIndex("album"));
            item.creator = cursor.getString(cursor.getColumnIndex("creator"));
            item.artist = cursor.getString(cursor.getColumnIndex("artist"));
            item.albumArtURI = cursor.getString(cursor.getColumnIndex("albumarturi"));
            item.duration = cursor.getLong(cursor.getColumnIndex("duration"));
            item.sourceType = cursor.getString(cursor.getColumnIndex("source_type"));
            item.publish_time = cursor.getString(cursor.getColumnIndex("first_played_time"));

            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * Inserts the given items into tb_last_played of the given database.
     */
    public static synchronized void insertDataToTabLastPlayedNew(SQLiteDatabase db, List<AlbumInfo> list) {

        // A null or empty list writes nothing.
        if (list == null || list.size() == 0)
            return;

        for (int i = 0; i < list.size(); i++) {
            AlbumInfo item = list.get(i);
            String dialimit_url = item.playUri;
            // Derived as in addAlbumInfoPlayed, so every item needs a non-null playUri.
            String m_id = dialimit_url.substring(Math.max(0, dialimit_url.lastIndexOf("/")));

            String folder_name = "";
            // Each row keeps its old id and time and is written with no exists-check, one
            // statement at a time. If one insert throws, the exception leaves the method and the
            // rows before it stay written.
            db.execSQL("insert into tb_last_played(id, playuri, " +
                            "m_id, title, album, creator, artist," +
                            " albumarturi, duration, folder_name, source_type, first_played_time) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?) ",
                    new Object[]{item.local_id, item.playUri, m_id, item.title, item.album, item.creator, item.artist, item.albumArtURI, item.duration, folder_name, item.sourceType, item.publish_time});

        }
    }
}
