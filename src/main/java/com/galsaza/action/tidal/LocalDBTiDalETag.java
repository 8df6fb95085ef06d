/*
 * Stores and reads a per-search-URL ETag and response body in the SQLite table tb_tidal_etag
 * through one shared instance. insertData acts as an upsert: it first asks hasSearchUrl whether a
 * row for the URL exists, then runs updateData or a plain insert, so callers need not check
 * beforehand. queryData returns an item even when nothing is stored.
 */
package com.galsaza.action.tidal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TidalRequestETagItem;

public class LocalDBTiDalETag {

	private SQLiteDatabase db;
	private static LocalDBTiDalETag instance;

	/**
	 * The instance is created lazily on first call. Its constructor reads
	 * ZentaliaApplication.me.dbHelper.
	 */
	public static LocalDBTiDalETag getInstance() {
		if (instance == null) {
			instance = new LocalDBTiDalETag();
		}
		return instance;
	}

	/**
	 * Takes the database object from the application's dbHelper, so ZentaliaApplication.me must be
	 * set before the first getInstance call.
	 */
	public LocalDBTiDalETag() {
		db = ZentaliaApplication.me.dbHelper;
	}

	public void insertData(TidalRequestETagItem etagItem) {
		if (hasSearchUrl(etagItem.searchUrl)) {
			updateData(etagItem);
		} else {
			String sql = "insert into tb_tidal_etag(searchurl ,etag, content) values(?,?,?) ";
			Object[] bindArgs = { etagItem.searchUrl, etagItem.eTag, etagItem.content };
			db.execSQL(sql, bindArgs);
		}

	}

	/**
	 * With no matching row the item carries an empty eTag and searchUrl and null content; with
	 * several rows, the loop leaves the values of the last one read.
	 */
	public TidalRequestETagItem queryData(String searchURL) {
		Cursor cursor = db.rawQuery("select searchurl ,etag, content from tb_tidal_etag where searchurl=?", new String[] { searchURL });
		String eTag = "";
		byte[] bContent = null;
		String strSearchUrl = "";
		while (cursor.moveToNext()) {
			int index = cursor.getColumnIndex("etag");
			if (index != -1) {
				eTag = cursor.getString(index);
			}

			index = cursor.getColumnIndex("content");
			if (index != -1) {
				bContent = cursor.getBlob(index);
			}
			
			index = cursor.getColumnIndex("searchurl");
			if (index != -1) {
				strSearchUrl = cursor.getString(index);
			}
		}
		cursor.close();
		TidalRequestETagItem etagItem = new TidalRequestETagItem();
		etagItem.content = bContent;
		etagItem.eTag = eTag;
		etagItem.searchUrl = strSearchUrl;
		
		return etagItem;
	}

	public void updateData(TidalRequestETagItem etagItem) {
		String sql = "update tb_tidal_etag set content=?, etag=? where searchurl=?";
		db.execSQL(sql, new Object[] { etagItem.content, etagItem.eTag, etagItem.searchUrl});
	}

	/**
	 * Returns true when at least one row has this URL; only the row count is used, not the etag
	 * value selected.
	 */
	public boolean hasSearchUrl(String searchUrl) {
		boolean isEmpty = false;
		Cursor c = db.rawQuery("select etag from tb_tidal_etag where searchurl=?", new String[] { searchUrl });
		if (c.getCount() != 0) {
			isEmpty = true;
		}
		c.close();
		return isEmpty;
	}

}
