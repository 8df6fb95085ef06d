/*
 * Holds a single shared sign-up result: error details, session and profile ids, account data, and
 * the first error seen. getInstance creates the object on first use and returns that same object
 * afterwards. Because the constructor is private, every caller reads and writes one common set of
 * fields.
 */
package com.galsaza.model.newiheartradio;

import java.io.Serializable;

public class NIHRSignUpItem implements Serializable {
	public String errors_description = "";
	public int errors_code = 0;
	public String errors_debugInfo = "";
	public int errors_httpCode = 0;

	public int duration = 0;
	public boolean success = false;
	public String sessionId = "";
	public String profileId = "";

	public String countryCode = "";
	public String accountType = "";
	public String oauths = "";
	public boolean newUser = false;

	public String firstError_description = "";
	public int firstError_code = 0;
	public String firstError_debugInfo = "";
	public int firstError_httpCode = 0;
	private static NIHRSignUpItem instance = null;

	private NIHRSignUpItem() {

	}

	public static NIHRSignUpItem getInstance() {
		if (instance == null) {
			instance = new NIHRSignUpItem();
		}
		return instance;
	}

	@Override
	public String toString() {
		// Prints only the session and profile ids, under a label that differs from the class name.
		return "IHRLoginItem [sessionId=" + sessionId + ", profileId=" + profileId + "]";
	}
}
