/*
 * Caches iHeartRadio request content in the SQLite table tb_niheartradio, keyed by the pair of
 * search URL and user name, through a lazily created singleton. insertData first asks hasSearchUrl
 * whether the pair exists and, if so, updates that row instead. Writing through insertData
 * therefore never adds a second row for a pair already stored, and queryData reads the row back.
 */
package com.galsaza.action.newiheartradio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.NIHeartRadioRequestItem;

public class IHeartRadioLocalAction {
   /**
    * The database is read from ZentaliaApplication.me when the singleton is built, so the
    * application must be set up before the first getInstance call.
    */
   private SQLiteDatabase db = ZentaliaApplication.me.dbHelper;

   private IHeartRadioLocalAction() {
   }

   private static IHeartRadioLocalAction instance = null;

   public static IHeartRadioLocalAction getInstance() {
      if (instance == null) {
         instance = new IHeartRadioLocalAction();
      }

      return instance;
   }

   public void insertData(NIHeartRadioRequestItem item) {
      if (hasSearchUrl(item.searchUrl, item.userName)) {
         updateData(item);
         return;
      }

      // Only reached when the pair is not yet stored.
      db.execSQL("insert into tb_niheartradio(searchurl, content, username) values(?,?,?) ",
         new Object[]{item.searchUrl, item.content, item.userName});
   }

   public void updateData(NIHeartRadioRequestItem item) {
      db.execSQL("update tb_niheartradio set content=? where searchurl=? and username=?",
         new Object[]{item.content, item.searchUrl, item.userName});
   }

   /**
    * If several rows match, the last one read wins; if none match, content is null, searchUrl is
    * "" and userName is the username passed in.
    */
   public NIHeartRadioRequestItem queryData(String searchurl, String username) {
      Cursor cursor = db.rawQuery("select searchurl, content, username from tb_niheartradio where searchurl=? and username=?", new String[]{searchurl, username});
      byte[] cnt = null;
      String temp = "";
      while (cursor.moveToNext()) {
         int index_blob = cursor.getColumnIndex("content");
         // getColumnIndex returns -1 for a column missing from the result, so each read is
         // guarded.
         if (index_blob != -1) {
            cnt = cursor.getBlob(index_blob);
         }

         int index_url = cursor.getColumnIndex("searchurl");
         if (index_url != -1) {
            temp = cursor.getString(index_url);
         }

         int index_name = cursor.getColumnIndex("username");
         if (index_name != -1) {
            username = cursor.getString(index_name);
         }
      }

      cursor.close();
      NIHeartRadioRequestItem ret = new NIHeartRadioRequestItem();
      ret.content = cnt;
      ret.searchUrl = temp;
      ret.userName = username;
      return ret;
   }

   /**
    * True when at least one row matches both values.
    */
   public boolean hasSearchUrl(String searchurl, String username) {
      Cursor cursor = db.rawQuery("select content from tb_niheartradio where searchurl=? and username = ?", new String[]{searchurl, username});
      boolean result = false;
      if (cursor.getCount() != 0) {
         result = true;
      }

      cursor.close();
      return result;
   }
}
