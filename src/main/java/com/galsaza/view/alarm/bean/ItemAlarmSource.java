/*
 * Mutable data holder for one alarm source entry: a display name, an integer type, a string source
 * type, a key, an icon name, a group-option flag and an enable type. Each is read and written
 * through its own getter and setter, with no checks.
 */
package com.galsaza.view.alarm.bean;

public class ItemAlarmSource {
	/**
	 * Three predefined integer codes; nothing in the class compares against them, so callers
	 * decide what type holds.
	 */
	public final static int SOURCE_PRESET = 1;
	public final static int SOURCE_MUSIC = 2;
	public final static int SOURCE_NAS = 3;
	
	private String name;
	private String sourceType;
	private int type;
	private int key;
	/**
	 * Starts as an empty string rather than null, unlike name and sourceType, which stay null
	 * until set or passed to the constructor.
	 */
	private String sourceIconName = "";
	
	private boolean isGroupOptionType = false;
	private int enable_type = 0;
	
	
	public int getEnable_type() {
		return enable_type;
	}

	public void setEnable_type(int enable_type) {
		this.enable_type = enable_type;
	}

	public boolean isGroupOptionType() {
		return isGroupOptionType;
	}

	public void setGroupOptionType(boolean isGroupOptionType) {
		this.isGroupOptionType = isGroupOptionType;
	}

	public ItemAlarmSource()
	{}
	
	public ItemAlarmSource(String name, int type, String sourceType)
	{
		this.name = name;
		this.type = type;
		this.sourceType = sourceType;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceIconName() {
		return sourceIconName;
	}

	public void setSourceIconName(String sourceIconName) {
		this.sourceIconName = sourceIconName;
	}
	
}
