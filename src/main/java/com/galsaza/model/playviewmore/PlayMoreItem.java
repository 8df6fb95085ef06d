/*
 * Describes one entry of a "more" options menu. It holds an icon resource id, a title, a subtitle,
 * a right string, an action type from EnumType and a group from EnumMoreGroup. The texts start
 * empty, the type starts at UNKNOW and the group at TYPE_NORMAL. Every field is read and written
 * through plain getters and setters.
 */
package com.galsaza.model.playviewmore;

public class PlayMoreItem {
	public int getIconId() {
		return iconId;
	}
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	public EnumType getType() {
		return type;
	}
	public void setType(EnumType type) {
		this.type = type;
	}
	private int iconId;
	private String title = "";
	private String subTitle = "";
	private String right = "";
	private EnumType type = EnumType.UNKNOW;
	private EnumMoreGroup moreGroup = EnumMoreGroup.TYPE_NORMAL;
	
	public enum EnumType
	{
		UNKNOW,
		TYPE_FAV,
		TYPE_FAV_REMOVE,
		TYPE_PLAYLIST,
		TYPE_MYMUSIC,
		TYPE_MYMUSIC_REMOVE,
		TYPE_ALBUM,
		TYPE_ARTIST,
		TYPE_RADIO,
		TYPE_ALARM,
		TYPE_SLEEP,
		TYPE_PRESET,
		TYPE_EQ,
		TYPE_AUTO_OFF
	}
	

	public enum EnumMoreGroup
	{
		TYPE_TOP_ITEM,
		TYPE_SPILT,
		TYPE_ROUND_TOP,
		TYPE_ROUND_BOTTOM,
		TYPE_ROUND_ALL,
		TYPE_NORMAL,
		TYPE_BOTTOM
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getRight() {
		return right;
	}
	public void setRight(String right) {
		this.right = right;
	}
	public EnumMoreGroup getMoreGroup() {
		return moreGroup;
	}
	public void setMoreGroup(EnumMoreGroup moreGroup) {
		this.moreGroup = moreGroup;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	
	
}
