package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.ZentaLiaService;

/**
 * Told when LPServiceManager's mDNS browse loses a speaker service.
 */
public interface LPServiceRemoveCallback {

    void LPServiceRemove(ZentaLiaService service);
}
