/*
 * Wraps one sid element read from XML; code outside this class cannot assign it.
 */
package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Element

class SetClientStatusResponse : Serializable {

    @Element(name = "sid")
    var sid: retSid? = null
        private set

}
