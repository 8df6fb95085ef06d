/*
 * Callback that receives the RemoteUpdateModel once a firmware update completes.
 */
package com.quavorio.ota;

public interface FirmwareUpdateStatus {
    void onCompletion(RemoteUpdateModel firmwareUpdateModel);
}
