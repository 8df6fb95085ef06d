/*
 * Serializable settings for a message dialog: host activity, background, title, message and its
 * gravity, and the text, color and background of the cancel and confirm buttons. dlgStyle and both
 * button backgrounds default to -1. The isDlgBGCustom and isBtnsCustomBG flags default to false.
 */
package com.galsaza.view.dlg.msgdlg;

import android.app.Activity;
import android.view.Gravity;

import config.GlobalUIConfig;

import java.io.Serializable;

public class MessageDlgItem implements Serializable {
    public Activity activity;

    public int dlg_bg;
    public boolean isDlgBGCustom = false;
    public int dlgStyle = -1;

    public String title = "";
    public String message = "";
    public int message_gravity = Gravity.CENTER;

    public String btnCancelText = "";
    public int btnCancelColor = GlobalUIConfig.color_gray;
    public String btnConfimText = "";
    public int btnConfimColor = GlobalUIConfig.color_hight;

    public boolean isBtnsCustomBG = false;
    public int btnCancelBG = -1;
    public int btnConfirmBG = -1;
}
