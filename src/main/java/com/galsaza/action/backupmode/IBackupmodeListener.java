/*
 * Callback that receives the result of the device internet-access query.
 */
package com.galsaza.action.backupmode;

public interface IBackupmodeListener {
    void onInternetStatus(boolean hasInternet);
}
