/*
 * Carries the Tidal login flag and user info inside message items.
 */
package com.galsaza.model.tidal.obervable;

public class DataItem {
    public boolean bLogin = false;
    public String userinfo = "";				//用户信息
}
