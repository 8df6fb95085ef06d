/*
 * Start/stop contract for a search, plus a shared action string.
 */
package com.calvato.searchdevice;

public interface ISSDPSearch {

	String ACTION_EASY_LINK_OK = "easy link successful";

	public void startSearch();

	public void stopSearch();

}
