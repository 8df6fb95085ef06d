/*
 * Serializable result of a radio-type switch: which type was set and whether the switch succeeded.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean

import com.quavorio.command.partybox.gatt.radio.RadioInfo

import java.io.Serializable

class SwitchRadioType :Serializable
{
    companion object
    {
        private const val serialVersionUID = -2163439767072627487L
    }

    // Starts as false with FMRadio until the caller sets both.
    var switchSuccess: Boolean = false
    var radioType: RadioInfo.Type = RadioInfo.Type.FMRadio

    override fun toString(): String {
        return "SwitchRadioType(radioType=$radioType, switchResult=$switchSuccess)"
    }


}
