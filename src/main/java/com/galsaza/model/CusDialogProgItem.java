package com.galsaza.model;

import android.app.Activity;

/**
 * A request to show or hide the loading dialog of a page: its activity, the text, how long it may
 * stay (0 for no limit), and whether the page's own loading view shows it instead.
 */
public class CusDialogProgItem {
    public Activity cxt;
    public boolean visible = false;
    public String message = "";
    public long time = 0;
    public boolean bNavigationBackClick = false;
    public boolean bAutoDefineDialog = false;
}
