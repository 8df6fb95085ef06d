/*
 * Holds a user name, a search URL and raw content bytes.
 */
package com.galsaza.model;

public class DataBaseSeachItem
{

	public String userName = "";
	public String searchUrl = "";
	public byte[] content;

}
