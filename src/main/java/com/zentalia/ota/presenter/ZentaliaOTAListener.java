package com.zentalia.ota.presenter;

import com.zentalia.ota.model.OTAStatus;
import com.galsaza.model.DeviceItem;

/**
 * Callbacks from ZentaliaOTA. otaSuccess receives the DeviceItem looked up again by MAC, with
 * refreshed properties.
 */
public interface ZentaliaOTAListener {
    void otaStatusUpdated(OTAStatus status);

    void otaFailed(OTAStatus status);

    void otaSuccess(DeviceItem item);
}
