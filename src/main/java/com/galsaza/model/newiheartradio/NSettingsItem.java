/*
 * One row in a settings list. It has a title, a message, and a type that marks it as a group
 * header or an item, using the nested constants.
 */
package com.galsaza.model.newiheartradio;

/**
 * Iheartradio 设置选项组
 *
 */
public class NSettingsItem {
	public String title;
	public int type;
	public String message;

	public NSettingsItem(String title, int type, String message) {
		this.title = title;
		this.type = type;
		this.message = message;
	}

	public interface IHeartRadioSettingsType {
		public static final int SETTINGS_GROUP = 0;
		public static final int SETTINGS_ITEM = 1;
	}

}
