/*
 * Holds SharedPreferences key names for the stored device and phone MAC addresses; each value is
 * the same as its constant's name.
 */
package com.quavorio.partybox

object SharedPrefKeys {

    // keys
    const val PREFERENCE_KEY_DEVICE_MAC_ADDRESS = "PREFERENCE_KEY_DEVICE_MAC_ADDRESS"
    const val PREFERENCE_KEY_PHONE_MAC_ADDRESS = "PREFERENCE_KEY_PHONE_MAC_ADDRESS"

}
