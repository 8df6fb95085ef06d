package com.calvato.searchdevice;

import android.util.Log;

/**
 * All four methods log at verbose level under the SSDPSearch tag, gated by the DEBUG constant,
 * which is true.
 */
public class log {
	static final String TAG = "SSDPSearch";
	static final boolean DEBUG = true;

	public static void fine(String msg) {
		if (DEBUG) {
			Log.v(TAG, msg);
		}
	}

	public static void info(String msg) {
		if (DEBUG) {
			Log.v(TAG, msg);
		}
	}

	public static void finer(String msg) {
		if (DEBUG) {
			Log.v(TAG, msg);
		}
	}

	public static void warning(String msg) {
		if (DEBUG) {
			Log.v(TAG, msg);
		}
	}

}
