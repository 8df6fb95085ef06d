/*
 * Mutable holder for one settings row: a type, a group name, a child MainItem list and group and
 * child-source flags.
 */
package com.galsaza.model.local_music;

import java.util.ArrayList;
import java.util.List;

public class LocSettingItem {
	public int type = 0;
	public String groupName = "";
	public List<MainItem> mCurrList = new ArrayList<>();
	public boolean bGroup = false;
	public boolean bChildSource = false;
}
