/*
 * Keeps two single-row settings in the shared database: the last software upgrade notification
 * date in tb_softupgrade, and whether the Spotify help is shown in tb_appsetting. Each setter
 * deletes every row before inserting, so a setter leaves its table with one row.
 */
package com.galsaza.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;

public class LocalSoftSetting {
    public static void addNotifyDate(String date) {
        SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;
        dbHelper.execSQL("delete from tb_softupgrade");
        dbHelper.execSQL("insert into tb_softupgrade(notifydate) values(?)",
                new Object[]{date});
    }

    public static boolean hasHasNotified(String checkDate) {
        boolean result = false;
        SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;
        // Matches the stored text exactly; no trimming or date parsing is applied.
        Cursor cursor = dbHelper.rawQuery(
                "select id from tb_softupgrade where notifydate=?",
                new String[]{checkDate});
        try {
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
     * Defaults to true: only a first row whose value trims to "0" gives false. An empty table, a
     * null value (trim throws and the exception is caught) or any other text gives true; for
     * example, " 0 " gives false and "1" gives true.
     */
    public static boolean isShowSpotifyHelp() {
        boolean result = false;
        SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;
        Cursor cursor = dbHelper.rawQuery("select spotifyhelpshow from tb_appsetting", null);
        try {
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToNext()) {
                    String spotifyhelpshow = cursor.getString(cursor.getColumnIndex("spotifyhelpshow"));
                    String val = spotifyhelpshow.trim();
                    if (val.equals("0")) {
                        result = false;
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        } catch (Exception e) {
            result = true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static void setShowSpotifyHelp(boolean val) {
        SQLiteDatabase dbHelper = ZentaliaApplication.me.dbHelper;
        dbHelper.execSQL("delete from tb_appsetting");
        // Stored as "0" or "1", which is the text isShowSpotifyHelp reads back.
        dbHelper.execSQL("insert into tb_appsetting(spotifyhelpshow) values(?)",
                new Object[]{val == false ? "0" : "1"});
    }
}
