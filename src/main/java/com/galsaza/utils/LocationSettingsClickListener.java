/*
 * Reacts to the two buttons of the location permission dialog kept in
 * PermissionUtil.permissionDlg. Both buttons mark the prompt as no longer visible, dismiss the
 * shared dialog and clear its field; cancel also sets PermissionUtil.bCancelLocationRequest, while
 * the option button opens the system location settings through the stored context.
 */
package com.galsaza.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.galsaza.action.PermissionSession;
import com.galsaza.view.dlg.MessageDialog;

class LocationSettingsClickListener implements MessageDialog.MessageDlgClickListener {


    final Context context;

    LocationSettingsClickListener(final Context context) {
        this.context = context;
    }


    @Override
    public void clickCancel() {
        PermissionSession.savePermissionVisible(false);
        PermissionUtil.bCancelLocationRequest = true;
        PermissionUtil.permissionDlg.dismiss();
        PermissionUtil.permissionDlg = null;
    }

    @Override
    public void clickOption() {
        PermissionSession.savePermissionVisible(false);
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
        PermissionUtil.permissionDlg.dismiss();
        PermissionUtil.permissionDlg = null;
    }
}
