/*
 * Caches search results in the tb_rhapsody SQLite table, keyed by the pair of search URL and user
 * name, with the content kept as a blob. insertData calls hasSearchUrl first and then either
 * updates the existing row's content or inserts a new one, so a pair normally maps to one row.
 * queryData reads that row back into a DataBaseSeachItem.
 */
package com.galsaza.action.rhapsody;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DataBaseSeachItem;

public class RhapsodyDataBaseAction {
	/**
	 * Created lazily on the first getInstance call with no locking; the database handle is taken
	 * from the application object at that moment.
	 */
	private static RhapsodyDataBaseAction instance;
	private SQLiteDatabase db;

	private RhapsodyDataBaseAction() {
		db = ZentaliaApplication.me.dbHelper;
	}

	public static RhapsodyDataBaseAction getInstance() {
		if (instance == null) {
			instance = new RhapsodyDataBaseAction();
		}
		return instance;
	}

	public void insertData(DataBaseSeachItem item) {

		if (hasSearchUrl(item.searchUrl, item.userName)) {
			updateData(item);
			return;
		}
		db.execSQL("insert into tb_rhapsody(searchurl, content, username) values(?,?,?) ", new Object[] {
				item.searchUrl, item.content, item.userName });

	}

	public void updateData(DataBaseSeachItem item) {
		db.execSQL("update tb_rhapsody set content=? where searchurl=? and username=?", new Object[] { item.content,
				item.searchUrl, item.userName });
	}

	public DataBaseSeachItem queryData(String searchUrl, String userName) {
		Cursor cursor = db.rawQuery("select searchurl, content, username from tb_rhapsody where searchurl=? and username=?",
				new String[] { searchUrl, userName });
		byte[] data = null;
		String url = "";
		String user = userName;
		// If several rows match, the last one read wins; with no match, content stays null, url
		// stays empty and userName echoes the argument.
		while (cursor.moveToNext()) {

			int index = cursor.getColumnIndex("content");
			if (index != -1) {
				data = cursor.getBlob(index);
			}
			index = cursor.getColumnIndex("searchurl");
			if (index != -1) {
				url = cursor.getString(index);
			}
			index = cursor.getColumnIndex("username");
			if (index != -1) {
				user = cursor.getString(index);
			}

		}
		cursor.close();
		DataBaseSeachItem item = new DataBaseSeachItem();
		item.content = data;
		item.searchUrl = url;
		item.userName = user;
		return item;
	}

	public boolean hasSearchUrl(String searchurl, String userName) {
		boolean hasUrl = false;
		Cursor cursor = db.rawQuery("select content from tb_rhapsody where searchurl=? and username = ?",
				new String[] { searchurl, userName });
		// Any matching row counts; the content column is selected only so the query has something
		// to return.
		if (cursor.getCount() != 0)
			hasUrl = true;
		cursor.close();
		return hasUrl;
	}

}
