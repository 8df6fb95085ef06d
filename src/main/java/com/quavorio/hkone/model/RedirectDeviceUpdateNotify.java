/*
 * Serializable holder that carries one public RedirectDevice value in its redirectDevice field.
 */
package com.quavorio.hkone.model;

import com.galsaza.view.redirect.RedirectDevice;

import java.io.Serializable;

public class RedirectDeviceUpdateNotify implements Serializable {
    private static final long serialVersionUID = -1974249413890367768L;
    public RedirectDevice redirectDevice;
}
