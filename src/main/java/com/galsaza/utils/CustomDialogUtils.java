/*
 * Routes a progress-dialog request from a CusDialogProgItem to the application. Back-navigation
 * requests go to the SDK helper's loading view on the activity's UI thread. Other requests go to
 * the application's progress dialog, with or without a time.
 */
package com.galsaza.utils;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.CusDialogProgItem;

public class CustomDialogUtils {
    public static CustomDialogUtils instance;

    private CustomDialogUtils(){
    }

    public static CustomDialogUtils getInstance(){
        if(null == instance){
            synchronized (CustomDialogUtils.class){
                if(null == instance){
                    instance = new CustomDialogUtils();
                }
            }
        }
        return instance;
    }

    public void setSourceDialogVisible(final CusDialogProgItem progItem) {
        if (progItem == null) {
            return;
        }

        if (progItem.cxt == null) {
            return;
        }

        if (ZentaliaApplication.me.getApplicationContext() == null) {
            return;
        }

        // After a back-navigation click the SDK helper sets the loading visibility instead. The
        // call is posted to the item's activity UI thread, and the method returns without touching
        // the progress dialog.
        if (progItem.bNavigationBackClick) {
            progItem.cxt.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ZentaliaApplication.me.mSDKHelper != null) {
                        ZentaliaApplication.me.mSDKHelper.setLoadingVisibility(progItem);
                    }
                }
            });
            return;
        }

        // A time of zero or less picks the overload without a time. Any positive time is passed on
        // unchanged.
        if (progItem.time <= 0) {
            ZentaliaApplication.me.showProgDlg(progItem.cxt, progItem.visible, progItem.message);
        } else {
            ZentaliaApplication.me.showProgDlg(progItem.cxt, progItem.visible, progItem.message, progItem.time);
        }
    }
}
