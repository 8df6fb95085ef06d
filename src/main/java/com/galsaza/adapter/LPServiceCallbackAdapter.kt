/*
 * Implements every LPServiceCallback method with an empty body, so subclasses override only the
 * add, remove, update or ready events they need.
 */
package com.galsaza.adapter

import com.zentalia.bonjour.model.ZentaLiaService
import com.zentalia.bonjour.presenter.LPServiceCallback

open class LPServiceCallbackAdapter:LPServiceCallback {
    override fun LPServiceAdd(service: ZentaLiaService?) {
    }

    override fun LPServiceRemove(service: ZentaLiaService?) {
    }

    override fun LPServiceUpdate(service: ZentaLiaService?) {
    }

    override fun LPServiceReady(service: ZentaLiaService?) {
    }
}
