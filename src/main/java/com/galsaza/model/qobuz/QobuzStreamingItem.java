package com.galsaza.model.qobuz;

/**
 * A row of the Qobuz streaming quality list.
 */
public class QobuzStreamingItem {
    public String name = "";
    public int icon_id;
    public boolean bChecked = false;
    public boolean enable = true;
}
