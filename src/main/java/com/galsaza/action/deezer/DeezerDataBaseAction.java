/*
 * Stores cached Deezer search content in the tb_deezer SQLite table, keyed by the pair of search
 * URL and user name. The single instance takes its database handle from
 * ZentaliaApplication.me.dbHelper when first requested. insertData first calls hasSearchUrl, so it
 * works as an upsert.
 */
package com.galsaza.action.deezer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DataBaseSeachItem;

public class DeezerDataBaseAction {
	private SQLiteDatabase db;

	/**
	 * Runs on the first getInstance call, so the application's dbHelper must already be set by
	 * then.
	 */
	private DeezerDataBaseAction() {
		db = ZentaliaApplication.me.dbHelper;
	}

	private static DeezerDataBaseAction instance;

	public static DeezerDataBaseAction getInstance() {
		if (instance == null) {
			instance = new DeezerDataBaseAction();
		}
		return instance;
	}

	public void insertData(DataBaseSeachItem dsi) {
		// If a row with the same URL and user already exists, only its content is replaced, so no
		// duplicate row is added.
		if (hasSearchUrl(dsi.searchUrl, dsi.userName)) {
			updateData(dsi);
			return;
		}
		db.execSQL("insert into tb_deezer(searchurl, content, username) values(?,?,?) ", new Object[] { dsi.searchUrl, dsi.content, dsi.userName });
	}

	public void updateData(DataBaseSeachItem dsi) {
		db.execSQL("update tb_deezer set content=? where searchurl=? and username=?", new Object[] { dsi.content, dsi.searchUrl, dsi.userName });
	}

	/**
	 * 查询
	 * 
	 * @param searchUrl
	 */
	public DataBaseSeachItem queryData(String searchUrl, String userName) {
		// If several rows match, later rows overwrite earlier ones. If no row matches, content
		// stays null, searchUrl is "", and userName keeps the passed value.
		byte[] content = null;
		String s = "";

		String sql = "select searchurl, content, username from tb_deezer where searchurl=? and username=?";

		Cursor c = db.rawQuery(sql, new String[] { searchUrl, userName });

		try {
			while (c.moveToNext()) {
				int idx = c.getColumnIndex("content");
				if (idx != -1) {
					content = c.getBlob(idx);
				}

				idx = c.getColumnIndex("searchurl");
				if (idx != -1) {
					s = c.getString(idx);
				}

				idx = c.getColumnIndex("username");
				if (idx != -1) {
					userName = c.getString(idx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}

		DataBaseSeachItem dsi = new DataBaseSeachItem();
		dsi.content = content;
		dsi.searchUrl = s;
		dsi.userName = userName;

		return dsi;
	}

	/**
	 * Returns false when the query throws, so a database error is treated like a missing row.
	 */
	public boolean hasSearchUrl(String searchurl, String userName) {
		boolean bHas = false;
		Cursor cursor = null;

		try {
			String sql = "select content from tb_deezer where searchurl=? and username = ?";
			cursor = db.rawQuery(sql, new String[] { searchurl, userName });

			if (cursor.getCount() != 0)
				bHas = true;
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return bHas;
	}
}
