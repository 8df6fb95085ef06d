/*
 * A closed set of audio source types, each a singleton carrying an integer id, with Unknown at 0.
 * The private constructor limits cases to the objects declared inside.
 */
package com.quavorio.discover.info

sealed class DeviceAudioSourceType private constructor(val id: Int) {
    /**
     * Being data objects, each case has a toString equal to its bare name, for example Unknown.
     */
    data object Unknown : DeviceAudioSourceType(0)

    /**
     * 0x01
     */
    data object HDMI : DeviceAudioSourceType(1)

    /**
     * 0x02
     */
    data object Bluetooth : DeviceAudioSourceType(2)

    /**
     * 0x03
     */
    data object AUX : DeviceAudioSourceType(3)

    /**
     * 0x04
     */
    data object Coaxial : DeviceAudioSourceType(4)

    /**
     * 0x05
     */
    data object Optical : DeviceAudioSourceType(5)

    /**
     * 0x06
     */
    data object USB : DeviceAudioSourceType(6)

    /**
     * 0x07
     */
    data object TV : DeviceAudioSourceType(7)

    /**
     * 0x08
     */
    data object UAC : DeviceAudioSourceType(8)
}
