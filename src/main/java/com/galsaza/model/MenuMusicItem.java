/*
 * Holds a menu entry's title and icon ID, with a song count that stays 0 until setSongSize sets
 * it.
 */
package com.galsaza.model;

public class MenuMusicItem
{
    public String title = null;
    public int iconID;
    public int songNum = 0;
    public MenuMusicItem(String strTitle,int id)
    {
        this.title = strTitle;
        this.iconID = id;
    }
    
    public void setSongSize(int num)
    {
        songNum = num;
    }
}
