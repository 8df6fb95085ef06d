/*
 * Holds a display name and its sort letters, both starting as empty strings rather than null.
 */
package com.galsaza.model;

import java.io.Serializable;

public class SortModel implements Serializable {
	public String name = "";

	private String sortLatters = ""; // 显示数据拼音的首字母

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLatters() {
		return sortLatters;
	}

	public void setSortLatters(String sortLatters) {
		this.sortLatters = sortLatters;
	}

}
