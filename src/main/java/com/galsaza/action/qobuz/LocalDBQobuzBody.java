/*
 * Caches request bodies in a SQLite table keyed by search URL, using the application's shared
 * database. insertData works as an upsert: it checks hasSearchUrl first, then updates or inserts.
 * queryData reads a row back into a QobuzRequestBody. One lazily created instance serves all
 * callers.
 */
package com.galsaza.action.qobuz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.db.DBTableCreator;
import com.galsaza.model.qobuz.QobuzRequestBody;

public class LocalDBQobuzBody {
    private static LocalDBQobuzBody instance;
    private SQLiteDatabase db;

    private LocalDBQobuzBody() {
        // The first getInstance call captures ZentaliaApplication.me.dbHelper, so it must already
        // be set by then.
        db = ZentaliaApplication.me.dbHelper;
    }

    public static LocalDBQobuzBody getInstance() {
        if (instance == null)
            instance = new LocalDBQobuzBody();
        return instance;
    }

    public void insertData(QobuzRequestBody qobuzReqBodyData) {
        if (hasSearchUrl(qobuzReqBodyData.searchUrl))
            updateData(qobuzReqBodyData);
        else {
            String querySql = "insert into " + DBTableCreator.Qobuz_Table_Name + "(searchurl, content) values(?,?) ";
            db.execSQL(querySql, new Object[]{qobuzReqBodyData.searchUrl, qobuzReqBodyData.content});
        }
    }

    /**
     * Returns a body even when no row matches; its content stays null and its searchUrl is empty.
     * If several rows match, the last one read wins.
     */
    public QobuzRequestBody queryData(String searchurlQuery) {
        String querySql = "select searchurl, content from " + DBTableCreator.Qobuz_Table_Name + " where searchurl=?";
        Cursor cursor = db.rawQuery(querySql, new String[]{searchurlQuery});

        byte[] content = null;
        String searchurl = "";

        while (cursor.moveToNext()) {
            int index;
            // getColumnIndex returns -1 for an absent column, so each field is read only when its
            // column is present.
            if ((index = cursor.getColumnIndex("content")) != -1) {
                content = cursor.getBlob(index);
            }

            if ((index = cursor.getColumnIndex("searchurl")) != -1) {
                searchurl = cursor.getString(index);
            }
        }

        cursor.close();
        QobuzRequestBody qobuzRequestBody = new QobuzRequestBody();
        qobuzRequestBody.content = content;
        qobuzRequestBody.searchUrl = searchurl;
        return qobuzRequestBody;
    }

    public void updateData(QobuzRequestBody qobuzReqBodyData) {
        String updateSql = "update " + DBTableCreator.Qobuz_Table_Name + " set content=? where searchurl=?";
        db.execSQL(updateSql, new Object[]{qobuzReqBodyData.content, qobuzReqBodyData.searchUrl});
    }

    public boolean hasSearchUrl(String searchurl) {
        String querySql = "select searchurl from " + DBTableCreator.Qobuz_Table_Name + " where searchurl=?";
        Cursor cursor = db.rawQuery(querySql, new String[]{searchurl});
        // Only the row count matters here, so a match of any number of rows returns true.
        boolean found = cursor.getCount() != 0;
        cursor.close();
        return found;
    }
}
