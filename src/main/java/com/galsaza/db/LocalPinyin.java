/*
 * Reads and writes hanzi-to-pinyin pairs in tb_pinyin through the database held by
 * ZentaliaApplication.me. addPinyin checks hasPinyin first and skips a hanzi that already has a
 * row. queryPinyin looks up one hanzi, and queryAllPinyin loads a page of pairs into a map. The
 * lookup and insert methods swallow database errors and fall back to false, null or no insert.
 */
package com.galsaza.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;

import java.util.HashMap;
import java.util.Map;

public class LocalPinyin {
    public static Map<String, String> queryAllPinyin(int from, int count) {
        Map<String, String> map = new HashMap<String, String>();
        SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;

        // limit ?,? takes an offset and then a row count: from 20 with count 10 skips 20 rows and
        // returns up to 10. Rows with the same hanzi collapse into one map entry, and the later
        // row wins.
        Cursor cursor = dbHelper.rawQuery("select hanzi , pinyin from tb_pinyin limit ?,?", new String[]{from + "", count + ""});
        try {
            while (cursor.moveToNext()) {
                String hanzi = cursor.getString(cursor
                        .getColumnIndex("hanzi"));
                String pinyin = cursor.getString(cursor
                        .getColumnIndex("pinyin"));
                map.put(hanzi, pinyin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    public static void addPinyin(String hanzi, String pinyin) {
        try {
            SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;
            // Inserts only when the hanzi has no row; any exception, including one from the
            // insert, is dropped and nothing is stored.
            if (hasPinyin(hanzi)) {
                return;
            } else {
                dbHelper
                        .execSQL(
                                "insert into tb_pinyin(hanzi,pinyin) values(?,?)",
                                new Object[]{hanzi, pinyin});
            }
        } catch (Exception e) {

        }
    }

    public static boolean hasPinyin(String hanzi) {
        boolean result = false;
        SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;
        if (dbHelper == null) {
            return false;
        }

        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery("select id from tb_pinyin where hanzi=?", new String[]{hanzi});
            int count = cursor.getCount();
            if (count > 0) {
                result = true;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Synchronized on the class, so calls run one at a time. If several rows share the hanzi, the
     * loop keeps the last row's pinyin; the result is null when there is no row, no database or an
     * error.
     */
    public synchronized static String queryPinyin(String hanzi) {
        String result = null;
        SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;
        if (dbHelper == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = dbHelper.rawQuery("select pinyin from tb_pinyin where hanzi=?", new String[]{hanzi});
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor
                        .getColumnIndex("pinyin"));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
