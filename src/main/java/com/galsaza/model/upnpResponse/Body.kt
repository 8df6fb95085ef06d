package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The SOAP Body of a speaker's answer; only the element of the action that was called is set.
 */
@Root(name = "s:Body", strict = false)
class Body : Serializable {

    @field:Element(name = "GetControlDeviceInfoResponse", required = false)
    var getControlDeviceInfoResponse: GetControlDeviceInfoResponse? = null

    @field:Element(name = "SetMediaServerInfoResponse", required = false)
    var setMediaServerInfoResponse: SetMediaServerInfoResponse? = null

    @field:Element(name = "SetClientStatusResponse", required = false)
    var setClientStatusResponse: SetClientStatusResponse? = null
}
