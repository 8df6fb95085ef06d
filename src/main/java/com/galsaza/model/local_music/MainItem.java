package com.galsaza.model.local_music;

/**
 * One music service row of the source settings: its name, icon, key and switches.
 */
public class MainItem {
    public String Name = "";
    public int icon_ID = 0;
    public int Key = -1;
    public boolean bOpen = false;
    public boolean bVisible = false;
    public boolean bEnable = false;
    public boolean isGroupOptionType = false;
}
