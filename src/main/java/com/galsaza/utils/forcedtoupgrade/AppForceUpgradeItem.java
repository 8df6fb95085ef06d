/*
 * Holds the fields parsed from one force-update response; status -1 means no status was read.
 */
package com.galsaza.utils.forcedtoupgrade;

public class AppForceUpgradeItem {
	
	public int status = -1;
	public int error;
	public boolean needUpdate = false;
	public String url = "";

}
