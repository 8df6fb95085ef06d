/*
 * Holds one music list entry as public mutable fields: name, description, two icon ids, a key, and
 * open, visible, enabled and group-option flags. Equality and hashing use only Key, so items with
 * the same Key match in sets and maps even when every other field differs.
 */
package com.quavorio.bean;

import java.util.Objects;

/**
 * @Description: 音乐列表项
 */
public class MusicServiceItem {
    public String Name = "";
    public String desc;
    public int subIconID = 0;
    public int icon_ID = 0;
    public int Key = -1;
    public boolean bOpen = false;
    public boolean bVisible = false;
    public boolean bEnable = false;
    public boolean isGroupOptionType = false;

    @Override
    public String toString() {
        return "MusicServiceItem{" +
                "Name='" + Name + '\'' +
                ", desc='" + desc + '\'' +
                ", subIconID=" + subIconID +
                ", icon_ID=" + icon_ID +
                ", Key=" + Key +
                ", bOpen=" + bOpen +
                ", bVisible=" + bVisible +
                ", bEnable=" + bEnable +
                ", isGroupOptionType=" + isGroupOptionType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicServiceItem)) {
            return false;
        }
        MusicServiceItem that = (MusicServiceItem) o;
        // Key starts at -1, so items whose Key was never set all compare equal.
        return Key == that.Key;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Key);
    }
}
