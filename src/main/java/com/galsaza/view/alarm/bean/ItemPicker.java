/*
 * Serializable holder for one display string, set once in the constructor and read through its
 * getter.
 */
package com.galsaza.view.alarm.bean;

import java.io.Serializable;

public class ItemPicker implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String showContent;

	public ItemPicker(String showConetnt) {
		showContent = showConetnt;
	}

	public String getShowContent() {
		return showContent;
	}
}
