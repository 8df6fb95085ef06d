/*
 * Keeps a local SQLite table of device aliases keyed by device uuid, holding each device's name
 * and SSID. hasDevice lets a caller choose between updateDevice and addDevice, because addDevice
 * inserts without looking for an existing row. queryAll rebuilds a DeviceItem from every row.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceAliasAction {
	/**
	 * Read once when the instance is built, so the application's dbHelper must already be set at
	 * that point.
	 */
	SQLiteDatabase db = ZentaliaApplication.me.dbHelper;

	public boolean hasDevice(String devuuid) {
		boolean result = false;
		// Only whether any row matches matters here; the id value itself is never read.
		Cursor cursor = db.rawQuery("select id from tb_alias_device where devuuid=?",
				new String[] { devuuid });
		if (cursor.getCount() != 0) {
			result = true;
		}
		cursor.close();
		return result;
	}

	public void updateDevice(String devuuid, DeviceItem devitem) {
		// Only devssid and devname change, and a uuid with no row leaves the table untouched.
		db.execSQL(
				"update tb_alias_device set devssid=?,devname=? where devuuid=?",
				new Object[] { devitem.ssidName, devitem.Name, devuuid });
	}

	public void addDevice(DeviceItem devitem) {
		db.execSQL(
				"insert into tb_alias_device(devuuid,devname,devssid)values(?,?,?)",
				new Object[] { devitem.uuid, devitem.Name, devitem.ssidName });
	}

	public List<DeviceItem> queryAll() {
		List<DeviceItem> list = new ArrayList<DeviceItem>();
		Cursor cursor = db.rawQuery(
				"select devuuid,devssid,devname from tb_alias_device",
				null);
		// The cursor starts before the first row, so an empty table yields an empty list rather
		// than null.
		while (cursor.moveToNext()) {
			DeviceItem devItem = new DeviceItem();
			devItem.Name = cursor.getString(cursor.getColumnIndex("devname"));
			devItem.uuid = cursor.getString(cursor.getColumnIndex("devuuid"));
			devItem.ssidName = cursor.getString(cursor.getColumnIndex("devssid"));
			list.add(devItem);
		}
		cursor.close();
		return list;
	}
	
	public void removeDevice(String devuuid) {
		db.execSQL(
				"delete from tb_alias_device where devuuid=? ", new String[]{devuuid});
	}
}
