/*
 * Base type that gives login results a message field, empty by default.
 */
package com.galsaza.model.newiheartradio;

public class NIHeartRadioLoginBaseItem {
    public String msg = "";
}
