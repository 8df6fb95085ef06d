package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.ZentaLiaService;

/**
 * Told when LPServiceManager's mDNS browse finds a speaker service.
 */
public interface LPServiceAddCallback {

    void LPServiceAdd(ZentaLiaService service);
}
