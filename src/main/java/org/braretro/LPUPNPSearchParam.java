/*
 * Carries the context, app id and register max-age setting handed to the device manager's init;
 * the max-age starts at 60.
 */
package org.braretro;

import android.app.Application;

import java.io.Serializable;

public class LPUPNPSearchParam implements Serializable {
    public Application context;
    public int registerMaintainMaxAgeSeconds;
    public String appid;
    public LPUPNPSearchParam() {
        registerMaintainMaxAgeSeconds = 60;
    }
}
