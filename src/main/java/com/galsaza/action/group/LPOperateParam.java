/*
 * Plain holder of four package-visible fields: two counters starting at -1 and two empty strings.
 */
package com.galsaza.action.group;

public class LPOperateParam {
	int slave_count = -1;
	int index = -1;
	String hardware = "";
	String ssid = "";
}
