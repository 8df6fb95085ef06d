/*
 * Holds device state as ten nullable strings, all null until assigned. The class is Serializable,
 * so an instance can be passed or stored as a whole, and toString lists every field by name.
 */
package com.galsaza.model.upnpResponse

import java.io.Serializable

class GetControlDeviceInfoResponse : Serializable {

    var MultiType: String? = null
    var PlayMode: String? = null
    var Router: String? = null
    var Ssid: String? = null
    var SlaveMask: String? = null
    var CurrentVolume: String? = null
    var CurrentMute: String? = null
    var CurrentChannel: String? = null
    var SlaveList: String? = null
    var Status: String? = null

    override fun toString(): String {
        return "GetControlDeviceInfoResponse(MultiType=$MultiType, PlayMode=$PlayMode, Router=$Router, Ssid=$Ssid, SlaveMask=$SlaveMask, CurrentVolume=$CurrentVolume, CurrentMute=$CurrentMute, CurrentChannel=$CurrentChannel, SlaveList=$SlaveList, Status=$Status)"
    }

}
