package com.quavorio.log;

/**
 * Resource class used for accessing resource files.
 */
public final class R {
	/**
	 * Private constructor.
	 */
	private R() {
	}
}
