/*
 * Serializable message carrying a type string that starts empty. TYPE_IOT_REFRESH_STATUS is its
 * one predefined type value.
 */
package com.galsaza.view.dlg.dlg_options;

import java.io.Serializable;

public class SettingOptionEventMessageItem implements Serializable {
    private static final long serialVersionUID = 1862796576628364222L;
    public static final String TYPE_IOT_REFRESH_STATUS = "refresh iot light status";
    public String type = "";
}
