package com.galsaza.model.easylink;

/**
 * One choice of the speaker setup mode list: its text, background colour and icon.
 */
public class SpeakerSelectModeItem {
    public String strContext = "";
    public int color_bg;
    public int id_icon;
}
