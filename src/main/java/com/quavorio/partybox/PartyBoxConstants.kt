/*
 * Holds the vendor ID, integer product IDs per model, and the string keys under which parsed
 * manufacturer data fields are stored.
 */
package com.quavorio.partybox

object PartyBoxConstants {

    /**
     * Lowercase hex text with no prefix, unlike the integer product IDs below.
     */
    const val partyBoxVendorId = "0ecb"

    const val PARTYBOX110_PID = 0x1F5F
    const val PARTYBOX310_PID = 0x1F5D
    /**
     * Same value as PARTYBOX310_PID, written as lowercase hex text for comparing against
     * string-form IDs.
     */
    const val PARTYBOX310_PID_STRING = "1f5d"

    const val PARTYBOX120_PID = 0x20E2
    const val PARTYBOX710_PID = 0x1F61

    const val PARTYBOX720_PID = 0x2156
    const val PARTYBOX520_PID = 0x2120
    const val PARTYBOXENCOREESSENTIAL2_PID = 0x212E
    const val PARTYBOXOTG2_PID = 0x215B
    const val PARTYBOXOTG2_AI_PID = 0x216A
    const val PARTYBOXENCORE2_PID = 0x2118
    const val PARTYBOXENCORE2_AI_PID = 0x2173

    const val PARTYBOX_ENCORE_PID = 0x2062
    const val PARTYBOX_ENCORE_ESSENTIAL_PID = 0x2063
    const val PARTYBOX_ULTIMATE_PID = 0x2095
    const val PARTYBOX320_PID = 0x20DD

    const val PARTYLIGHT_BEAM_PID = 0x2108  //8456  0x2108 PARTYLIGHT_BEAM
    const val PARTYLIGHT_STICK_PID = 0x2109 //8457  0x2109 PARTYLIGHT_STICK


    // Keys of the parsed manufacturer data fields
    interface ManufacturerData {
        /**
         * The keys live in a companion object, so callers write ManufacturerData.MUTE without an
         * instance.
         */
        companion object {
            const val BT_CONNECTION_INFO = "BT_Connection_Info"

            const val MUTE = "Mute"

            const val CHARGING = "BatteryCharging"

            const val NAME = "Device_Name"

            const val BATTERY = "Device_Battery"

            const val ROLE = "Role"

            const val VOLUME = "Volume"

            const val CONNECTABLE = "Connectable"
            const val BLE_STANDBY_INFO = "Ble_Standby_Info"
            const val CRC = "Crc"
            const val SECOND_CRC = "Second_Crc"

            /**
             * VID, MID and PID are field names in the parsed data, separate from the integer ID
             * constants above.
             */
            const val PARTYCONNECT_MODE = "PartyConnect_Mode"
            const val VID = "Vendor_ID"
            const val MID = "Model_ID"
            const val PID = "Product_ID"
        }
    }
}
