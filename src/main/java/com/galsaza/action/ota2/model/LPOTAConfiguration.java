package com.galsaza.action.ota2.model;

/**
 * Time budgets of a firmware update in ms, per part: how long writing and rebooting may take for
 * the firmware and for the MCU, and the part types.
 */
public class LPOTAConfiguration {
    public String firmwareType = "";
    public String mcuType = "";
    public long firmWareWriteTime = 0;
    public long firmWareRebootTime = 0;
    public long mcuWriteTime = 0;
    public long mcuRebootTime = 0;
}
