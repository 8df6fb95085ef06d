/*
 * Checks whether a device reports internet access. showWarning opens a progress dialog and starts
 * a background thread. Once a second, that thread asks the device's DLNA provider for its info,
 * and each successful reply stores the InternetAccess value. When more than 6000 ms have passed,
 * the thread closes the dialog and tells the listener true for any stored value other than -1 or
 * 0.
 */
package com.galsaza.action.backupmode;

import android.app.Activity;
import android.content.Context;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.Map;

public class BackupmodeController {
    /**
     * The context must be an Activity, because it is cast to one both here and when the thread
     * closes the dialog.
     */
    public static void showWarning(final Context context, DeviceItem item, IBackupmodeListener listener) {
        ZentaliaApplication.me.showProgDlg((Activity) context, true, SkinResourcesUtils.getString("devicelist_Please_wait"));
        InternetAccessQueryTask t = new InternetAccessQueryTask(context, item, listener);
        t.start();
    }

    static class InternetAccessQueryTask extends Thread {
        private boolean isRunning = true;
        private long ST = 0, ET = 0;
        private long MAX_TIME_OUT = 6000, SLEEP_TIME = 1000;
        /**
         * Stays -1 until a reply carries InternetAccess, so failed queries or replies without the
         * key give the listener false.
         */
        private int internet = -1;
        private DeviceItem item;
        Context context;
        IBackupmodeListener listener;

        public InternetAccessQueryTask(Context context, DeviceItem item, IBackupmodeListener listener) {
            this.context = context;
            this.item = item;
            this.listener = listener;
        }

        @Override
        public void run() {
            super.run();
            ST = System.currentTimeMillis();

            // Polling does not stop when a reply arrives; it runs until the timeout, so the last
            // reply before then wins. An interrupt is caught and polling goes on.
            while (isRunning) {
                ET = System.currentTimeMillis();
                if (ET - ST > MAX_TIME_OUT) {
                    isRunning = false;
                    break;
                }

                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                getInternetStatus();
            }

            ZentaliaApplication.me.showProgDlg((Activity) context, false, null);

            int internetTemp = getInternet();
            if (internetTemp == -1 || internetTemp == 0) {
                if (listener != null) listener.onInternetStatus(false);
            } else {
                if (listener != null) listener.onInternetStatus(true);
            }
        }

        private void getInternetStatus() {
            if (item != null) {
                DlnaServiceProvider p = DlnaServiceProviderPool.me().getDlanHelper(item.uuid);
                if (p != null) p.makeDlnaGetInfoEx(queryListener);
            }
        }

        IDlnaQueryListener queryListener = new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                // The value goes through toString and then parseInt, so it must be an integer
                // string.
                if (datamap.containsKey("InternetAccess")) {
                    setInternet(Integer.parseInt(datamap.get("InternetAccess").toString()));
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        public int getInternet() {
            return internet;
        }

        public void setInternet(int internet) {
            this.internet = internet;
        }
    }
}
