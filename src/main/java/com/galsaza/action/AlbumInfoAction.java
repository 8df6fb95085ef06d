/*
 * Stores album entries as rows of tb_album_info in the application's SQLite database, grouped by a
 * folder name, and answers membership, count, rename and listing queries on them. Add, check and
 * remove all match on title, creator and artist plus the folder. Null text fields are turned into
 * empty strings in all three, so they agree on the stored values. The favorite and TuneIn-station
 * helpers pass a fixed folder string to these generic methods and turn any exception into false or
 * a silent no-op. Counting and listing treat rows whose source type marks the local queue
 * specially.
 */
package com.galsaza.action;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.content.ContextCompat;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

public class AlbumInfoAction {

    /**
     * Read from the application singleton when this object is built, so ZentaliaApplication.me and
     * its dbHelper must exist before any AlbumInfoAction is created; every query below runs on
     * this one handle.
     */
    SQLiteDatabase db = ZentaliaApplication.me.dbHelper;

    public boolean isCollectedToFavorite(AlbumInfo albumInfo) {
        try {
            // Any exception from the query, including one from a null albumInfo, reads as not
            // collected.
            return this.isCollected(albumInfo, "@Favorite5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }

    }

    public boolean collectToFavorite(AlbumInfo albumInfo) {
        try {
            // collectAlbumInfo itself always returns true, so false here only means the insert
            // threw.
            return this.collectAlbumInfo(albumInfo, "@Favorite5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }
    }

    public void uncollectToFavorite(AlbumInfo albumInfo) {
        try {
            // Failures are swallowed; the caller gets no signal that the delete did not happen.
            this.removeAlubmInfo(albumInfo, "@Favorite5_@_2_@_0Default");
        } catch (Exception e) {

        }
    }

    public boolean isCollectedToTuneInStation(AlbumInfo albumInfo) {
        try {
            // Same pattern as the favorite helpers but with a separate folder string, so a station
            // and a favorite with equal title, creator and artist are tracked independently.
            return this.isCollected(albumInfo, "@TuneInStation5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean collectToTuneInStation(AlbumInfo albumInfo) {
        try {
            return this.collectAlbumInfo(albumInfo, "@TuneInStation5_@_2_@_0Default");
        } catch (Exception e) {
            return false;
        }
    }

    public void uncollectToTuneInStation(AlbumInfo albumInfo) {
        try {
            this.removeAlubmInfo(albumInfo, "@TuneInStation5_@_2_@_0Default");
        } catch (Exception e) {

        }
    }

    /**
     * Check is the album has collected
     */
    public boolean isCollected(AlbumInfo albumInfo, String folder) {
        String title = albumInfo.title;
        String creator = albumInfo.creator;

        String artist = albumInfo.artist;

        // Nulls become empty strings to mirror addAlbumInfo; SQL equality never matches NULL, so
        // searching with null would miss a stored entry.
        title = title == null ? "" : title;

        creator = creator == null ? "" : creator;

        artist = artist == null ? "" : artist;


        Cursor cursor = db.rawQuery("select id from tb_album_info where  title=? and creator=? and artist=?  and folder_name=? "
                , new String[]{title, creator, artist, folder});
        // Only the row count matters, so duplicate rows still give true; the cursor is closed
        // before the result is returned.
        int size = cursor.getCount();

        cursor.close();

        return size == 0 ? false : true;

    }

    /**
     * Collect album-infos
     */
    public boolean collectAlbumInfo(AlbumInfo albumInfo, String folder) {
        // No existence check is made before inserting, so two calls for the same album insert two
        // rows as far as this code goes; true is returned whenever addAlbumInfo does not throw.
        this.addAlbumInfo(albumInfo, folder);
        return true;
    }

    /**
     * Remove a album-info from collection
     */
    public void removeAlubmInfo(AlbumInfo albumInfo, String folder) {
        String title = albumInfo.title;
        String creator = albumInfo.creator;
        String artist = albumInfo.artist;

        title = title == null ? "" : title;

        creator = creator == null ? "" : creator;

        artist = artist == null ? "" : artist;

        // Deletes every matching row in the folder, so duplicates go at once; playuri plays no
        // part in the match.
        db.execSQL(
                "delete from tb_album_info where   title=? and creator=? and artist=?  and folder_name=?"
                , new Object[]{title, creator, artist, folder});
    }

    /**
     * Add collection
     */
    public void addAlbumInfo(AlbumInfo albumInfo, String folderName) {
        String playuri = albumInfo.playUri;
        String title = albumInfo.title;
        String creator = albumInfo.creator;
        String artist = albumInfo.artist;
        String album = albumInfo.album;
        String albumarturi = albumInfo.albumArtURI;
        // Only the play URI is decoded before storage, so rows hold its decoded form and
        // queryAlbumInfoWithExcludeLocalPhone returns that decoded value.
        playuri = playuri == null ? "" : XmlUtilPlayQueue.Decode(playuri);
        title = title == null ? "" : title;
        creator = creator == null ? "" : creator;
        artist = artist == null ? "" : artist;
        album = album == null ? "" : album;
        albumarturi = albumarturi == null ? "" : albumarturi;
        // duration, sourceType and song_id are bound as they are, without the empty-string
        // substitution used for the text fields.
        db.execSQL("insert into tb_album_info(playuri ,title, album  ,creator,artist,albumarturi ,duration ,folder_name,source_type, song_id) values(?,?,?,?,?,?,?,?,?,?) "
                , new Object[]{playuri, title, album, creator, artist, albumarturi, albumInfo.duration, folderName, albumInfo.sourceType, albumInfo.song_id});

    }


    public int querySize(String folderName) {
        Cursor cursor = db.rawQuery("select id, source_type from tb_album_info where folder_name=?", new String[]{folderName});
        int count = 0;
        int permission = PackageManager.PERMISSION_GRANTED;
        // Example: five rows in the folder, two of them local-queue items, storage permission
        // denied, gives a count of 3.
        while (cursor.moveToNext()) {
            String source = cursor.getString(cursor.getColumnIndex("source_type"));
            // local phone items are only counted when storage can be read
            if (IPlayQueueTypeImpl.isExtLocalQueue(source)) {
                // The permission is looked up again for each local row; non-local rows are counted
                // without any check.
                permission = ContextCompat.checkSelfPermission(ZentaliaApplication.me.getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
            }
            count++;
        }
        cursor.close();

        return count;
    }

    /**
     * Moves every row from oldName to newName; if newName already has rows, the two folders merge
     * with no conflict check.
     */
    public void updateAlbumInfos(String oldName, String newName) {
//        This used when somebody change the name of collection-list.
        db.execSQL("update tb_album_info set folder_name=? where folder_name=?"
                , new Object[]{newName, oldName});
    }

    public List<AlbumInfo> queryAlbumInfoWithExcludeLocalPhone(String folderName) {

        List<AlbumInfo> albumList = new ArrayList<>();
        // Rows whose source_type equals ExtLocalQueue are filtered in SQL; a row with a NULL
        // source_type is dropped too, since NULL <> value is never true in SQL.
        Cursor cursor = db.rawQuery("select playuri,title,album,creator,artist ,albumarturi ,duration ,source_type ,song_id  from tb_album_info where folder_name=? and source_type<>?"
                , new String[]{folderName, IPlayQueueTypeImpl.ExtLocalQueue});

        while (cursor.moveToNext()) {
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.playUri = cursor.getString(cursor.getColumnIndex("playuri"));

            albumInfo.creator = cursor.getString(cursor.getColumnIndex("creator"));
            albumInfo.artist = cursor.getString(cursor.getColumnIndex("artist"));
            albumInfo.albumArtURI = cursor.getString(cursor.getColumnIndex("albumarturi"));

            albumInfo.duration = cursor.getLong(cursor.getColumnIndex("duration"));
            albumInfo.album = cursor.getString(cursor.getColumnIndex("album"));
            albumInfo.title = cursor.getString(cursor.getColumnIndex("title"));
            albumInfo.sourceType = cursor.getString(cursor.getColumnIndex("source_type"));
            albumInfo.song_id = cursor.getLong(cursor.getColumnIndex("song_id"));
            albumList.add(albumInfo);
        }
        cursor.close();

        // Returns an empty list, not null, when the folder has no matching rows.
        return albumList;
    }
}
