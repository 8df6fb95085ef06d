/*
 * Keeps a search history per search type in the tb_search_history SQLite table, using the database
 * handle that LPMSAmazonMusicManager holds when the helper is built. Rows are matched by the pair
 * of search key and search type. Adding an item first checks for that pair, then either inserts a
 * new row or only refreshes its date, so repeated adds of one pair update instead of duplicating.
 * Reads return one type's items newest first, and clearing deletes only the rows of the given
 * type.
 */
package com.zentalia.lpmsamazonmusicui.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class PrimeMusicSearchHelper {

    /**
     * Read once in the constructor and used by every query, so the manager's handle must already
     * be set before this helper is created.
     */
    SQLiteDatabase db;

    public PrimeMusicSearchHelper(Context context) {
        db = LPMSAmazonMusicManager.dbHelper;
    }

    public List<PrimeMusicSearchHistoryItem> queryAllHistory(String type) {
        List<PrimeMusicSearchHistoryItem> searchList = new ArrayList<>();

        // Descending date order puts the most recent search first in the returned list.
        String sql = "select search_key,search_date ,search_type from tb_search_history where search_type=? order by search_date desc";

        String selectionArgs[] = {type};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        // An empty result skips the loop and returns an empty list; the cursor is closed either
        // way.
        while (cursor.moveToNext()) {
            PrimeMusicSearchHistoryItem item = new PrimeMusicSearchHistoryItem();
            item.searchKey = cursor.getString(cursor.getColumnIndex("search_key"));
            item.searchDate = cursor.getLong(cursor.getColumnIndex("search_date"));
            item.searchType = cursor.getString(cursor.getColumnIndex("search_type"));

            searchList.add(item);
        }
        cursor.close();
        return searchList;
    }


    public boolean hasHistoryItem(PrimeMusicSearchHistoryItem searchItem) {
        boolean has = false;
        String sql = "select id from tb_search_history where search_key=? and search_type=?";
        String[] selectionArgs = new String[]{searchItem.searchKey, searchItem.searchType};
        Cursor cursor = db.rawQuery(
                sql,
                selectionArgs);

        // Only the row count matters here, so the query selects just the id column.
        has = (cursor.getCount() != 0);
        cursor.close();

        return has;
    }


    public void addHistoryItem(PrimeMusicSearchHistoryItem searchItem) {

        // For example, adding key "jazz" with type "song" twice inserts once and then only moves
        // that row's date to the second item's searchDate.
        if (!hasHistoryItem(searchItem)) {
            String sql = "insert into tb_search_history(search_key,search_date,search_type)values(?,?,?)";
            Object selectionArgs[] = {searchItem.searchKey, searchItem.searchDate, searchItem.searchType};
            db.execSQL(sql, selectionArgs);
        } else {
            updateHistoryItem(searchItem);
        }

    }


    public void removeHistoryItem(PrimeMusicSearchHistoryItem searchItem) {
        String sql = "delete from tb_search_history where search_key=? and search_type=?";
        Object selectionArgs[] = {searchItem.searchKey, searchItem.searchType};
        db.execSQL(sql, selectionArgs);
    }


    public void updateHistoryItem(PrimeMusicSearchHistoryItem searchItem) {
        // Key and type only select the row; the date is the sole column that changes.
        String sql = "update tb_search_history set  search_date=? where search_key=? and search_type=?";
        Object selectionArgs[] = {searchItem.searchDate, searchItem.searchKey, searchItem.searchType};
        db.execSQL(sql, selectionArgs);
    }

    public void clearHistory(String type) {
        String sql = "delete from tb_search_history where search_type=?";
        Object selectionArgs[] = {type};
        db.execSQL(sql, selectionArgs);
    }
}
