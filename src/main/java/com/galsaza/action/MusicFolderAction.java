/*
 * Manages folder names in tb_music_folder and deletes album rows by folder name in tb_album_info.
 * addFolder does no duplicate check, so hasFolder and queryFolderSize are how callers learn
 * whether a name exists and how many rows carry it. The two constant names mark reserved folders
 * that both list queries leave out.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;

import java.util.ArrayList;
import java.util.List;

public class MusicFolderAction {

    SQLiteDatabase db = ZentaliaApplication.me.dbHelper;
    /**
     * Compared as exact strings; rows with either reserved name are skipped by queryAllFolders and
     * queryLastTwoFolders.
     */
    public static final String FavoriteFolder = "@Favorite5_@_2_@_0Default";
    public static final String TuneInStationFolder = "@TuneInStation5_@_2_@_0Default";

    public void addFolder(String folderName) {
        db.execSQL("insert into tb_music_folder(folder_name)values(?)", new Object[]{folderName});
    }

    public void removeFolder(String folderName) {
        db.execSQL("delete from tb_music_folder where folder_name=?", new Object[]{folderName});
    }

    public void removeFloderAlbums(String folderName) {
        db.execSQL("delete from tb_album_info where folder_name=?", new Object[]{folderName});
    }

    /**
     * A rename deletes every row named oldName and inserts a new row, so the folder is not changed
     * in place, and album rows in tb_album_info keep the old folder_name.
     */
    public void updateFolder(String oldName, String newName) {
        removeFolder(oldName);
        addFolder(newName);
    }

    public boolean hasFolder(String folderName) {
        Cursor cursor = db.rawQuery("select id from tb_music_folder where folder_name=?", new String[]{folderName});
        boolean res = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return res;
    }

    public List<String> queryAllFolders() {
        List<String> list = new ArrayList<>();
        // Newest rows first, by descending id.
        Cursor cursor = db.rawQuery("select folder_name from tb_music_folder where folder_name!=? and folder_name!=? order by id desc ", new String[]{FavoriteFolder, TuneInStationFolder});
        while (cursor.moveToNext()) {
            String itemName = cursor.getString(cursor.getColumnIndex("folder_name"));
            list.add(itemName);
        }
        cursor.close();
        return list;
    }

    public List<String> queryLastTwoFolders() {
        List<String> list = new ArrayList<>();
        // Same filter and order as queryAllFolders, cut to two rows.
        Cursor cursor = db.rawQuery("select folder_name  from tb_music_folder where folder_name!=? and folder_name!=? order by id desc limit 2", new String[]{FavoriteFolder, TuneInStationFolder});
        while (cursor.moveToNext()) {
            String itemName = cursor.getString(cursor.getColumnIndex("folder_name"));
            list.add(itemName);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the number of rows with this name: 0 when absent, more than 1 if it was added
     * repeatedly.
     */
    public int queryFolderSize(String folderName) {
        Cursor cursor = db.rawQuery("select id from tb_music_folder where folder_name=? ", new String[]{folderName});
        cursor.moveToFirst();
        int ret = cursor.getCount();
        cursor.close();
        return ret;
    }
}
