package com.galsaza.view.pagesdevconfig;

/**
 * The firmware update state of one device in the update list: state 1 waiting, 2 updating
 * (progress 0..100), 3 failed, 4 done.
 */
public class UpdateInfo {
    public boolean needUpdate = false;
    public int progress = 0;
    public int state = 1;
    public String deviceName = "";
    public String currentVersion = "";
    public String destVersion = "";
}
