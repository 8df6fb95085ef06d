/*
 * Callbacks for a firmware update, each reporting progress or a failure as a status and percent
 * text.
 */
package com.galsaza.action.updatefirmware;

public interface OnFirmwareUpdateListener {
    void onStart();
    void onStartFailed();
    void onTimout();
    void onUpdateNocmd();
    void onUpdate(FirmwareStatus status, String percentStr);
    void onUpdateFailed(FirmwareStatus status, String percentStr);
    void onCompleted();
}
