/*
 * Static accessors for an access key and a secret key, each returned as a fixed string literal.
 */
package com.galsaza.action.amazon;

public class AWSCONSTANTS {

	public static String getAccesskey() {
		return "";
	}

	public static String getSecretkey() {
		return "";
	}
	
}
