package com.galsaza.model.qobuz;

/**
 * An entry of the Qobuz side menu: its name and the icons for the plain and the selected state.
 */
public class QobuzSlideMenuItem {
    public String name = "";
    public int id_default;
    public int id_selected;
}
