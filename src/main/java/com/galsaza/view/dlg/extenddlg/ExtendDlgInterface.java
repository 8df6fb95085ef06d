/*
 * Callbacks from ExtendDlg: refresh its root view before showing, forward back key presses, and
 * report dismissal.
 */
package com.galsaza.view.dlg.extenddlg;

import android.view.KeyEvent;
import android.view.View;

public interface ExtendDlgInterface {
    public void updateView(View v);

    public void onKeyListener(int delayTime, int keyCode, KeyEvent event);

    public void onDismissDlg();
}
