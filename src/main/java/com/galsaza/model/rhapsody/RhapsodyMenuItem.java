package com.galsaza.model.rhapsody;

/**
 * A row of the Napster "My Music" menu: its position and its text.
 */
public class RhapsodyMenuItem {
    public int type;
    public String content = "";
}
