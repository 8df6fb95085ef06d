package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.ZentaLiaService;

/**
 * Everything LPServiceManager reports about the speaker services it browses: a new service, one
 * that went away, one whose values changed, and one that is ready to use.
 */
public interface LPServiceCallback {

    void LPServiceAdd(ZentaLiaService service);

    void LPServiceRemove(ZentaLiaService service);

    void LPServiceUpdate(ZentaLiaService service);

    void LPServiceReady(ZentaLiaService service);
}
