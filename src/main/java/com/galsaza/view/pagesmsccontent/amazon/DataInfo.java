/*
 * Serializable value holder that pairs a DeviceItem with a frame id and a type code, defaulting to
 * TYPE_SOURCE and frame zero.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import com.galsaza.model.DeviceItem;

import java.io.Serializable;

public class DataInfo implements Serializable {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_OOBE = 1;
    public static final int TYPE_SETTING = 2;
    public int frameId = 0;
    private static final long serialVersionUID = -8718205180364364947L;
    public int type = TYPE_SOURCE;
    public DeviceItem deviceItem;
}
