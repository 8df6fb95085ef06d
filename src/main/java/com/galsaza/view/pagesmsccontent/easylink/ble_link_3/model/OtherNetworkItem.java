/*
 * Serializable row model with a public label, name and ordering id; the strings default to empty
 * rather than null.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model;

import java.io.Serializable;

public class OtherNetworkItem implements Serializable {
    private static final long serialVersionUID = 9100157926007283087L;
    // label
    public String label = "";
    // ssid name
    public String name = "";
    //界面顺序
    public int id = 0;
}
