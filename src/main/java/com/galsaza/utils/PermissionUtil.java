/*
 * Checks runtime permissions against the application context and asks an activity for any that are
 * missing. It also holds the shared permission dialog and the cancel flag that the dialog's click
 * listener sets. Dialog access is wrapped so that the dismiss and showing checks never throw to
 * the caller.
 */
package com.galsaza.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.dlg.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static Context mContext;
    static MessageDialog permissionDlg;
    public static boolean bCancelLocationRequest;

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(ZentaliaApplication.me, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission() {
        // On Android 12 and later, this check needs Bluetooth scan and connect plus fine and
        // coarse location, all granted; earlier versions check fine location only.
        if (SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()) {
            return hasPermission(Manifest.permission.BLUETOOTH_SCAN) && hasPermission(Manifest.permission.BLUETOOTH_CONNECT) && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void showPermissionDialog(final Context context) {
    }

    public static void dismissPermissionDialog() {
        try {
            mContext = null;
            // A dialog that exists but is not showing is left in the field.
            if (permissionDlg != null && permissionDlg.isShowing()) {
                permissionDlg.dismiss();
                permissionDlg = null;
            }
        } catch (Exception exception) {
        }
    }

    public static boolean isShowDiglog() {
        boolean isShow = false;
        try {
            if (permissionDlg != null && permissionDlg.isShowing()) {
                isShow = true;
            }
        } catch (Exception exception) {

        }
        return isShow;
    }

    /**
     * Returns true only when a request was sent for at least one ungranted permission, and false
     * when all are granted or a check throws. The answer arrives in the activity's
     * onRequestPermissionsResult under request code 16.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions) {
        try {
            List<String> needsPermissions = new ArrayList<>();
            for (String p : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    needsPermissions.add(p);
                }
            }
            if (!needsPermissions.isEmpty()) {
                String[] s = new String[needsPermissions.size()];
                needsPermissions.toArray(s);
                ActivityCompat.requestPermissions(activity, s, 16);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
