/*
 * Keeps cached responses in the SQLite table tb_cache, one lookup key per row in the loadurl
 * column, through the database handle read from LPMSAmazonMusicManager.dbHelper at construction.
 * addCacheItem first asks hasHistoryItem whether the key exists and then updates or inserts, so
 * writes made only through it keep one row per loadurl. searchCacheItem copies the first matching
 * row into a new PrimeMusicCacheItem.
 */
package com.zentalia.linkplayamazonmusicsdk.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicCacheItem;

public class PrimeMusicCacheHelper {
    SQLiteDatabase db;

    /**
     * The handle is copied once here, so this helper keeps whatever value the static field held
     * when it was constructed.
     */
    public PrimeMusicCacheHelper() {
        this.db = LPMSAmazonMusicManager.dbHelper;
    }


    //判断历史记录是否存在的方法
    public boolean hasHistoryItem(String loadurl) {
        // A null key, like a failed query, reports false; addCacheItem then takes the insert path.
        if (loadurl == null) return false;
        try {
            Cursor cursor = db.rawQuery("select id from tb_cache where loadurl=? ", new String[]{loadurl});
            boolean result = cursor.getCount() != 0;
            cursor.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void addCacheItem(PrimeMusicCacheItem item) {
        // The existence check and the write are two separate statements, with no transaction
        // around them.
        if (hasHistoryItem(item.getLoadurl())) {
            updateCacheItem(item);
        } else {
            db.execSQL("insert into tb_cache(loadurl,loaddata,cachetime,saveTime)values(?,?,?,?)",
                    new Object[]{item.getLoadurl(), item.getLoaddata(), item.getCacheTime(), item.getSaveTime()});
        }
    }

    public void removeCacheItem(PrimeMusicCacheItem item) {
        db.execSQL("delete from tb_cache where loadurl=? ", new Object[]{item.getLoadurl()});
    }

    public void removeAllCacheItem() {
        db.execSQL("delete from tb_cache");
    }

    public void updateCacheItem(PrimeMusicCacheItem item) {
        db.execSQL("update tb_cache set loaddata=?,cachetime=?,saveTime=? where loadurl=? ",
                new Object[]{item.getLoaddata(), item.getCacheTime(), item.getSaveTime(), item.getLoadurl()});
    }

    public PrimeMusicCacheItem searchCacheItem(String loadurl) {
        if (loadurl == null) return null;
        try {
            Cursor cursor = db.rawQuery("select * from tb_cache where loadurl=? ", new String[]{loadurl});
            // An item is returned even when no row matches, with its fields as the constructor
            // leaves them; null comes back only for a null key or an exception.
            PrimeMusicCacheItem item = new PrimeMusicCacheItem();
            // Only the first row is read, so if the table holds duplicates for one key, the others
            // are ignored.
            if (cursor.moveToNext()) {
                item.setCacheTime(cursor.getString(cursor.getColumnIndex("cachetime")));
                item.setLoaddata(cursor.getString(cursor.getColumnIndex("loaddata")));
                item.setLoadurl(cursor.getString(cursor.getColumnIndex("loadurl")));
                item.setSaveTime(cursor.getString(cursor.getColumnIndex("saveTime")));
            }
            cursor.close();
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
