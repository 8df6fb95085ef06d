package com.galsaza.action.ota2.presenter;

import com.galsaza.action.ota2.model.OTA2Status;
import com.galsaza.model.DeviceItem;

/**
 * Callbacks from ZentaliaOTA: status changes, then final success or failure.
 */
public interface ZentaliaOTAListener {

    public void otaStatusUpdated(OTA2Status status);
    public void otaSuccess(DeviceItem deviceItem);
    public void otaFailed(OTA2Status status);
}
