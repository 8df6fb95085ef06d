package com.galsaza.action.ota2.presenter;

import com.zentalia.ota.model.OTAStatus;
import com.galsaza.model.DeviceItem;

/**
 * Callbacks from ZentaliaOTA: status changes, then final success or failure.
 */
public interface ZentaliaOTAListener {

    public void otaStatusUpdated(OTAStatus status);
    public void otaSuccess(DeviceItem deviceItem);
    public void otaFailed(OTAStatus status);
}
