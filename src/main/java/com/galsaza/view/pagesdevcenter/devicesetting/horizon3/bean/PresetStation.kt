/*
 * Serializable holder pairing an optional radio station with a preset index; toString prints both
 * fields.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean

import com.quavorio.command.partybox.gatt.radio.RadioInfo

import java.io.Serializable

class PresetStation : Serializable {

    companion object
    {
        private const val serialVersionUID = 7240203550819336370L
    }

    var station: RadioInfo.Station? = null

    /**
     * Defaults to -1 rather than null, though null can still be assigned.
     */
    var presetIndex: Int? = -1


    override fun toString(): String {
        return "PresetStation(station=$station, presetIndex=$presetIndex)"
    }


}
