/*
 * Keeps force-update response strings in one in-memory map shared across the process, keyed by a
 * string the caller builds. Both methods synchronize on the class, and the map is created on the
 * first set.
 */
package com.galsaza.utils.forcedtoupgrade;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppForceUpdateSP {
	private static Map<String, String> updateInfoCache;
	
	public static synchronized String getUpdateInfo(Context context, String key) {
		// Until the first set, every lookup returns null.
		if (updateInfoCache == null) return null;
		
		return updateInfoCache.get(key);
	}

	public static synchronized void setUpdateInfo(Context context, String key, String info) {
		if (updateInfoCache == null) {
			updateInfoCache = new HashMap<String, String>();
		}
		
		updateInfoCache.put(key, info);
	}
}
