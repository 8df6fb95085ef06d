/*
 * Groups the settings of one smart configuration: Atmos, volume, timer, music and soundscape.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLSmartConfigItem : Serializable {
    var atmos: JBLAtmos = JBLAtmos()
    var volume: JBLVolume = JBLVolume()
    var timer: JBLTimer = JBLTimer()
    var music: JBLMusic = JBLMusic()
    /**
     * Unlike the other parts, soundscape starts as null and is printed as "null" by toString until
     * it is set.
     */
    var soundscape: JBLSoundscape? = null

    override fun toString(): String {
        return "JBLSmartConfigItem(atmos=$atmos, volume=$volume, timer=$timer, music=$music, soundscape=$soundscape)"
    }

    companion object {
        private const val serialVersionUID = 7879608277004204550L
    }
}
