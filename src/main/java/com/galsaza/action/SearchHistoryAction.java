/*
 * Keeps search keywords in tb_search_history, one row per search key and search type pair, each
 * with a date. addHistoryItem inserts a new pair, or for a known pair only replaces its date, so
 * repeating a search does not add rows through it. Lists and clearing are scoped to one search
 * type, and lists come newest date first.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAction {

    SQLiteDatabase db = ZentaliaApplication.me.dbHelper;

    public List<SearchHistoryItem> queryAllHistory(String searchType) {
        List<SearchHistoryItem> list = new ArrayList<>();

        // Only rows of the given type, latest search_date first.
        Cursor cursor = db.rawQuery("select search_key,search_date ,search_type from tb_search_history where search_type=? order by search_date desc", new String[]{searchType});
        try {
            while (cursor.moveToNext()) {

                SearchHistoryItem item = new SearchHistoryItem();
                item.searchKey = cursor.getString(cursor.getColumnIndex("search_key"));
                item.searchDate = cursor.getLong(cursor.getColumnIndex("search_date"));
                item.searchType = cursor.getString(cursor.getColumnIndex("search_type"));
                list.add(item);
            }
        } catch (Exception e) {
            // A failure while reading rows is printed, and the rows read so far are still
            // returned.
            e.printStackTrace();
        }
        cursor.close();
        return list;
    }

    public boolean hasHistoryItem(SearchHistoryItem item) {
        Cursor cursor = db.rawQuery("select id from tb_search_history where search_key=? and search_type=?", new String[]{item.searchKey, item.searchType});
        boolean res = cursor.getCount() == 0 ? false : true;
        cursor.close();
        return res;
    }

    public void addHistoryItem(SearchHistoryItem item) {

        // Both branches store the item's own searchDate; nothing here stamps the current time.
        if (!hasHistoryItem(item)) {
            db.execSQL("insert into tb_search_history(search_key,search_date,search_type)values(?,?,?)", new Object[]{item.searchKey, item.searchDate, item.searchType});
        } else {
            updateHistoryItem(item);
        }

    }

    public void removeHistoryItem(SearchHistoryItem item) {
        db.execSQL("delete from tb_search_history where search_key=? and search_type=?", new Object[]{item.searchKey, item.searchType});
    }

    public void updateHistoryItem(SearchHistoryItem item) {
        // Matches on both key and type, so the same key under another type keeps its date.
        db.execSQL("update tb_search_history set  search_date=? where search_key=? and search_type=?", new Object[]{item.searchDate, item.searchKey, item.searchType});
    }

    public void clearHistory(String searchType) {
        // Removes only the given type's rows.
        db.execSQL("delete from tb_search_history where search_type=?", new Object[]{searchType});
    }
}
